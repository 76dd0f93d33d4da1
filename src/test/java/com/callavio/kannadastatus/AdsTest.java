package com.callavio.kannadastatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.callavio.kannadastatus.models.StatusReadNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** A text status's detail screen, opened as a feed row opens it. */
    static ActivityController<DetailTextNew> detail() {
        StatusReadNew status = new StatusReadNew("Love is the bridge between two hearts.", 1, 1, 1, 1717203600000L);
        return Robolectric.buildActivity(DetailTextNew.class,
                new Intent().putExtra("from", 10).putExtra("myjson", new Gson().toJson(status)));
    }

    @Test
    public void withoutAnAdTheDashBoardComesBackAfterAScreenAndClearsAdshow() throws Exception {
        ActivityController<DashBoard> hub = Robolectric.buildActivity(DashBoard.class).setup();
        DashBoard dash = hub.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The interstitial and the home banner were asked for and both failed.
        assertNull(dash.interstitial);
        assertEquals(0, ((ViewGroup) dash.findViewById(R.id.adView)).getChildCount());

        // The user opens a status and comes back: the screen sets adshow, DashBoard has no ad to show.
        hub.pause().stop();
        ActivityController<DetailTextNew> screen = detail().setup();
        shadowOf(Looper.getMainLooper()).idle();
        screen.get().onBackPressed();
        assertTrue(DashBoard.adshow);
        // Drops the launches made during setup, so the check below sees only what the return
        // started.
        shadowOf(dash).clearNextStartedActivities();
        // Restart, start, resume is the order in which Android brings a stopped activity back.
        // DashBoard reads and clears adshow along the way.
        hub.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DashBoard.adshow);
        assertNull(shadowOf(dash).getNextStartedActivity());
        assertFalse(dash.isFinishing());
    }

    @Test
    public void aDetailScreenCountsItsReturnsAndItsShareLeavesNoAdPending() throws Exception {
        // intercount is static and carries over from earlier tests, so the checks are made
        // relative to this reading.
        int before = DashBoard.intercount;
        ActivityController<DetailTextNew> screen = detail().setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, DashBoard.intercount);
        // Sharing marks the return for an interstitial; with none loaded the return just goes on.
        screen.get().findViewById(R.id.postShareButton).performClick();
        // DetailTextNew keeps its own adshow flag, apart from DashBoard's.
        assertTrue(DetailTextNew.adshow);
        // Pause and resume counts as another return: intercount rises again and the pending flag
        // is cleared.
        screen.pause().resume();
        assertEquals(before + 2, DashBoard.intercount);
        assertFalse(DetailTextNew.adshow);
        assertFalse(screen.get().isFinishing());
    }
}
