/*
 * Robolectric tests of what the app posts on a push message and on its daily alarms, and of where
 * each notification leads. push hands MyFirebaseMessagingService a data message as intent extras,
 * waits for the notification, checks its channel and returns the intent its tap would send. The
 * tests then check which screen that intent names, or open it. The alarm test starts
 * SplashActivity, checks the two repeating reminders it sets, fires each one, and finally replays
 * a boot broadcast to see both set again.
 */
package com.callavio.kannadastatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.callavio.kannadastatus.models.StatusReadNew;
import com.callavio.kannadastatus.notification.AlarmReceiver;
import com.callavio.kannadastatus.notification.MyFirebaseMessagingService;
import com.callavio.kannadastatus.utils.UserStatus;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    Context app;
    NotificationManager manager;
    String server;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        manager = app.getSystemService(NotificationManager.class);
        // The server's base URL, used to build the media and page URLs the test server serves.
        server = app.getString(R.string.server_url);
    }

    /**
     * Arguments alternate key, value. For example, message("id", "1", "cat", "2") gives {id=1,
     * cat=2}; an odd count throws on the last key.
     */
    static Bundle message(String... data) {
        Bundle extras = new Bundle();
        for (int i = 0; i < data.length; i += 2) extras.putString(data[i], data[i + 1]);
        return extras;
    }

    /** Hands the service a push as the platform does (the extras of the intent that starts it); returns the tap's intent. */
    Intent push(String channel, String... data) throws Exception {
        // Clearing first makes get(0) below the notification from this push, not one left by an
        // earlier push in the same test.
        manager.cancelAll();
        // startCommand passes the intent to the service the way the platform delivers a message
        // with this action.
        Robolectric.buildService(MyFirebaseMessagingService.class,
                new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(message(data))).create().startCommand(0, 1);
        TestServer.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(channel, posted.getChannelId());
        // getSavedIntent reads the intent wrapped inside the notification's PendingIntent.
        return shadowOf(posted.contentIntent).getSavedIntent();
    }

    @Test
    public void aTextStatusPushOpensItsDetailScreenAndBackLeadsToDashBoard() throws Exception {
        Intent tap = push("textchannel", "mt", "22", "sm", "New status", "id", "1", "cat", "1", "type", "1", "time", "1717203600000",
                "status", "Love is the bridge between two hearts.");
        DetailTextNew detail = Robolectric.buildActivity(DetailTextNew.class, tap).setup().get();
        assertEquals("Love is the bridge between two hearts.", ((TextView) detail.findViewById(R.id.posttext)).getText().toString());
        detail.onBackPressed();
        // Back from a screen opened by a notification starts DashBoard instead of only closing.
        assertEquals(DashBoard.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachOtherMessageTypeOpensItsScreen() throws Exception {
        Intent tap = push("imagechannel", "mt", "22", "sm", "New image", "id", "5", "cat", "1", "type", "2", "time", "1717203600000",
                "status", server + "media/teal.png");
        assertEquals(DetailImageNew.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getStringExtra("myjson").contains(server + "media/teal.png"));

        tap = push("imagechannel", "mt", "55", "sm", "New video", "id", "25", "cat", "2", "type", "3", "sharecount", "1", "likecount", "5",
                "time", "1717290000000", "uid", "user-kiran", "name", "Kiran", "image", server + "media/grey.png",
                "ustatus", "Short videos", "video", server + "media/clip.mp4", "vimage", server + "media/teal.png");
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, tap).setup().get();
        // VideoActivity hands the status to its fragment as JSON under the "video" argument.
        String shown = video.getSupportFragmentManager().findFragmentById(R.id.videocontainer).getArguments().getString("video");
        StatusReadNew reel = new Gson().fromJson(shown, StatusReadNew.class);
        assertEquals(server + "media/clip.mp4", reel.getVideo());
        assertEquals(server + "media/grey.png", reel.getImage());
        // The message's "time" string arrives as a long on the status.
        assertEquals(1717290000000L, reel.getTime());

        tap = push("imagechannel", "mt", "11", "fact_id", "3", "title", "Bananas are berries", "info", "A banana is a berry.", "ref", "",
                "url", server + "pages/facts.html", "type", "1", "time", "1717210800000", "image", server + "media/teal.png");
        assertEquals("com.callavio.kannadastatus.fact.FactActivity", tap.getComponent().getClassName());
        assertTrue(tap.getStringExtra("myjson").contains("Bananas are berries"));

        tap = push("imagechannel", "mt", "3", "name", "Today's news", "topic", "News", "url", server + "pages/news.html", "image", server + "media/orange.png");
        // This message's tap opens its URL with ACTION_VIEW instead of one of the app's screens.
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals(server + "pages/news.html", tap.getDataString());

        tap = push("imagechannel", "mt", "4", "name", "New in the app", "topic", "App", "url", "", "image", server + "media/orange.png");
        // With an empty url, the tap opens SplashActivity with index 1.
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // The default 0 makes a missing extra fail the check.
        assertEquals(1, tap.getIntExtra("index", 0));
    }

    @Test
    public void theTokenIsKept() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("token-for-this-device");
        assertEquals("token-for-this-device", UserStatus.getFCMID(app));
    }

    @Test
    public void theFirstStartArmsTheMorningAndNightRemindersWhichPostAndReArmAfterBoot() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // The first start sets exactly two alarms.
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            // The alarm whose intent names AlarmReceiver is taken as the morning one, due at 7:00;
            // the other must be due at 20:00.
            boolean morning = fired.getComponent().getClassName().equals(AlarmReceiver.class.getName());
            // Calendar reads the trigger time in the default time zone.
            assertEquals(morning ? 7 : 20, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, at.get(Calendar.MINUTE));
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

            // The alarm goes off: the receiver posts its greeting, which opens DashBoard.
            manager.cancelAll();
            // Sending the PendingIntent does what the alarm going off would.
            alarm.operation.send();
            TestServer.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
            Notification posted = shadowOf(manager).getAllNotifications().get(0);
            assertEquals(morning ? "Good Morning" : "Good Night", posted.tickerText.toString());
            assertEquals(DashBoard.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        // After a reboot each receiver arms its alarm again.
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) alarms.cancel(alarm.operation);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestServer.waitFor(() -> shadowOf(alarms).getScheduledAlarms().size() == 2);
    }
}
