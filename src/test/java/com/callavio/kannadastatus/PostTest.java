/*
 * Robolectric tests of creating posts: text, image, video and quote card. Each one goes from
 * DashBoard's create sheet through its post screen to the feed where the server then lists it.
 * setUp signs in through NewLogin and opens DashBoard's categories tab, so the category sheet has
 * categories kept in DataBaseHelper. The helpers create, pickCategory, pick and post then drive a
 * screen in that order, and newest reads the first row of a feed to check what the server stored.
 * Other tests check what each screen refuses: a missing category, too long or blank text, no
 * image, a video without a frame, and a category sheet across a recreate.
 */
package com.callavio.kannadastatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.callavio.kannadastatus.Fragments.BottomSheetCat;
import com.callavio.kannadastatus.Fragments.FragmentPost;
import com.callavio.kannadastatus.Fragments.MainImageNew;
import com.callavio.kannadastatus.Fragments.UserAllStatus;
import com.callavio.kannadastatus.Fragments.VideoFeed;
import com.callavio.kannadastatus.adapter.AllAdapterStatusDPGrid;
import com.callavio.kannadastatus.adapter.AllAdapterStatusTextNew;
import com.callavio.kannadastatus.models.Category;
import com.callavio.kannadastatus.models.StatusReadNew;
import com.callavio.kannadastatus.ui.AutoFitEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PostTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Signed in, and the categories tab has kept the server's categories on the device.
        NewLogin login = Robolectric.buildActivity(NewLogin.class).setup().get();
        login.findViewById(R.id.login_button).performClick();
        // Login ends by finishing NewLogin, so that is the sign it completed.
        TestServer.waitFor(login::isFinishing);
        // The "fragment" extra 2 opens DashBoard on the tab that loads the categories and keeps
        // them on the device.
        Robolectric.buildActivity(DashBoard.class, new Intent().putExtra("fragment", 2)).setup();
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // More than three categories, because the tests pick indices up to 3.
        TestServer.waitFor(() -> db.getMainGridItems().size() > 3);
    }

    /** Taps a button of DashBoard's create sheet and opens the screen it starts. */
    static <T extends Activity> ActivityController<T> create(int button, Class<T> screen) throws Exception {
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        dash.findViewById(R.id.nav_post).performClick();
        // The create sheet is added under the tag "post" after the tap, not at once.
        TestServer.waitFor(() -> dash.getSupportFragmentManager().findFragmentByTag("post") != null);
        FragmentPost sheet = (FragmentPost) dash.getSupportFragmentManager().findFragmentByTag("post");
        sheet.getBottomView().findViewById(button).performClick();
        // ProfileTest.next gives the intent DashBoard started for that screen, so the screen is
        // built as the tap launched it.
        return Robolectric.buildActivity(screen, ProfileTest.next(dash, screen)).setup();
    }

    /** Picks the category at index in the category sheet; answers it. */
    static Category pickCategory(AppCompatActivity screen, int index) throws Exception {
        screen.findViewById(R.id.selectcat).performClick();
        return pickInSheet(screen, index);
    }

    /** Picks the category at index in the category sheet already open. */
    static Category pickInSheet(AppCompatActivity screen, int index) throws Exception {
        TestServer.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("BottomSheet Fragment") != null);
        BottomSheetCat sheet = (BottomSheetCat) screen.getSupportFragmentManager().findFragmentByTag("BottomSheet Fragment");
        RecyclerView list = sheet.getDialog().findViewById(R.id.trend_recycler);
        // The wait covers layout as well as binding; with zero height, the center computed below
        // would not fall on the row.
        TestServer.waitFor(() -> list.getChildCount() > index && list.getChildAt(index).getHeight() > 0);
        View item = list.getChildAt(index);
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        // A down and an up at the row's center, 50 ms apart, form a tap that reaches the list
        // through its touch handling.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // The answer relies on the sheet listing categories in the same order as DataBaseHelper
        // returns them.
        return new DataBaseHelper(screen).getMainGridItems().get(index);
    }

    /** Hands a file picked in the gallery to the screen's open picker. */
    static void pick(Activity screen, String source, String name) throws Exception {
        File picked = new File(screen.getCacheDir(), name);
        Files.copy(new File(source).toPath(), picked.toPath());
        // Replays a result for the picker the screen started; the next started-for-result intent
        // must be that picker.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    /** Taps post; answers the DashBoard intent the screen opens when done, and closes the screen. */
    static Intent post(ActivityController<? extends Activity> controller) throws Exception {
        Activity screen = controller.get();
        screen.findViewById(R.id.post_button).performClick();
        // The screen finishes only after the server answers, so this wait covers the upload.
        TestServer.waitFor(screen::isFinishing);
        // Pausing and stopping takes the finished screen through its lifecycle before its
        // DashBoard intent is read.
        controller.pause().stop();
        return ProfileTest.next(screen, DashBoard.class);
    }

    /** The newest row of the first feed of that class in a screen, and the list it is in. */
    static StatusReadNew newest(FragmentActivity screen, Class<? extends Fragment> feed, RecyclerView[] list) throws Exception {
        // A lambda cannot assign a local variable, so the found list is written into list[0],
        // which also hands it back to the caller.
        TestServer.waitFor(() -> (list[0] = find(screen.getSupportFragmentManager().getFragments(), feed)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0);
        RecyclerView.Adapter<?> adapter = list[0].getAdapter();
        // Either adapter can back a feed, depending on the one- or two-column setting.
        return adapter instanceof AllAdapterStatusDPGrid ? ((AllAdapterStatusDPGrid) adapter).getItem(0)
                : ((AllAdapterStatusTextNew) adapter).getItem(0);
    }

    static RecyclerView find(List<Fragment> fragments, Class<? extends Fragment> feed) {
        for (Fragment f : fragments) {
            // Depth-first search: the first fragment of the class that has a view wins, and its
            // main_recycler is returned.
            if (feed.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.main_recycler);
            // Only added fragments are searched into, since asking an unattached fragment for its
            // child fragment manager throws.
            RecyclerView inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), feed) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void textIsPostedIntoItsCategory() throws Exception {
        ActivityController<PostText> controller = create(R.id.status_button, PostText.class);
        PostText screen = controller.get();
        Category cat = pickCategory(screen, 1);
        // nanoTime makes the text unique, so the newest row cannot be an earlier post with the
        // same words.
        String text = "Olleya dinagalu baruttave, nambike irali " + System.nanoTime();
        ((AutoFitEditText) screen.findViewById(R.id.posttext)).setText(text);
        // A successful post opens DashBoard with "fragment" 4; a refused one uses 1, as in
        // textRules.
        assertEquals(4, post(controller).getIntExtra("fragment", 0));

        // First in the category's feed of users' posts, as a text row (the feeds' code 2).
        CatPostNew feed = Robolectric.buildActivity(CatPostNew.class, new Intent().putExtra("cat", cat.getId())).setup().get();
        StatusReadNew row = newest(feed, MainImageNew.class, new RecyclerView[1]);
        assertEquals(text, row.status);
        assertEquals(2, row.type);
    }

    @Test
    public void imageIsUploadedAndPosted() throws Exception {
        ActivityController<PostImage> controller = create(R.id.image_button, PostImage.class);
        PostImage screen = controller.get();
        pick(screen, "stubs/server/public/media/orange.png", "picked.png");
        Category cat = pickCategory(screen, 2);
        Intent dash = post(controller);
        assertEquals(4, dash.getIntExtra("fragment", 0));

        // First among my posts on the me tab, as an image row (the feeds' code 1) showing the served image.
        RecyclerView[] list = new RecyclerView[1];
        StatusReadNew row = newest(Robolectric.buildActivity(DashBoard.class, dash).setup().get(), UserAllStatus.class, list);
        assertEquals(cat.getId(), row.cat);
        assertEquals(1, row.type);
        // The message argument prints the stored value if the prefix check fails.
        assertTrue(row.status, row.status.startsWith(screen.getString(R.string.server_url) + "uploads/videos/"));
        // Passes only once the row's image view holds a decoded bitmap loaded from the served URL.
        TestServer.waitFor(() -> list[0].getChildCount() > 0
                && ((ImageView) list[0].getChildAt(0).findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void videoIsUploadedAndPosted() throws Exception {
        ActivityController<PostVideo> controller = create(R.id.video_button, PostVideo.class);
        PostVideo screen = controller.get();
        File clip = new File(screen.getCacheDir(), "clip.mp4");
        // What the device's media decoder would read from the clip.
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // A frame at 1,000,000 µs, which is 1 s, inside the 2000 ms duration set above.
        ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), 1000000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        pick(screen, "stubs/server/public/media/clip.mp4", "clip.mp4");
        Category cat = pickCategory(screen, 3);
        assertEquals(4, post(controller).getIntExtra("fragment", 0));
        // The upload's progress dialog ended at 100.
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());

        CatPostNew feed = Robolectric.buildActivity(CatPostNew.class, new Intent().putExtra("cat", cat.getId())).setup().get();
        StatusReadNew row = newest(feed, VideoFeed.class, new RecyclerView[1]);
        assertEquals(3, row.type);
        assertTrue(row.video, row.video.endsWith(".mp4"));
        assertTrue(row.vimage, row.vimage.endsWith("_th.jpg"));
    }

    @Test
    public void aVideoWithoutAFrameIsRefusedWithoutACrash() throws Exception {
        ActivityController<PostVideo> controller = create(R.id.video_button, PostVideo.class);
        // No metadata or frame is registered for noframe.mp4, so the screen gets no thumbnail.
        pick(controller.get(), "stubs/server/public/media/clip.mp4", "noframe.mp4");
        pickCategory(controller.get(), 3);
        controller.get().findViewById(R.id.post_button).performClick();
        TestServer.waitFor(() -> "No thumbnail received".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal keeps the screen open.
        assertFalse(controller.get().isFinishing());
        controller.pause().stop();
    }

    @Test
    public void theCategorySheetOutlivesARecreateAndStillPicks() throws Exception {
        ActivityController<PostText> controller = create(R.id.status_button, PostText.class);
        controller.get().findViewById(R.id.selectcat).performClick();
        TestServer.waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag("BottomSheet Fragment") != null);
        Bundle state = new Bundle();
        // Saving state and then destroying the screen is what a configuration change does.
        controller.saveInstanceState(state).pause().stop().destroy();
        // setup(state) restores the screen, and the fragment manager restores the open category
        // sheet with it.
        PostText again = Robolectric.buildActivity(PostText.class, controller.getIntent()).setup(state).get();
        Category cat = pickInSheet(again, 1);
        assertEquals(cat.getName(), ((TextView) again.findViewById(R.id.catname)).getText().toString());
    }

    @Test
    public void textRules() throws Exception {
        // A text shared into the app fills the box.
        ActivityController<PostText> controller = Robolectric.buildActivity(PostText.class, new Intent(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Shared words")).setup();
        PostText screen = controller.get();
        AutoFitEditText box = screen.findViewById(R.id.posttext);
        assertEquals("Shared words", box.getText().toString());
        // No category, then a text of 30 characters: refused on the screen.
        box.setText("123456789012345678901234567890");
        screen.findViewById(R.id.post_button).performClick();
        assertEquals(screen.getString(R.string.messagecat), ShadowToast.getTextOfLatestToast());
        pickCategory(screen, 0);
        screen.findViewById(R.id.post_button).performClick();
        assertEquals(screen.getString(R.string.messagelimit), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // A text the backend refuses (only blanks): DashBoard opens on the home tab.
        box.setText("                                ");
        assertEquals(1, post(controller).getIntExtra("fragment", 0));
    }

    @Test
    public void imageRules() throws Exception {
        // With nothing picked, post asks for an image.
        PostImage picker = create(R.id.image_button, PostImage.class).get();
        // The picker that opened with the screen is cancelled, so nothing is picked.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        picker.findViewById(R.id.post_button).performClick();
        assertEquals(picker.getString(R.string.select_image), ShadowToast.getTextOfLatestToast());
        // An image shared into the app is shown at once; without a category it is not sent.
        File shared = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.png");
        Files.copy(new File("stubs/server/public/media/teal.png").toPath(), shared.toPath());
        PostImage screen = Robolectric.buildActivity(PostImage.class, new Intent(Intent.ACTION_SEND)
                .setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared))).setup().get();
        assertNotNull(((ImageView) screen.findViewById(R.id.image)).getDrawable());
        screen.findViewById(R.id.post_button).performClick();
        assertEquals(screen.getString(R.string.messagecat), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void quoteCardGoesToPostImage() throws Exception {
        CustomStatus card = create(R.id.quote_button, CustomStatus.class).get();
        // CustomStatus opens its text editor dialog at once.
        Dialog editor = ShadowDialog.getLatestDialog();
        editor.findViewById(R.id.iv_ok_wtext).performClick();
        assertTrue("an empty text is refused", editor.isShowing());
        ((EditText) editor.findViewById(R.id.textViewQuoteSelection)).setText("Nimma nagu, nimma shakti");
        editor.findViewById(R.id.iv_ok_wtext).performClick();
        // The card's text view must be laid out before the card can be drawn into an image.
        TestServer.waitFor(() -> card.findViewById(R.id.textout).getWidth() > 0);
        card.findViewById(R.id.addfab).performClick();
        Intent next = ProfileTest.next(card, PostImage.class);
        // The "quote" extra holds the path of the card image saved to a file.
        assertTrue(new File(next.getStringExtra("quote")).isFile());
        PostImage screen = Robolectric.buildActivity(PostImage.class, next).setup().get();
        assertNotNull(((ImageView) screen.findViewById(R.id.image)).getDrawable());
    }
}
