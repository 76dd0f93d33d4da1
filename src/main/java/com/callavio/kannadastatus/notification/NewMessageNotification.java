/*
 * Builds and posts the app's notifications along two paths. notifyBitmap shows a custom layout
 * with a loaded picture on "imagechannel", each under the caller's id. notifyNoBitmap gathers text
 * statuses in static lists and one shared InboxStyle, then re-posts a single summary under id 1 on
 * "textchannel". Both paths post through the static NotificationManager that the constructor sets,
 * so an instance must exist before either is called. Neither posts anything while
 * UserStatus.getMute is true.
 */
package com.callavio.kannadastatus.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.utils.UserStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Vytvoří oznámení při přijmutí zprávy FCM
 *
 */
public class NewMessageNotification{

    private static final String NOTIFICATION_TAG = "NewMessage";
    /**
     * The constructor fills this, and notify reads it. Every new instance overwrites it.
     */
    public static NotificationManager nm;
    //General Notification for FCM Status etc
    public static NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
    /**
     * Distinct category names seen by notifyNoBitmap. It feeds the category count in the summary
     * title.
     */
    public static List<String> catnames = new ArrayList<>();
    /**
     * One "category:text" entry per notifyNoBitmap call, including repeats. Nothing in this class
     * clears it.
     */
    public static List<String> statuses = new ArrayList<>();
    /**
     * Counts notifyNoBitmap calls and is shown as the number of new statuses.
     */
    public static int co=0;
    NotificationChannel notificationChannel;
    public NewMessageNotification(Context context) {

        nm = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @TargetApi(5)
    public static void cancel(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This removes only a notification posted under NOTIFICATION_TAG with id 0.
        notificationManager.cancel(NOTIFICATION_TAG, 0);
    }

    /**
     *
     *
     * výzva android oznámení
     *
     * @param context Současné konteskt.
     * @param notification Oznámení.
     * @param id ID zprávy.
     */

    @TargetApi(5)
    private static void notify(final Context context, final Notification notification, int id) {

        // If no instance has been built yet, nm is null and this call throws NullPointerException.
        nm.notify(NOTIFICATION_TAG, id, notification);

    }

    public static void notifyBitmap(final Context context, final String text, String taptext,
                                    final Intent in, int id, Bitmap bitmap, String name) {


        final Resources res = context.getResources();
        // The prefixed text becomes the ticker.
        String category = " नमस्कार:" + text;
        boolean mute = UserStatus.getMute(context);
        // The value -1 equals NotificationCompat.PRIORITY_LOW. Priority only applies before
        // Android O; from O on, the channel's importance governs.
        int mu = -1;
        // Muted (SettingActivity), nothing is posted.
        if (mute == true) {
            return;
        }

        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);

        RemoteViews smallView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_small);
        smallView.setImageViewBitmap(R.id.image_app, bitmap);
        smallView.setImageViewBitmap(R.id.image_app, BitmapFactory.decodeResource(context.getResources(), R.drawable.logo));
        contentView.setImageViewBitmap(R.id.image_app, BitmapFactory.decodeResource(context.getResources(), R.drawable.logo));
        // In the custom view, the app logo goes in image_app and the loaded picture in image_pic.
        // taptext is the title and name the body.
        contentView.setImageViewBitmap(R.id.image_pic, bitmap);
        contentView.setTextViewText(R.id.title, taptext);
        smallView.setTextViewText(R.id.title, category);
        contentView.setTextViewText(R.id.text, name);
        smallView.setTextViewText(R.id.text, text);

        // Creating PendingIntent, pendingIntent represents the notification action when the notification item is clicked.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, id, in, PendingIntent.FLAG_IMMUTABLE);

        // The id of the channel.
        String id1 = "imagechannel";
        // Channels exist only from Android O on. Creating one that already exists is allowed, and
        // the system keeps the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The user-visible name of the channel.
            CharSequence name1 = "New DP Status";
            // The user-visible description of the channel.
            String description = "New DP Status Notification";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id1, name1, importance);
            // Configure the notification channel.
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.setLightColor(Color.RED);
            // The pattern means 1 ms delay, 200 ms vibration, then a 100 ms pause.
            mChannel.setVibrationPattern(new long[]{1, 200, 100});
            mChannel.enableVibration(true);
            nm.createNotificationChannel(mChannel);

        }

        NotificationCompat.Builder b = new NotificationCompat.Builder(context, id1)
                .setPriority(mu)
                .setCustomContentView(contentView)
                .setSmallIcon(R.drawable.ic_launcher_white)
                .setContentTitle(taptext)
                .setContentText(name)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setTicker(category)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle());

        Notification notification = b.build();
        // Each image notification is posted under its own id, so new ones add to the shade instead
        // of replacing earlier ones.
        notify(context, notification, id);
    }

    /**
     *
     *general function for othe category notifications
     *
     * @param text ticker text of the notification.
     * @param taptext Recieved text message.
     * @param categoryname Category of the text message.
     */
    public static void notifyNoBitmap(final Context context, final String text, String taptext,
                                      final Intent in, int id, String categoryname) {

        final Resources res = context.getResources();
        // Categories are deduplicated, while statuses keep every entry.
        if (!catnames.contains(categoryname))
            catnames.add(categoryname);
        statuses.add(categoryname + ":" + taptext);
        // The count and lists grow before the mute check, so statuses received while muted still
        // appear in the next summary.
        co++;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        if (UserStatus.getMute(context))
            return;
        String categoryList = "";
        String bigText = "";
        String complete = "";
        // For example, two statuses from "Love" and one from "Life" give co=3 and catnames size 2,
        // so the title reads "3 new statuses from 2 Categories".
        if (statuses.size() > 1) {
            if (catnames.size() > 1)
                complete = co + " new statuses from " + catnames.size() + " Categories";

            else complete = co + " new statuses from " + catnames.size() + " Category";

        } else
            complete = co + " new status from " + catnames.size() + " Category";

        // Each entry is prepended, so the newest comes first. For ["A:x","B:y"] the result is
        // "B:y\nA:x\n".
        for (String str : statuses) {
            bigText = str + "\n" + bigText;
        }
        for (String str : catnames) {
            categoryList = categoryList + " " + str;
        }

        String id1 = "textchannel";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The user-visible name of the channel.
            CharSequence name1 = "New Text Status";
            // The user-visible description of the channel.
            String description = "New Text Status Notification";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id1, name1, importance);
            // Configure the notification channel.
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(new long[]{1, 200, 100});
            mChannel.enableVibration(true);
            nm.createNotificationChannel(mChannel);

        }
        // inboxStyle is static, so every call adds one more line to the same style. Its title and
        // summary are refreshed each time, for example "+3 status".
        inboxStyle.setBigContentTitle(complete);
        inboxStyle.addLine(categoryname + ":" + taptext);
        inboxStyle.setSummaryText("+" + statuses.size() + " status");
        Notification b1 = new NotificationCompat.Builder(context, id1)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.drawable.ic_launcher_white)
                .setContentTitle(bigText)
                .setContentText(complete)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setTicker(text)
                .setLargeIcon(bitmap)
                .setContentIntent(PendingIntent.getActivity(context, id, in, PendingIntent.FLAG_IMMUTABLE))
                .setStyle(inboxStyle)
                .setAutoCancel(true)
                .build();

        // The fixed id 1 makes each text status replace the previous summary notification rather
        // than add a new one.
        notify(context, b1, 1);

    }
}
