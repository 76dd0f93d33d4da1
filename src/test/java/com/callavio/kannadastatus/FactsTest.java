/*
 * Drives the facts feature in Robolectric against the local TestServer. The dashboard's home tab
 * holds a FactFragment, and its list is found by scanning the home fragment's child fragments.
 * Rows are scrolled into view and clicked, and each started intent is checked and then used to
 * build the activity it names. One test covers the card actions, one covers paging, retry and the
 * offline cache, and one covers a push message that goes through MyFirebaseMessagingService to
 * FactActivity. Queued scrolls, binds and delayed work run only when a helper or test idles the
 * main looper for a time.
 */
package com.callavio.kannadastatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callavio.kannadastatus.Fragments.OwnFragmentOnline;
import com.callavio.kannadastatus.fact.FactActivity;
import com.callavio.kannadastatus.fact.FactAdpter;
import com.callavio.kannadastatus.fact.FactFragment;
import com.callavio.kannadastatus.fact.FullScreenActivity;
import com.callavio.kannadastatus.fact.ImagePreview;
import com.callavio.kannadastatus.fact.Magzine;
import com.callavio.kannadastatus.notification.MyFirebaseMessagingService;
import com.callavio.kannadastatus.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The facts tab and its cards; a fact opened from its notification. */
@RunWith(RobolectricTestRunner.class)
public class FactsTest {

    @Before
    public void setUp() throws Exception {
        // Every list below is filled from this server, so it has to be running before any activity
        // is built.
        TestServer.start();
    }

    /** The home tab's facts list, once its first page has arrived. */
    private static RecyclerView factsList(DashBoard dash) throws Exception {
        // The cast assumes the dashboard opens on the home tab, whose fragment sits in
        // dash_container.
        OwnFragmentOnline home = (OwnFragmentOnline) dash.getSupportFragmentManager().findFragmentById(R.id.dash_container);
        // The loading footer counts as an item on its own, so a count above 1 means at least one
        // fact from the first page has arrived.
        TestServer.waitFor(() -> facts(home) != null && facts(home).getAdapter() != null && facts(home).getAdapter().getItemCount() > 1);
        return facts(home);
    }

    /**
     * Returns null while no FactFragment has a view yet, which the waitFor condition above treats
     * as not ready.
     */
    private static RecyclerView facts(OwnFragmentOnline home) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // Only the first FactFragment with a view is used.
            if (f instanceof FactFragment && f.getView() != null) return f.getView().findViewById(R.id.main_recycler);
        }
        return null;
    }

    /** The row at position, scrolled into view and bound. */
    private static View row(RecyclerView rv, int position) {
        // Scrolling only posts the move; the 100 ms idle runs the layout pass that binds the
        // holder, without which findViewHolderForAdapterPosition would return null.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent clickAndNext(DashBoard dash, View view) {
        view.performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each click is
        // matched to its own intent.
        return shadowOf(dash).getNextStartedActivity();
    }

    @Test
    public void factsTabShowsCardsThatOpenTheirScreens() throws Exception {
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        RecyclerView rv = factsList(dash);
        FactAdpter adapter = (FactAdpter) rv.getAdapter();
        // Newest first: video, magazine, image, article, image, article, then the loading footer.
        assertEquals(7, adapter.getItemCount());
        // Position 0 is the newest fact, the video card.
        assertEquals("How bees talk", adapter.getItem(0).getTitle());

        Intent video = clickAndNext(dash, row(rv, 0).findViewById(R.id.youtubecard));
        assertEquals(FullScreenActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("bee-dance", video.getStringExtra("vid"));
        // Building the screen from the captured intent checks that it starts with the extras the
        // card gave it.
        Robolectric.buildActivity(FullScreenActivity.class, video).setup();

        Intent mag = clickAndNext(dash, row(rv, 1).findViewById(R.id.enterbutton));
        assertEquals(Magzine.class.getName(), mag.getComponent().getClassName());
        Magzine magzine = Robolectric.buildActivity(Magzine.class, mag).setup().get();
        RecyclerView pages = magzine.findViewById(R.id.mag_recycler);
        // The magazine's three pages are loaded by the activity after it starts.
        TestServer.waitFor(() -> pages.getAdapter().getItemCount() == 3);

        // Position 3 is the first article in the order listed above: video 0, magazine 1, image 2,
        // article 3.
        View article = row(rv, 3);
        assertEquals("Bananas are berries", ((TextView) article.findViewById(R.id.title)).getText().toString());
        Intent web = clickAndNext(dash, article.findViewById(R.id.readMore));
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Only the path suffix is compared, because the host comes from the configured server URL.
        assertTrue(web.getStringExtra("link").endsWith("/pages/facts.html"));
        Robolectric.buildActivity(WebActivity.class, web).setup();
        Intent preview = clickAndNext(dash, article.findViewById(R.id.fullscreen));
        assertEquals(ImagePreview.class.getName(), preview.getComponent().getClassName());
        ImageView image = Robolectric.buildActivity(ImagePreview.class, preview).setup().get().findViewById(R.id.image);
        // The preview is ready once the fetched picture has been decoded into a BitmapDrawable.
        TestServer.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);

        // Share: the card is captured a second later and sent as an image.
        article.findViewById(R.id.shareView).performClick();
        // 1500 ms covers the one-second delay before the card is captured, with time to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent chooser = shadowOf(dash).getNextStartedActivity();
        assertNotNull(chooser);
        // The started activity is a chooser that wraps the real send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void pagingStopsAtTheLastPageAndOfflineShowsTheCachedFacts() throws Exception {
        RecyclerView rv = factsList(Robolectric.buildActivity(DashBoard.class).setup().get());
        // The footer asks for page 2, which is past the last page: the footer goes and no more is asked.
        int count = rv.getAdapter().getItemCount();
        // Showing the footer asks for the next page. An empty answer removes the footer, so with 7
        // items the count drops to 6.
        rv.scrollToPosition(count - 1);
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == count - 1);
        // Showing the new last item and idling a second must not ask again; the count stays at 6.
        rv.scrollToPosition(count - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(count - 1, rv.getAdapter().getItemCount());

        // Retry after paging starts the list again from the first page.
        RecyclerView.Adapter<?> paged = rv.getAdapter();
        ((View) rv.getParent()).findViewById(R.id.error_btn_retry).performClick();
        // Retry installs a new adapter, so identity against the old one tells when the reload has
        // happened.
        TestServer.waitFor(() -> rv.getAdapter() != paged && rv.getAdapter().getItemCount() > 1);
        assertEquals("How bees talk", ((FactAdpter) rv.getAdapter()).getItem(0).getTitle());

        // Offline, the tab shows the page that was fetched online.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the app.
        shadowOf(cm).setActiveNetworkInfo(null);
        // A fresh dashboard built offline still shows the first page fetched in the earlier online
        // run.
        RecyclerView offline = factsList(Robolectric.buildActivity(DashBoard.class).setup().get());
        assertEquals("How bees talk", ((FactAdpter) offline.getAdapter()).getItem(0).getTitle());
    }

    @Test
    public void notifiedFactOpensFirstThenTheOthersAndBackGoesHome() throws Exception {
        // This is the action Firebase messaging services receive; the extras put on it become the
        // message's data map.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT");
        String server = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        // Keys and values alternate in this array, which is why the loop below steps by two.
        String[] data = {"mt", "11", "fact_id", "3", "title", "Bananas are berries", "info", "A banana is a berry.", "ref", "",
                "url", server + "pages/facts.html", "type", "1", "time", "1717210800000", "image", server + "media/teal.png"};
        for (int i = 0; i < data.length; i += 2) push.putExtra(data[i], data[i + 1]);
        // create then startCommand hands the intent to the service as an incoming message.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        TestServer.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        // The notification's PendingIntent keeps the Intent it wraps, and getSavedIntent returns
        // it so FactActivity can be built from it.
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(FactActivity.class.getName(), open.getComponent().getClassName());

        FactActivity activity = Robolectric.buildActivity(FactActivity.class, open).setup().get();
        RecyclerView rv = activity.findViewById(R.id.main_recycler);
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() > 2);
        FactAdpter adapter = (FactAdpter) rv.getAdapter();
        ReportTest.settle(); // the page asked while the first was on its way takes no fact away
        // Items with id 0 are left out of the count. The notified fact plus the backend's other
        // five give 6, so the concurrent page request lost nothing.
        assertEquals(6, adapter.getMovies().stream().filter(f -> f.getId() != 0).count());
        assertEquals(3, adapter.getItem(0).getId());
        assertEquals("Bananas are berries", ((TextView) row(rv, 0).findViewById(R.id.title)).getText().toString());
        // Then the backend's other facts, newest first, without the notified one again.
        assertEquals(6, adapter.getItem(1).getId());
        // The loop stops before the last item, the footer.
        for (int i = 1; i < adapter.getItemCount() - 1; i++) assertNotEquals(3, adapter.getItem(i).getId());

        activity.onBackPressed();
        // Back does not just finish the activity; it starts DashBoard.
        assertEquals(DashBoard.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
