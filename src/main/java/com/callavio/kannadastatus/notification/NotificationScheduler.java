package com.callavio.kannadastatus.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Arms a daily alarm at hour:min that is delivered to the given receiver. Arming the same receiver
 * again replaces its alarm, so the start and the boot re-arm never stack up.
 */
public class NotificationScheduler {

    public static void setReminder(Context context, Class<?> cls, int hour, int min) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, min);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        // A time already past today starts tomorrow.
        if (time.getTimeInMillis() <= System.currentTimeMillis()) {
            // At 21:00, asking for 20:00 gives tomorrow 20:00; exactly now also moves to tomorrow.
            time.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The hour is the request code: the same receiver at 8:00 and then 8:30 replaces one
        // alarm, but at 8:00 and 9:00 arms two.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, hour,
                new Intent(context, cls), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Repeating alarms are inexact from API 19, so the time may drift a little.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
