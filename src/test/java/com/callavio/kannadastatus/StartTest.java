/*
 * Checks a first and a second start of the app under Robolectric. On the first start
 * SplashActivity fetches the server's app config, which UserStatus keeps. It then shows six
 * onboarding pages, stepped through with the intro button, and opens DashBoard, which has four
 * bottom-menu items and OwnFragmentOnline in its container. A second SplashActivity in the same
 * test hides the button and, after two seconds of looper time, opens DashBoard by itself.
 */
package com.callavio.kannadastatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.callavio.kannadastatus.Fragments.OwnFragmentOnline;
import com.callavio.kannadastatus.utils.UserStatus;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsTheOnboardingOnceKeepsTheConfigAndOpensDashBoard() throws Exception {
        TestServer.start();
        Context app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The server's app config is kept through UserStatus; its image is the next start's splash.
        TestServer.waitFor(() -> "Write your status".equals(UserStatus.getConfig(app).getPoststring()));
        // The kept main image is the server URL followed by media/teal.png.
        assertEquals(app.getString(R.string.server_url) + "media/teal.png", UserStatus.getMainImage(app));

        // First run: the six onboarding slides, then DashBoard.
        ViewPager slides = splash.findViewById(R.id.intropager);
        assertEquals(View.VISIBLE, slides.getVisibility());
        assertEquals(6, slides.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            // getNextStartedActivity removes what it returns, so a null before each click proves
            // that the first five clicks start nothing and only the sixth opens DashBoard.
            assertNull(shadowOf(splash).getNextStartedActivity());
            splash.findViewById(R.id.introbutton).performClick();
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashBoard.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        DashBoard dash = Robolectric.buildActivity(DashBoard.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView navigation = dash.findViewById(R.id.navigation);
        assertEquals(4, navigation.getMenu().size());
        assertTrue(dash.getSupportFragmentManager().findFragmentById(R.id.dash_container) instanceof OwnFragmentOnline);

        // A second start skips the onboarding and opens DashBoard by itself.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotEquals(View.VISIBLE, again.findViewById(R.id.introbutton).getVisibility());
        // Advances the looper's clock by two seconds, so the splash's delayed start runs without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(DashBoard.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
