/*
 * Checks the DashBoard categories tab. The grid must list the server's four categories in order
 * and store them through DataBaseHelper, and a tile opens CatPostNew whose posts all carry that
 * category. The cards below must open WebActivity, an outside ACTION_VIEW, another app or its
 * store page, and the frame shortcut must open PersonalInfo. Offline, a new DashBoard must fill
 * the grid from the stored categories. Its static helpers categoriesTab, tap and items are also
 * used by DetailsTest.
 */
package com.callavio.kannadastatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callavio.kannadastatus.customframe.PersonalInfo;
import com.callavio.kannadastatus.models.Category;
import com.callavio.kannadastatus.models.StatusReadNew;
import com.callavio.kannadastatus.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    /**
     * Display order from the server; index 1 is "Life", whose posts carry cat 2.
     */
    static final List<String> NAMES = Arrays.asList("Love", "Life", "Friendship", "Good Morning");

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** DashBoard, then a tap on its categories tab; the categories grid once it shows n tiles. */
    static RecyclerView categoriesTab(DashBoard dash, int n) throws Exception {
        dash.findViewById(R.id.nav_category).performClick();
        // nav_category builds the tab asynchronously, so the grid is polled for until it exists.
        TestServer.waitFor(() -> dash.findViewById(R.id.trend_recycler) != null);
        RecyclerView grid = dash.findViewById(R.id.trend_recycler);
        // Both adapter count and laid-out children must equal n; adapter count alone could be
        // reached before rows are bound and readable.
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == n && grid.getChildCount() == n);
        return grid;
    }

    /** Taps the tile at position as a finger does: down and up on its middle. */
    static void tap(RecyclerView rv, int position) {
        View child = rv.getLayoutManager().findViewByPosition(position);
        // Uses the child's centre in the RecyclerView's own coordinates, since getLeft and getTop
        // are relative to the view the events are sent to.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down 50 ms later at the same point, so it reads as a tap, not a drag or long
        // press.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // Only laid-out children are read; categoriesTab has already waited until all n are on
        // screen.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.catname)).getText().toString());
        }
        return names;
    }

    /** The statuses a feed list holds (each feed adapter has getMovies), without its loading footer. */
    @SuppressWarnings("unchecked")
    static List<StatusReadNew> items(RecyclerView list) throws Exception {
        // The adapter's class is not named here, so getMovies is looked up by reflection. Copying
        // into a new list lets removeIf drop the id-0 footer without changing the adapter's own
        // data.
        List<StatusReadNew> items = new ArrayList<>((List<StatusReadNew>) list.getAdapter().getClass().getMethod("getMovies").invoke(list.getAdapter()));
        items.removeIf(s -> s.getId() == 0);
        return items;
    }

    @Test
    public void theTabListsTheServersCategoriesAndOpensOnesPosts() throws Exception {
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        RecyclerView grid = categoriesTab(dash, 4);
        assertEquals(NAMES, names(grid));
        List<String> kept = new ArrayList<>();
        // The same names must be in the database in the same order, which the offline case relies
        // on.
        for (Category c : new DataBaseHelper(dash).getMainGridItems()) kept.add(c.getName());
        assertEquals(NAMES, kept);

        tap(grid, 1);
        Intent open = shadowOf(dash).getNextStartedActivity();
        assertEquals(CatPostNew.class.getName(), open.getComponent().getClassName());
        CatPostNew life = Robolectric.buildActivity(CatPostNew.class, open).setup().get();
        assertEquals("Life", life.getTitle().toString());
        RecyclerView posts = DetailsTest.tab(life, 0);
        assertFalse(items(posts).isEmpty());
        // cat 2 is "Life", the tile at index 1.
        for (StatusReadNew s : items(posts)) assertEquals(2, s.getCat());
    }

    @Test
    public void cardsOpenAPageInTheAppOrOutsideOrTheNamedAppOrTheFrames() throws Exception {
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        categoriesTab(dash, 4);
        RecyclerView cards = dash.findViewById(R.id.dynamic_recycler);
        String server = dash.getString(R.string.server_url);
        tap(cards, 0);
        Intent in = shadowOf(dash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), in.getComponent().getClassName());
        // The first card's page path is resolved against server_url and passed as WebActivity's
        // "link" extra.
        assertEquals(server + "pages/about.html", in.getStringExtra("link"));
        tap(cards, 1);
        Intent out = shadowOf(dash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(server + "pages/news.html", out.getDataString());
        // "intent=com.example.quiz": its store page while it is not installed, then the app itself.
        tap(cards, 2);
        assertEquals("market://details?id=com.example.quiz", shadowOf(dash).getNextStartedActivity().getDataString());
        ComponentName quiz = new ComponentName("com.example.quiz", "com.example.quiz.Main");
        shadowOf(dash.getPackageManager()).addActivityIfNotPresent(quiz);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // An activity with a MAIN/LAUNCHER filter lets the package manager produce a launch intent
        // for the package, so the next tap starts it with no data.
        shadowOf(dash.getPackageManager()).addIntentFilterForActivity(quiz, launcher);
        tap(cards, 2);
        Intent app = shadowOf(dash).getNextStartedActivity();
        assertEquals(quiz, app.getComponent());
        assertNull(app.getData());
        // The business frame shortcut card.
        dash.findViewById(R.id.frame_card).performClick();
        assertEquals(PersonalInfo.class.getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheTabShowsTheCategoriesKeptOnTheDevice() throws Exception {
        categoriesTab(Robolectric.buildActivity(DashBoard.class).setup().get(), 4);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the app see no connection; the new DashBoard must show the
        // names written by the first one.
        shadowOf(cm).setActiveNetworkInfo(null);
        DashBoard offline = Robolectric.buildActivity(DashBoard.class).setup().get();
        assertEquals(NAMES, names(categoriesTab(offline, 4)));
    }
}
