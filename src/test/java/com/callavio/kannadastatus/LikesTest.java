/*
 * Robolectric tests of liking a status from its detail screen. Each tap on the heart must change
 * the server's like count, the flag NewLikeManager keeps on the device, and the Liked tab of the
 * me screen. likedList builds a fresh DashBoard on each call, so it shows the state a newly opened
 * screen would. likes reads the count from the server through ShareTest.onServer, and
 * DetailsTest.open and shown supply the detail screen and its status.
 */
package com.callavio.kannadastatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.callavio.kannadastatus.Fragments.SavedFragment;
import com.callavio.kannadastatus.models.StatusReadNew;
import com.callavio.kannadastatus.utils.NewLikeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LikesTest {

    Context app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** The me tab of a new DashBoard: its Liked list, id -> the type it is shown as. */
    static Map<Integer, Integer> likedList() throws Exception {
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        // The Liked tab is on the me tab, reached by tapping its entry in the navigation.
        dash.findViewById(R.id.nav_me).performClick();
        TestServer.waitFor(() -> dash.findViewById(R.id.viewpager) != null
                && ((ViewPager) dash.findViewById(R.id.viewpager)).getAdapter() != null);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) dash.findViewById(R.id.viewpager)).getAdapter();
        // Asserted before the cast, so a change in tab order fails with a clear message rather
        // than a ClassCastException.
        assertEquals("Liked", tabs.getPageTitle(tabs.getCount() - 1).toString());
        SavedFragment liked = (SavedFragment) tabs.getItem(tabs.getCount() - 1);
        TestServer.waitFor(() -> liked.getView() != null);
        Map<Integer, Integer> shown = new HashMap<>();
        // Keys are status ids; a duplicate id keeps the type of the last row read.
        for (StatusReadNew s : CategoriesTest.items(liked.getView().findViewById(R.id.main_recycler))) shown.put(s.getId(), s.getType());
        return shown;
    }

    static int likes(StatusReadNew status) {
        try {
            return ShareTest.onServer(status).getLikecount();
        } catch (Exception e) {
            // A failed server read becomes an unchecked AssertionError, so likes needs no throws
            // clause and can sit inside the waitFor conditions below.
            throw new AssertionError(e);
        }
    }

    @Test
    public void theHeartLikesAStatusIntoTheLikedListAndASecondTapUnlikesIt() throws Exception {
        DetailTextNew detail = DetailsTest.open(DetailTextNew.class);
        StatusReadNew status = DetailsTest.shown(detail);
        // The count is read first because the server may already hold likes for this status; the
        // checks are relative to it.
        int before = likes(status);
        detail.findViewById(R.id.postFavButton).performClick();
        TestServer.waitFor(() -> likes(status) == before + 1);
        assertTrue(NewLikeManager.getLike(app, status.getId()));
        // Integer.valueOf matches the boxed value map.get returns; a missing id gives null and
        // fails the check.
        assertEquals(Integer.valueOf(2), likedList().get(status.getId()));  // shown as a text row

        // The like is kept on the device: the screen opened again shows the heart filled.
        Activity again = Robolectric.buildActivity(DetailTextNew.class, detail.getIntent()).setup().get();
        assertEquals(R.drawable.favorite_final, shadowOf(((ImageView) again.findViewById(R.id.favView)).getDrawable()).getCreatedFromResId());

        // The second tap on the same screen undoes the like, and the count returns to its value
        // before.
        detail.findViewById(R.id.postFavButton).performClick();
        TestServer.waitFor(() -> likes(status) == before);
        assertFalse(NewLikeManager.getLike(app, status.getId()));
        assertFalse(likedList().containsKey(status.getId()));
    }

    @Test
    public void aLikedImageIsListedAsAnImage() throws Exception {
        DetailImageNew detail = DetailsTest.open(DetailImageNew.class);
        StatusReadNew status = DetailsTest.shown(detail);
        int before = likes(status);
        detail.findViewById(R.id.postFavButton).performClick();
        TestServer.waitFor(() -> likes(status) == before + 1);
        // An image status appears in the Liked list with type 1, while a text status appears with
        // type 2.
        assertEquals(Integer.valueOf(1), likedList().get(status.getId()));  // the Liked list's image code
        // The like is undone so the server's count ends where it started.
        detail.findViewById(R.id.postFavButton).performClick();
        TestServer.waitFor(() -> likes(status) == before);
    }
}
