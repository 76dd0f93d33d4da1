package com.callavio.kannadastatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLeadsToDashBoardWithItsTabs() throws Exception {
        TestServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // First run: the onboarding slides, then DashBoard.
        for (int i = 0; i < 6; i++) {
            splash.findViewById(R.id.introbutton).performClick();
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashBoard.class.getName(), next.getComponent().getClassName());

        DashBoard dash = Robolectric.buildActivity(DashBoard.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView navigation = dash.findViewById(R.id.navigation);
        assertEquals(4, navigation.getMenu().size());
        assertTrue(dash.getSupportFragmentManager().findFragmentById(R.id.dash_container)
                instanceof com.callavio.kannadastatus.Fragments.OwnFragmentOnline);
    }
}
