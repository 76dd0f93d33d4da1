/*
 * Checks FollowActivity's follower and following lists, reached from the me tab, using
 * ProfileTest's helpers: api calls the backend directly to create users and follow links, and row
 * finds a list row by the name it shows. Fan uids carry a nanoTime prefix, so runs against the
 * same server don't collide. The single test pages through the followers list, follows, reports
 * and opens a profile from it, then unfollows from the following list. After each action it checks
 * the backend counts through userdetails and the local DataBaseHelper follow table.
 */
package com.callavio.kannadastatus;

import static com.callavio.kannadastatus.ProfileTest.api;
import static com.callavio.kannadastatus.ProfileTest.next;
import static com.callavio.kannadastatus.ProfileTest.row;
import static com.callavio.kannadastatus.ProfileTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The followers and following lists of the me tab. */
@RunWith(RobolectricTestRunner.class)
public class FollowsTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void followerAndFollowingListsPageFollowReportAndOpenProfiles() throws Exception {
        // signIn returns the signed-in user's uid, which the api calls below name.
        String me = ProfileTest.signIn("Mira"), fans = "fan-" + System.nanoTime() + "-";
        // Twenty-one fans is one more than a page, so the last fan can only appear once a second
        // page has been loaded.
        for (int i = 0; i < 21; i++) {  // one more than a page
            api("useraddplain", "uid=" + fans + i + "&name=Fan " + i + "&status=&userimage=&mobile=&fcmid=");
            api("updatefollow", "follow=" + me + "&following=" + fans + i + "&type=0");
        }
        DashBoard dash = ProfileTest.meTab();
        // The counter shows 21 only after all 21 follow links have reached the backend.
        TestServer.waitFor(() -> text(dash, R.id.total_followers).equals("21"));
        dash.findViewById(R.id.followersview).performClick();
        FollowActivity followers = Robolectric.buildActivity(FollowActivity.class, next(dash, FollowActivity.class)).setup().get();
        RecyclerView rv = followers.findViewById(R.id.trend_recycler);
        // The second page follows the first; past the end, the user scrolling on changes nothing.
        TestServer.waitFor(() -> row(rv, "Fan 20") != null);
        // Five rounds of a forced 1080 by 800 layout, a scroll up, then a long scroll down,
        // re-trigger the end-of-list check; a third page request would add rows.
        for (int i = 0; i < 5; i++) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 800);
            rv.scrollBy(0, -200);
            rv.scrollBy(0, 5000);
            // The sleep gives the app's background request threads time to answer before the
            // looper is idled.
            Thread.sleep(50);
            // With the clock, so that the frame runs and the answers queued behind it come in.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Still 21 rows, so reaching the end loaded nothing more and repeated nothing.
        assertEquals(21, rv.getAdapter().getItemCount());
        assertNotNull(row(rv, "Fan 20"));

        row(rv, "Fan 3").findViewById(R.id.follow_btn).performClick();
        // The backend's following count for the user turns to 1 once the follow has been saved.
        TestServer.waitFor(() -> api("userdetails", "uid=" + me).contains("\"following\":1"));
        assertTrue(new DataBaseHelper(followers).following(fans + 3));
        row(rv, "Fan 3").findViewById(R.id.user_name).performClick();
        assertEquals(fans + 3, next(followers, UserProfile.class).getStringExtra("uid"));

        row(rv, "Fan 5").findViewById(R.id.card_option_button).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // The report dialog needs a reason, here the rb3 button, before send is tapped.
        report.findViewById(R.id.rb3).performClick();
        report.findViewById(R.id.buttun_send_report).performClick();
        // The "DONE" log under the MaiData tag marks the report call's reply; after it the
        // reported row has been removed.
        TestServer.waitFor(() -> ShadowLog.getLogsForTag("MaiData").stream().anyMatch(l -> l.msg.equals("DONE")));
        assertNull(row(rv, "Fan 5"));

        dash.findViewById(R.id.followingview).performClick();
        FollowActivity following = Robolectric.buildActivity(FollowActivity.class, next(dash, FollowActivity.class)).setup().get();
        RecyclerView frv = following.findViewById(R.id.trend_recycler);
        TestServer.waitFor(() -> row(frv, "Fan 3") != null);
        row(frv, "Fan 3").findViewById(R.id.follow_btn).performClick();
        // Unfollowing on the following list drops the backend count to 0 and removes the row.
        TestServer.waitFor(() -> api("userdetails", "uid=" + me).contains("\"following\":0") && row(frv, "Fan 3") == null);
        assertFalse(new DataBaseHelper(following).following(fans + 3));

        // Two quick unfollows, the second tapped before the first is answered, take away the two rows tapped.
        for (int i : new int[]{4, 6, 8}) {
            // With the uids swapped relative to the follower setup, these links make the user
            // follow fans 4, 6 and 8; the backend count is then 3, which one unfollow takes to 2.
            api("updatefollow", "follow=" + fans + i + "&following=" + me + "&type=0");
            new DataBaseHelper(dash).follow(fans + i);
        }
        dash.findViewById(R.id.followingview).performClick();
        FollowActivity again = Robolectric.buildActivity(FollowActivity.class, next(dash, FollowActivity.class)).setup().get();
        RecyclerView arv = again.findViewById(R.id.trend_recycler);
        TestServer.waitFor(() -> row(arv, "Fan 4") != null && row(arv, "Fan 6") != null && row(arv, "Fan 8") != null);
        String[] names = new String[3];
        // Names are read by adapter position, so the test does not rely on the order in which the
        // server returns the three fans.
        for (int p = 0; p < 3; p++) {
            names[p] = ((TextView) arv.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.user_name)).getText().toString();
        }
        row(arv, names[0]).findViewById(R.id.follow_btn).performClick();
        // Polls for up to 250 × 20 ms = 5 s until the backend has applied the first unfollow; the
        // main looper is not idled, so the app has not yet handled that reply.
        for (int t = 0; t < 250 && !api("userdetails", "uid=" + me).contains("\"following\":2"); t++) Thread.sleep(20);
        Thread.sleep(300);
        row(arv, names[1]).findViewById(R.id.follow_btn).performClick();
        TestServer.waitFor(() -> row(arv, names[0]) == null && row(arv, names[1]) == null);
        // Only the two tapped rows go; the third fan remains listed.
        assertNotNull(row(arv, names[2]));
    }
}
