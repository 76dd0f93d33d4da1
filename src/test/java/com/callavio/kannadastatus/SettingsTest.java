/*
 * Runs the settings screen reached from the me tab, and the app share button, under Robolectric.
 * Language is checked by finding a feed URL in the app's OkHttp cache, and mute by handing a
 * pushed message straight to the messaging service and counting posted notifications. Sharing is
 * checked through the send intent DashBoard starts once SplashActivity has loaded the configured
 * share text.
 */
package com.callavio.kannadastatus;

import static com.callavio.kannadastatus.ProfileTest.next;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.notification.MyFirebaseMessagingService;
import com.callavio.kannadastatus.utils.UserStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Iterator;

import okhttp3.OkHttpClient;

/** The settings (language, mute) and sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void settingsChangeLanguageAndMute() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Signing in first gives a me tab whose setting icon opens SettingActivity.
        ProfileTest.signIn("Mira");
        DashBoard dash = ProfileTest.meTab();
        shadowOf(Looper.getMainLooper()).idle();
        dash.findViewById(R.id.setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next(dash, SettingActivity.class)).setup().get();

        // English: the next feed calls (a category's videos) ask for it.
        settings.findViewById(R.id.lang_english).performClick();
        // Building CatPostNew for category 1 issues the feed call; lang=2 in its URL shows the
        // English choice was saved and used.
        Robolectric.buildActivity(CatPostNew.class, new Intent().putExtra("cat", 1)).setup();
        TestServer.waitFor(() -> requested("getcatvideo.php?page=1&cat=1&lang=2"));

        // Muted, a pushed status posts no notification; unmuted it does.
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // mute is a toggle: the first tap mutes and the second unmutes. After the muted push, 200
        // ms of main-looper time passes before the check that nothing was posted.
        settings.findViewById(R.id.mute).performClick();
        push();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        settings.findViewById(R.id.mute).performClick();
        push();
        TestServer.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void shareAppSendsTheConfiguredTextAndTheAppLink() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The share text comes from the config the splash screen fetches, so the test waits until
        // it holds the expected text before tapping share.
        TestServer.waitFor(() -> UserStatus.getConfig(app).getSharestring().equals("Kannada Status: a status for every mood"));
        DashBoard dash = ProfileTest.meTab();
        shadowOf(Looper.getMainLooper()).idle();
        dash.findViewById(R.id.loginshare).performClick();
        Intent share = shadowOf(dash).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the configured string, a newline, then appUrl.
        assertEquals("Kannada Status: a status for every mood\n" + app.getString(R.string.appUrl), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A text status pushed as the platform hands it to the app's messaging service. */
    static void push() {
        Bundle data = new Bundle();
        // Keys and values alternate, so the loop steps by two and stores each pair in the bundle
        // as strings.
        String[] kv = {"mt", "22", "sm", "New status", "id", "1", "cat", "1", "type", "1", "time", "1717203600000", "status", "Hello"};
        for (int i = 0; i < kv.length; i += 2) data.putString(kv[i], kv[i + 1]);
        // The intent carries the platform's MESSAGING_EVENT action so the service handles it as an
        // incoming message; create and then startCommand deliver it once.
        Robolectric.buildService(MyFirebaseMessagingService.class,
                new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(data)).create().startCommand(0, 1);
    }

    /** Whether the app has fetched this call (its answers are kept in the app's HTTP cache). */
    static boolean requested(String call) {
        // Reads the cache of the OkHttp client behind a RetrofitManager. A match is a substring
        // anywhere in a cached URL, so the query must be written in the order the app builds it.
        OkHttpClient http = (OkHttpClient) new RetrofitManager(RuntimeEnvironment.getApplication()).getRetrofit().callFactory();
        try {
            for (Iterator<String> urls = http.cache().urls(); urls.hasNext(); ) {
                if (urls.next().contains(call)) return true;
            }
            return false;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
