package com.callavio.kannadastatus;

import static com.callavio.kannadastatus.ProfileTest.api;
import static com.callavio.kannadastatus.ProfileTest.next;
import static com.callavio.kannadastatus.ProfileTest.row;
import static com.callavio.kannadastatus.ProfileTest.text;
import static org.junit.Assert.*;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** J18: the followers and following lists of the me tab. */
@RunWith(RobolectricTestRunner.class)
public class FollowsTest {

    @Before
    @After
    public void signedOut() throws Exception {
        TestServer.start();
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void followerAndFollowingListsPageFollowReportAndOpenProfiles() throws Exception {
        String me = ProfileTest.signIn("Mira"), fans = "fan-" + System.nanoTime() + "-";
        for (int i = 0; i < 21; i++) {  // one more than a page
            api("useraddplain", "uid=" + fans + i + "&name=Fan " + i + "&status=&userimage=&mobile=&fcmid=");
            api("updatefollow", "follow=" + me + "&following=" + fans + i + "&type=0");
        }
        DashBoard dash = ProfileTest.meTab();
        TestServer.waitFor(() -> text(dash, R.id.total_followers).equals("21"));
        dash.findViewById(R.id.followersview).performClick();
        FollowActivity followers = Robolectric.buildActivity(FollowActivity.class, next(dash, FollowActivity.class)).setup().get();
        RecyclerView rv = followers.findViewById(R.id.trend_recycler);
        // The second page follows the first; the empty third one ends the list, which then stays.
        TestServer.waitFor(() -> row(rv, "Fan 20") != null && rv.getAdapter().getItemCount() == 21);
        for (int i = 0; i < 25; i++) {
            TestServer.waitFor(() -> row(rv, "Fan 20") != null);
            Thread.sleep(20);
        }
        assertEquals(21, rv.getAdapter().getItemCount());

        row(rv, "Fan 3").findViewById(R.id.follow_btn).performClick();
        TestServer.waitFor(() -> api("userdetails", "uid=" + me).contains("\"following\":1"));
        assertTrue(new DataBaseHelper(followers).following(fans + 3));
        row(rv, "Fan 3").findViewById(R.id.user_name).performClick();
        assertEquals(fans + 3, next(followers, UserProfile.class).getStringExtra("uid"));

        row(rv, "Fan 5").findViewById(R.id.card_option_button).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.rb3).performClick();
        report.findViewById(R.id.buttun_send_report).performClick();
        TestServer.waitFor(() -> ShadowLog.getLogsForTag("MaiData").stream().anyMatch(l -> l.msg.equals("DONE")));
        assertNull(row(rv, "Fan 5"));

        dash.findViewById(R.id.followingview).performClick();
        FollowActivity following = Robolectric.buildActivity(FollowActivity.class, next(dash, FollowActivity.class)).setup().get();
        RecyclerView frv = following.findViewById(R.id.trend_recycler);
        TestServer.waitFor(() -> row(frv, "Fan 3") != null);
        row(frv, "Fan 3").findViewById(R.id.follow_btn).performClick();
        TestServer.waitFor(() -> api("userdetails", "uid=" + me).contains("\"following\":0") && row(frv, "Fan 3") == null);
        assertFalse(new DataBaseHelper(following).following(fans + 3));
    }
}
