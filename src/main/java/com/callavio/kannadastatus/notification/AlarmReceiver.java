/*
 * Handles the morning reminder alarm. On a boot-completed broadcast it re-arms itself through
 * NotificationScheduler.setReminder with 7 and 0 and stops there. Any other broadcast, such as the
 * alarm firing, posts a "Good Morning" text notification that opens DashBoard.
 */
package com.callavio.kannadastatus.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.callavio.kannadastatus.DashBoard;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {
    String TAG="AlarmReceiver";
    String catname;
    Intent intent;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction() != null && context != null) {
            if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
                // Set the alarm here.
                Log.d(TAG, "onReceive: BOOT_COMPLETED");
                NotificationScheduler.setReminder(context, AlarmReceiver.class, 7, 0);
                return;
            }
        }
        // The constructor sets NewMessageNotification's static NotificationManager, which
        // notifyNoBitmap needs before it can post.
        NewMessageNotification n = new NewMessageNotification(context);
        catname = "Good Morning";
        NewMessageNotification.notifyNoBitmap(context,"Good Morning", "Start Your Day with fresh and new statuses....", new Intent(context, DashBoard.class), new Random().nextInt(), catname);

    }
}
