/*
 * Handles the night reminder alarm. On boot it re-arms itself with 20 and 0 and returns. Otherwise
 * it posts a "Good Night" text notification that opens DashBoard.
 */
package com.callavio.kannadastatus.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.callavio.kannadastatus.DashBoard;

import java.util.Random;

public class AlarmReceiverNight extends BroadcastReceiver {
    String TAG="AlarmReceiver";
    String catname;
    Intent intent;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction() != null && context != null) {
            if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
                // Set the alarm here.
                Log.d(TAG, "onReceive: BOOT_COMPLETED");
                NotificationScheduler.setReminder(context, AlarmReceiverNight.class, 20, 0);
                return;
            }
        }
        // Building the instance sets the static manager that notifyNoBitmap posts through.
        NewMessageNotification n = new NewMessageNotification(context);
        catname = "Good Night";
        NewMessageNotification.notifyNoBitmap(context,"Good Night", "See todays all status and dp....", new Intent(context, DashBoard.class), new Random().nextInt(), catname);

    }
}
