/*
 * Exercises FragmentActivity as the video downloader and as the downloaded-files gallery. An empty
 * link only toasts. An unreachable host and a 404 both toast download_failed, and the 404 leaves
 * no file. A good link writes a byte-identical clip.mp4 into Utils.RootDirectory. A text link
 * shared into the app fills the field, and Back goes to DashBoard. The gallery lists the folder,
 * rereads it on refresh, and its full view shares, sends to one package, and deletes.
 */
package com.callavio.kannadastatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.callavio.kannadastatus.downloader.FullViewActivity;
import com.callavio.kannadastatus.downloader.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

/** The video downloader; the downloaded files gallery. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /**
     * Same File the app writes to, kept for the assertions.
     */
    File folder;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Each test has its own external storage; the app keeps the folder it computed when it started.
        folder = Utils.RootDirectory = new File(Environment.getExternalStorageDirectory(), "KannadaDPStatus");
    }

    private static void idle() {
        // Gives posted UI work 100 ms of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The categories tab's card of that id, followed to the screen it opens. */
    private static FragmentActivity openCard(int card) {
        // The "fragment" extra of 2 opens DashBoard on the tab that holds the nowatermark and
        // gallary cards.
        DashBoard dash = Robolectric.buildActivity(DashBoard.class, new Intent().putExtra("fragment", 2)).setup().get();
        idle();
        dash.findViewById(card).performClick();
        Intent next = shadowOf(dash).getNextStartedActivity();
        // Both cards lead to FragmentActivity; which screen it shows depends on the card.
        assertEquals(FragmentActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class, next).setup().get();
        idle();
        return screen;
    }

    @Test
    public void downloaderSavesTheLinkedVideoAndRefusesEmptyOrFailingLinks() throws Exception {
        FragmentActivity screen = openCard(R.id.nowatermark);
        EditText link = screen.findViewById(R.id.et_link);
        screen.findViewById(R.id.btn_download).performClick();
        assertEquals(screen.getString(R.string.paste_link), ShadowToast.getTextOfLatestToast());
        // The empty link is refused before anything touches storage, so the folder is never
        // created.
        assertFalse(folder.exists());

        // A link nobody answers: the download fails without a crash and can be tried again.
        Uri server = Uri.parse(screen.getString(R.string.server_url));
        // Same host as the server but port 1, where the connection is refused.
        link.setText(server.buildUpon().encodedAuthority(server.getHost() + ":1").path("clip.mp4").toString());
        screen.findViewById(R.id.btn_download).performClick();
        TestServer.waitFor(() -> screen.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
        idle();
        // The button must be enabled again after a failure so the user can retry.
        assertTrue(screen.findViewById(R.id.btn_download).isEnabled());

        link.setText(server + "media/clip.mp4");
        screen.findViewById(R.id.btn_download).performClick();
        TestServer.waitFor(() -> screen.getString(R.string.video_saved).equals(ShadowToast.getTextOfLatestToast()));
        // Files.mismatch returns -1 only when both files are byte-for-byte equal.
        assertEquals(-1, Files.mismatch(Paths.get("stubs/server/public/media/clip.mp4"), new File(folder, "clip.mp4").toPath()));
        assertTrue(screen.findViewById(R.id.btn_download).isEnabled());

        // A link the server answers with 404: the download fails and no file is kept.
        link.setText(server + "media/nosuch.mp4");
        screen.findViewById(R.id.btn_download).performClick();
        TestServer.waitFor(() -> screen.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
        // Only the earlier clip.mp4 may remain; no partial nosuch.mp4 is kept.
        assertEquals(Arrays.asList("clip.mp4"), Arrays.asList(folder.list()));
    }

    @Test
    public void aLinkSharedIntoTheAppOpensTheDownloaderAndBackGoesHome() {
        // An ACTION_SEND text share aimed at FragmentActivity, as a share sheet delivers it.
        Intent shared = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "http://videos.example/v/1.mp4")
                .setClass(RuntimeEnvironment.getApplication(), FragmentActivity.class);
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class, shared).setup().get();
        idle();
        assertEquals("http://videos.example/v/1.mp4", ((EditText) screen.findViewById(R.id.et_link)).getText().toString());
        screen.onBackPressed();
        assertEquals(DashBoard.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryListsRefreshesAndOpensFilesToShareOrDelete() throws Exception {
        // The folder and a video exist before the gallery opens, so its first listing has exactly
        // one item.
        folder.mkdirs();
        File video = new File(folder, "clip.mp4"), image = new File(folder, "card.png");
        Files.copy(Paths.get("stubs/server/public/media/clip.mp4"), video.toPath());
        FragmentActivity screen = openCard(R.id.gallary);
        RecyclerView list = screen.findViewById(R.id.rv_fileList);
        assertEquals(1, list.getAdapter().getItemCount());

        // Pull to refresh rereads the folder.
        Files.copy(Paths.get("stubs/server/public/media/orange.png"), image.toPath());
        // The image is made a second newer than the video, which puts the video at position 1 in
        // the list.
        assertTrue(image.setLastModified(video.lastModified() + 1000));
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(screen.findViewById(R.id.swiperefresh))).onRefresh();
        idle();
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_main).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(FullViewActivity.class.getName(), open.getComponent().getClassName());
        FullViewActivity full = Robolectric.buildActivity(FullViewActivity.class, open).setup().get();
        idle();
        full.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(full).getNextStartedActivity();
        // Share opens a chooser wrapping an ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        full.findViewById(R.id.whatsapp).performClick();
        // This button addresses one package directly through the intent's package.
        assertEquals("com.whatsapp", shadowOf(full).getNextStartedActivity().getPackage());
        // Delete removes the file shown (the video, second newest); the last delete closes the screen.
        full.findViewById(R.id.delete).performClick();
        assertFalse(video.exists());
        assertTrue(image.exists());
        full.findViewById(R.id.delete).performClick();
        assertFalse(image.exists());
        // Once both files are gone, the full view finishes itself.
        assertTrue(full.isFinishing());
    }
}
