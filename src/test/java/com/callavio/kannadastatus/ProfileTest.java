/*
 * Drives the app's activities under Robolectric against the test backend to check the me tab of
 * DashBoard and the UserProfile screen, and supplies helpers that other test classes import. Tests
 * act through real taps and then poll with TestServer.waitFor until the screen or the backend
 * agrees. The api helper posts forms straight to the backend to set up or check state as another
 * phone would. The helpers that read the UI first run the main looper's queued work, so they
 * should be called after the tap whose result they read.
 */
package com.callavio.kannadastatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.callavio.kannadastatus.utils.UserStatus;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** My profile (the me tab) and another user's profile; the sign-in and me-tab helpers the other tests use. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() throws Exception {
        // Each test reaches the backend through TestServer, so it is started before every test.
        TestServer.start();
    }

    @Test
    public void meTabShowsMyCountsPostsAndLikedAndDeletesMyPost() throws Exception {
        // The posts and the follow call below reach the backend before the me tab is built, so its
        // first load already includes them.
        String me = signIn("Mira");
        api("poststatus", "cat=1&posttype=1&uid=" + me + "&status=first of mine");
        api("poststatus", "cat=1&posttype=1&uid=" + me + "&status=second of mine");
        api("updatefollow", "follow=" + me + "&following=user-ravi&type=0");
        DashBoard dash = meTab();
        // Waits on the post count rather than asserting it at once, because the profile arrives
        // from the backend asynchronously.
        TestServer.waitFor(() -> text(dash, R.id.total_post).equals("2"));
        assertEquals("Mira", text(dash, R.id.user_name));
        assertEquals("1", text(dash, R.id.total_followers));

        // Page 0 of the me tab pager holds my own posts.
        RecyclerView posts = list(dash, 0);
        TestServer.waitFor(() -> row(posts, "second of mine") != null);
        // On my own post rows the follow_btn control opens a dialog, and buttun_send_report there
        // confirms removal; the removal is checked on the backend first and then in the list.
        row(posts, "second of mine").findViewById(R.id.follow_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttun_send_report).performClick();
        TestServer.waitFor(() -> !api("getuserstaus", "uid=" + me).contains("second of mine"));
        assertNull(row(posts, "second of mine"));

        // Liking the remaining post should make it appear on page 1 of a freshly built me tab,
        // which loads the liked list again.
        row(posts, "first of mine").findViewById(R.id.postFavButton).performClick();
        RecyclerView liked = list(meTab(), 1);
        TestServer.waitFor(() -> row(liked, "first of mine") != null);
    }

    @Test
    public void anotherUsersProfileFollowsUnfollowsAndReports() throws Exception {
        // A uid made unique with nanoTime keeps repeated runs from meeting an account and post
        // left by an earlier run.
        String other = "other-" + System.nanoTime();
        api("useraddplain", "uid=" + other + "&name=Other&status=Hello&userimage=&mobile=&fcmid=");
        api("poststatus", "cat=1&posttype=1&uid=" + other + "&status=hello from " + other);
        String me = signIn("Mira");
        UserStatus.setLine(1, RuntimeEnvironment.getApplication());
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        // The one-column popular feed: the newest post first.
        TestServer.waitFor(() -> dash.findViewById(R.id.main_recycler) != null
                && row(dash.findViewById(R.id.main_recycler), "hello from " + other) != null);
        // Tapping the author's name on a feed row is expected to start UserProfile; the same
        // intent is reused below to open the profile twice.
        row(dash.findViewById(R.id.main_recycler), "hello from " + other).findViewById(R.id.user_name).performClick();
        Intent open = next(dash, UserProfile.class);

        UserProfile profile = Robolectric.buildActivity(UserProfile.class, open).setup().get();
        // The user was created with one post and no followers, so once the name has loaded the
        // counts read 1 and 0.
        TestServer.waitFor(() -> text(profile, R.id.user_name).equals("Other"));
        assertEquals("1", text(profile, R.id.total_post));
        assertEquals("0", text(profile, R.id.total_followers));
        TestServer.waitFor(() -> row(profile.findViewById(R.id.main_recycler), "hello from " + other) != null);
        // Following is checked in three places: the backend follower count, the local
        // DataBaseHelper record and the button label.
        profile.findViewById(R.id.follow_btn).performClick();
        TestServer.waitFor(() -> api("userdetails", "uid=" + other).contains("\"followers\":1"));
        assertTrue(new DataBaseHelper(profile).following(other));
        assertEquals(profile.getString(R.string.unfollow), text(profile, R.id.folltxt));
        // A fresh UserProfile from the same intent must load the follow state back, so the second
        // tap on follow_btn unfollows and the count returns to 0.
        UserProfile again = Robolectric.buildActivity(UserProfile.class, open).setup().get();
        TestServer.waitFor(() -> text(again, R.id.total_followers).equals("1"));
        again.findViewById(R.id.follow_btn).performClick();
        TestServer.waitFor(() -> api("userdetails", "uid=" + other).contains("\"followers\":0"));
        assertFalse(new DataBaseHelper(profile).following(other));

        // Another user's settings icon reports the user.
        again.findViewById(R.id.setting).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // rb2 picks a report reason before sending; completion is observed through the DONE
        // message logged under the MaiData tag.
        report.findViewById(R.id.rb2).performClick();
        report.findViewById(R.id.buttun_send_report).performClick();
        TestServer.waitFor(() -> ShadowLog.getLogsForTag("MaiData").stream().anyMatch(l -> l.msg.equals("DONE")));

        // My own profile: no follow button; settings and edit.
        UserProfile mine = Robolectric.buildActivity(UserProfile.class, new Intent().putExtra("uid", me)).setup().get();
        // With the signed-in user's own uid the follow button is hidden and the edit control
        // shown, and the settings icon opens SettingActivity instead of the report dialog.
        assertEquals(View.GONE, mine.findViewById(R.id.follow_btn).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.editprofile).getVisibility());
        mine.findViewById(R.id.setting).performClick();
        next(mine, SettingActivity.class);
    }

    @Test
    public void signedOutFollowAsksToSignInAndChangesNothing() throws Exception {
        // No signIn happens in this test, so the profile is opened while signed out.
        UserProfile profile = Robolectric.buildActivity(UserProfile.class, new Intent().putExtra("uid", "user-meera")).setup().get();
        TestServer.waitFor(() -> text(profile, R.id.user_name).equals("Meera"));
        // The whole userdetails answer is kept, so any change on the backend, not only to the
        // follower count, fails the final check.
        String before = api("userdetails", "uid=user-meera");
        profile.findViewById(R.id.follow_btn).performClick();
        next(profile, NewLogin.class);
        assertFalse(new DataBaseHelper(profile).following("user-meera"));
        assertEquals(before, api("userdetails", "uid=user-meera"));
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Signs in as a user does: NewLogin, then the profile form; answers the new uid. */
    static String signIn(String name) throws Exception {
        // Tapping login_button must finish NewLogin and start ProfileUpdate, whose intent builds
        // the form; submitting the filled form finishes that activity too. The uid is read from
        // FirebaseAuth only after both waits have passed.
        NewLogin login = Robolectric.buildActivity(NewLogin.class).setup().get();
        login.findViewById(R.id.login_button).performClick();
        TestServer.waitFor(login::isFinishing);
        ProfileUpdate form = Robolectric.buildActivity(ProfileUpdate.class, next(login, ProfileUpdate.class)).setup().get();
        ((EditText) form.findViewById(R.id.username_edittext)).setText(name);
        ((EditText) form.findViewById(R.id.status_edittext)).setText("Namaskara");
        ((EditText) form.findViewById(R.id.phone_edittext)).setText("9876543210");
        form.findViewById(R.id.signup_button).performClick();
        TestServer.waitFor(form::isFinishing);
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    static DashBoard meTab() {
        // Builds a fresh DashBoard on each call, with the fragment extra set to 4 so it opens on
        // the me tab; an earlier instance is never reused.
        return Robolectric.buildActivity(DashBoard.class, new Intent().putExtra("fragment", 4)).setup().get();
    }

    /** The list of the me tab's page (0 my posts, 1 liked). */
    static RecyclerView list(DashBoard dash, int page) throws Exception {
        ViewPager pager = dash.findViewById(R.id.viewpager);
        // The page's fragment is taken from the pager adapter and polled until its view exists,
        // because the recycler lives inside that view.
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        TestServer.waitFor(() -> f.getView() != null);
        return f.getView().findViewById(R.id.main_recycler);
    }

    /** The row that shows text, or null (the list laid out as on a tall screen). */
    static View row(RecyclerView rv, String text) {
        // Measuring and laying out at an exact 1080 by 4000 size makes the RecyclerView bind the
        // rows that fit; a row beyond that height has no child view and is reported as null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Rows of trend_recycler are matched by their user_name text, and rows of every other
            // list by full_text; a child without that view is skipped.
            TextView t = rv.getChildAt(i).findViewById(rv.getId() == R.id.trend_recycler ? R.id.user_name : R.id.full_text);
            if (t != null && t.getText().toString().equals(text)) return rv.getChildAt(i);
        }
        return null;
    }

    static Intent next(Activity from, Class<?> expected) {
        // Idles the main looper so a start posted by the tap has taken place, then compares class
        // names; if nothing was started, the intent is null and the call throws.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(Activity a, int id) {
        // Queued main-thread work runs first so the view holds its latest text; the view at id
        // must be a TextView.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Calls the backend directly, as other users' phones do. */
    public static String api(String call, String form) {
        try {
            // The endpoint is server_url, then api/, then the call name, then .php; the form
            // string is sent as the POST body exactly as given.
            URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.server_url) + "api/" + call + ".php");
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any network or HTTP failure becomes an AssertionError that fails the calling test,
            // which also lets the helper run inside waitFor lambdas without checked exceptions.
            throw new AssertionError(e);
        }
    }

}
