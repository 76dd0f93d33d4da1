/*
 * Robolectric tests of DashBoard's home screen, run against the local test server. They cover the
 * tabs built from the server's config, each tab's paged feed, the one- or two-column switch and
 * the signed-in Following tab. openHome must run first in each test, because it fills the shared
 * dash, home and pager fields that titles, list and tap then read. list waits for a tab's first
 * page, and rowCount and ids read what a list shows. popularOnServer fetches the same first page
 * straight from the server so the two can be compared.
 */
package com.callavio.kannadastatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.callavio.kannadastatus.Fragments.OwnFragmentOnline;
import com.callavio.kannadastatus.adapter.AllAdapterStatusDPGrid;
import com.callavio.kannadastatus.adapter.AllAdapterStatusTextNew;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.models.AllMainStatus;
import com.callavio.kannadastatus.models.StatusReadNew;
import com.callavio.kannadastatus.utils.UserStatus;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * app is set in setUp; dash, home and pager are set only by openHome and stay null until it
     * runs.
     */
    Context app;
    DashBoard dash;
    OwnFragmentOnline home;
    ViewPager pager;

    @Before
    public void setUp() throws Exception {
        // Started before every test so the app's network calls have a server to answer them.
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens DashBoard on its home tab and waits for the tabs that the server's config builds. */
    void openHome() throws Exception {
        dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        // The cast assumes the fragment in the dash container right after setup is the home tab.
        home = (OwnFragmentOnline) dash.getSupportFragmentManager().findFragmentById(R.id.dash_container);
        pager = home.getView().findViewById(R.id.viewpager);
        // The pager gets its adapter only once the server's config has built the tabs, so reading
        // titles before this would hit a null adapter.
        TestServer.waitFor(() -> pager.getAdapter() != null);
    }

    List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Concatenating with "" turns a null page title into the text "null" instead of throwing.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.add("" + pager.getAdapter().getPageTitle(i));
        return titles;
    }

    /** The list of tab i, once its first page is in. */
    RecyclerView list(int i) throws Exception {
        Fragment tab = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
        // The condition waits both for the tab's view to exist and for a status row to arrive; a
        // list holding only ad or loading rows still counts as empty.
        TestServer.waitFor(() -> tab.getView() != null && rowCount(tab.getView().findViewById(R.id.main_recycler)) > 0);
        return tab.getView().findViewById(R.id.main_recycler);
    }

    /** The status rows of a list (no ad or loading rows). */
    static int rowCount(RecyclerView rv) {
        int rows = 0;
        // A list with no adapter yet counts as zero rows, so waitFor conditions can poll before
        // the adapter is set.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            // View types 1 and 4 are skipped. For example, types [0, 2, 1, 4] give 2 rows.
            if (!Arrays.asList(1, 4).contains(rv.getAdapter().getItemViewType(i))) rows++;
        }
        return rows;
    }

    /** The ids of the statuses a two-column list of users' posts shows. */
    static List<Integer> ids(RecyclerView rv) {
        // Drops entries of type 4 or 0 so the ids line up with the server's results; the cast
        // works only while the list uses the two-column adapter.
        return ((AllAdapterStatusDPGrid) rv.getAdapter()).getMovies().stream().filter(s -> s.getType() != 4 && s.getType() != 0)
                .map(StatusReadNew::getId).collect(Collectors.toList());
    }

    AllMainStatus popularOnServer() throws Exception {
        // A synchronous call for page 1 with the device's user key; Retrofit's body() is null on
        // an error response, so a failing server shows up as a NullPointerException in the caller.
        return new RetrofitManager(app).getRetrofit().create(MovieServiceOld.class).getMainImagesUser(1, UserStatus.getKey(app)).execute().body();
    }

    /** Taps the view of the row at the position and returns the screen it opens. */
    Intent tap(RecyclerView rv, int position, int viewId) throws Exception {
        // A row off screen has no view holder, so the list is scrolled first and the test waits
        // for the row to be bound.
        rv.scrollToPosition(position);
        TestServer.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        // getNextStartedActivity hands over the intent and removes it, so each tap returns the
        // screen started by that tap.
        return shadowOf(dash).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheServersTabsAndFirstPageAndARowOpensItsDetail() throws Exception {
        openHome();
        assertEquals(Arrays.asList("Popular", "DP", "Facts", "News", "Home", "Famous"), titles());
        // The pager opens on index 1, not on the first tab.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView popular = list(0);
        assertEquals(popularOnServer().getResults().stream().map(StatusReadNew::getId).collect(Collectors.toList()), ids(popular));

        // Two columns by default: a text row and an image row open their detail screens with the row.
        List<StatusReadNew> all = ((AllAdapterStatusDPGrid) popular.getAdapter()).getMovies();
        // Finds the first position of view type 0 (a text row) and of view type 2 (an image row).
        int text = 0, image = 0;
        while (popular.getAdapter().getItemViewType(text) != 0) text++;
        while (popular.getAdapter().getItemViewType(image) != 2) image++;
        // Users' text posts show their text, image posts their picture.
        assertFalse(all.get(text).getStatus().startsWith("http"));
        assertTrue(all.get(image).getStatus().startsWith(app.getString(R.string.server_url)));
        Intent detail = tap(popular, text, R.id.mainClick);
        assertEquals(DetailTextNew.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the whole row as JSON in the "myjson" extra.
        assertEquals(all.get(text).getStatus(), new Gson().fromJson(detail.getStringExtra("myjson"), StatusReadNew.class).getStatus());
        detail = tap(popular, image, R.id.image);
        assertEquals(DetailImageNew.class.getName(), detail.getComponent().getClassName());
        assertEquals(all.get(image).getId(), new Gson().fromJson(detail.getStringExtra("myjson"), StatusReadNew.class).getId());
    }

    @Test
    public void theFirstStartOfflineShowsTheFixedTabs() throws Exception {
        // With no active network the app sees itself offline and falls back to fixed tabs, which
        // lack "News".
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        openHome();
        assertEquals(Arrays.asList("Popular", "DP", "Facts", "Home", "Famous"), titles());
    }

    @Test
    public void scrollingLoadsTheNextPagesAndStopsAfterTheLast() throws Exception {
        openHome();
        RecyclerView popular = list(0);
        int total = popularOnServer().getTotal_posts();
        // The server must hold more than one page, or the loop below would test no paging at all.
        assertTrue(total > rowCount(popular));
        while (rowCount(popular) < total) {
            int before = rowCount(popular);
            // Scrolling to the last item is what asks for the next page; the wait fails if the row
            // count never grows.
            popular.scrollToPosition(popular.getAdapter().getItemCount() - 1);
            TestServer.waitFor(() -> rowCount(popular) > before);
        }
        // Past the last page nothing more comes and the loading row goes.
        popular.scrollToPosition(popular.getAdapter().getItemCount() - 1);
        // A last item of type other than 1 means the loading row has been removed.
        TestServer.waitFor(() -> popular.getAdapter().getItemViewType(popular.getAdapter().getItemCount() - 1) != 1);
        assertEquals(total, rowCount(popular));
    }

    @Test
    public void theLineMenuSwitchesTheListsBetweenOneAndTwoColumns() throws Exception {
        openHome();
        // Chosen while the tabs' first pages are still on the way.
        Fragment famous = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(5);
        TestServer.waitFor(() -> famous.getView() != null);
        // A PopupMenu built here and inflated from the same menu resource gives real MenuItems to
        // pass straight to onMenuItemClick.
        PopupMenu menu = new PopupMenu(dash, home.getView().findViewById(R.id.spinner));
        menu.inflate(R.menu.line_menu);
        home.onMenuItemClick(menu.getMenu().findItem(R.id.single));
        assertEquals(1, UserStatus.getLine(app));
        // Indices 0, 1, 4 and 5 are Popular, DP, Home and Famous; Facts and News are not checked.
        for (int i : new int[]{0, 1, 4, 5}) assertFalse(list(i).getLayoutManager() instanceof GridLayoutManager);
        assertTrue(list(0).getAdapter() instanceof AllAdapterStatusTextNew);
        home.onMenuItemClick(menu.getMenu().findItem(R.id.two));
        for (int i : new int[]{0, 1, 4, 5}) assertTrue(list(i).getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void signedInTheFollowingTabShowsThePostsOfFollowedUsers() throws Exception {
        // The uid must be set before openHome, since the tabs are built when the home screen
        // opens; signed in, "Following" appears at index 5.
        UserStatus.setUid("user-ravi", app);
        openHome();
        assertEquals(Arrays.asList("Popular", "DP", "Facts", "News", "Home", "Following", "Famous"), titles());
        for (StatusReadNew row : ((AllAdapterStatusDPGrid) list(5).getAdapter()).getMovies()) {
            // Rows of type 0 or 4 pass without a uid check; every other row must be a post by
            // user-asha.
            assertTrue(row.getType() == 0 || row.getType() == 4 || "user-asha".equals(row.getUid()));
        }
    }
}
