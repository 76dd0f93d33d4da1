/*
 * Opens the status saver from DashBoard's categories tab and checks its image and video tabs
 * against files placed in a statuses folder under external storage. openSaver builds DashBoard
 * with the "fragment" extra 2, clicks its whatsapp card, asserts that the started intent targets
 * WhatsappSaver and builds that screen. tab looks up the saver's fragment of a given type and
 * returns its view. One test copies an image and a video into the folder and checks viewing,
 * saving, sharing and downloading. The other leaves the folder out and expects the empty state in
 * both tabs.
 */
package com.callavio.kannadastatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callavio.kannadastatus.statussaver.ImageViewer;
import com.callavio.kannadastatus.statussaver.WAImageFragment;
import com.callavio.kannadastatus.statussaver.WAVideoFragment;
import com.callavio.kannadastatus.statussaver.WhatsappSaver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** The WhatsApp status saver. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** The categories tab's WhatsApp card, followed to the saver. */
    private static WhatsappSaver openSaver() {
        Intent tab = new Intent().putExtra("fragment", 2);
        DashBoard dash = Robolectric.buildActivity(DashBoard.class, tab).setup().get();
        // Runs the work and short delays that DashBoard posted, so the categories tab's card
        // exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        dash.findViewById(R.id.whatsapp).performClick();
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertEquals(WhatsappSaver.class.getName(), next.getComponent().getClassName());
        WhatsappSaver saver = Robolectric.buildActivity(WhatsappSaver.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return saver;
    }

    private static View tab(WhatsappSaver saver, Class<? extends Fragment> type) {
        for (Fragment f : saver.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // Failing with the missing type's name here is clearer than a NullPointerException at the
        // caller's findViewById.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void savesAndSharesTheStatusesWhatsAppKeeps() throws Exception {
        // The saver is expected to list the files found in this folder; mkdirs creates the whole
        // path in the test's fresh external storage.
        File statuses = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        File image = new File(statuses, "status1.png"), video = new File(statuses, "status2.mp4");
        Files.copy(Paths.get("stubs/server/public/media/orange.png"), image.toPath());
        Files.copy(Paths.get("stubs/server/public/media/clip.mp4"), video.toPath());
        // TestServer points the public folders at external storage, so this Pictures subfolder is
        // where saved copies are expected.
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "KannadaStatus");

        WhatsappSaver saver = openSaver();
        RecyclerView images = tab(saver, WAImageFragment.class).findViewById(R.id.wa_recycler);
        assertEquals(1, images.getAdapter().getItemCount());
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView_wa_image).performClick();
        Intent view = shadowOf(saver).getNextStartedActivity();
        // The viewer receives the clicked status as its absolute path in the "pos" extra.
        assertEquals(image.getAbsolutePath(), view.getStringExtra("pos"));

        ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, view).setup().get();
        viewer.findViewById(R.id.likeView).performClick();
        // Files.mismatch returns -1 only when the two files are equal byte for byte, so the like
        // button saved an exact copy.
        assertTrue(Files.mismatch(image.toPath(), new File(pictures, image.getName()).toPath()) == -1);
        viewer.findViewById(R.id.shareView).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share is an ACTION_SEND whose EXTRA_STREAM must carry a Uri for the file.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        RecyclerView videos = tab(saver, WAVideoFragment.class).findViewById(R.id.wa_recycler);
        assertEquals(1, videos.getAdapter().getItemCount());
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_download).performClick();
        // The video copy is checked by length only, not byte for byte.
        assertTrue(new File(pictures, video.getName()).length() == video.length());
    }

    @Test
    public void withoutTheStatusFolderBothTabsShowTheEmptyState() {
        WhatsappSaver saver = openSaver();
        // No status files are written here, so both tabs must show their no-result label.
        assertEquals(View.VISIBLE, tab(saver, WAImageFragment.class).findViewById(R.id.tv_NoResult).getVisibility());
        assertEquals(View.VISIBLE, tab(saver, WAVideoFragment.class).findViewById(R.id.tv_NoResult).getVisibility());
    }
}
