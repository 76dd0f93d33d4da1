/*
 * Tests the business-frame flow from a home-feed image. The first time, DetailImageNew's frame
 * dialog leads to PersonalInfo, where details and a cropped logo are entered and stored through
 * BuisnessUtil. Once those are saved, the same button opens FrameActivity, where a template is
 * picked and the framed image is shared, sent to one app and saved. The class shadows ImageDecoder
 * with FileImageDecoder so that ImageView can load file URIs. Media-read permissions are granted
 * before each test, and other tests use homeRow and streamed.
 */
package com.callavio.kannadastatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.callavio.kannadastatus.Fragments.MainImageNew;
import com.callavio.kannadastatus.customframe.FrameActivity;
import com.callavio.kannadastatus.customframe.PersonalInfo;
import com.callavio.kannadastatus.utils.BuisnessUtil;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

/** Business details (PersonalInfo) and a business frame over an image (FrameActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FramesTest.FileImageDecoder.class)
public class FramesTest {

    /** Robolectric's ImageDecoder lacks SDK 35's file entry, which ImageView.setImageURI takes for files. */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        /**
         * Sends the file-descriptor native entry to the shadow's stream-based one, reading the
         * file through a FileInputStream with an 8192-byte buffer.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) throws IOException {
            return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, src);
        }
    }

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Granting both media-read permissions up front lets the picker flow go ahead without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    @Test
    public void detailsOnceThenTheFrameIsSharedSentAndSaved() throws Exception {
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        // The first row of view type 2 in the home feed opens DetailImageNew when its image is
        // tapped.
        homeRow(dash, 2).findViewById(R.id.image).performClick();
        DetailImageNew detail = Robolectric.buildActivity(DetailImageNew.class, shadowOf(dash).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.frameViewll).performClick();
        // With no details saved yet, the frame button shows a dialog, and its button leads to
        // PersonalInfo.
        ShadowDialog.getLatestDialog().findViewById(R.id.frame_button).performClick();
        PersonalInfo info = Robolectric.buildActivity(PersonalInfo.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        String[] details = {"Ravi Stores", "98450 12345", "ravi@example.com", "MG Road, Mysuru", "ravi.example.com"};
        int[] fields = {R.id.etBusinessName, R.id.etBusinessMobile, R.id.etBusinessEmail, R.id.etAddress, R.id.etWebsite};
        int[] preview = {R.id.txtName, R.id.txtMobile, R.id.txtEmail, R.id.txtAddress, R.id.txtWebsite};
        // Each typed field must show at once in its matching preview text.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) info.findViewById(fields[i])).setText(details[i]);
            assertEquals(details[i], ((TextView) info.findViewById(preview[i])).getText().toString());
        }
        info.findViewById(R.id.cardUploadLogo).performClick();
        Intent pick = shadowOf(info).getNextStartedActivity();
        // Answering the picker with an image starts UCrop, whose result is fed back in the same
        // way after it finishes.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(CardsTest.image(info)));
        Intent crop = shadowOf(info).getNextStartedActivity();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        TestServer.waitFor(cropper::isFinishing);
        shadowOf(info).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The logo file path is stored as a URI string; the cropped logo decodes to 40 px wide.
        assertEquals(40, BitmapFactory.decodeFile(Uri.parse(BuisnessUtil.getFirmImage(info)).getPath()).getWidth());
        info.findViewById(R.id.txtNext).performClick();
        TestServer.waitFor(info::isFinishing);
        assertEquals("Ravi Stores", BuisnessUtil.getFirmName(info));

        // Now the frame button opens the frames over the image, the chosen template first.
        detail.findViewById(R.id.frameViewll).performClick();
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView frames = frame.findViewById(R.id.rvFrames);
        // The first frame is ready once its sample image is a decoded bitmap; only then are its
        // preview fields checked.
        TestServer.waitFor(() -> frames.getChildCount() > 0 && ((ImageView) frames.getChildAt(0).findViewById(R.id.imgContentSample)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        for (int i = 0; i < preview.length; i++) {
            assertEquals(details[i], ((TextView) frames.getChildAt(0).findViewById(preview[i])).getText().toString());
        }
        assertNotNull(((ImageView) frames.getChildAt(0).findViewById(R.id.imgLogo)).getDrawable());
        frames.scrollToPosition(2);
        frames();
        View third = frames.getLayoutManager().findViewByPosition(2);
        long t = SystemClock.uptimeMillis();
        // A tap 5 px inside the third frame's corner selects it, and position 2 is stored as
        // template 3.
        frames.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, third.getLeft() + 5, third.getTop() + 5, 0));
        frames.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, third.getLeft() + 5, third.getTop() + 5, 0));
        assertEquals(3, BuisnessUtil.getTemplate(frame));

        // nextbtn is tapped again before each of the three actions that follow.
        frame.findViewById(R.id.nextbtn).performClick();
        frame.findViewById(R.id.share).performClick();
        TestServer.waitFor(() -> shadowOf(frame).peekNextStartedActivity() != null);
        Intent sent = shadowOf(frame).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(streamed(frame, sent).getWidth() > 0);
        // Installing a package record under that name makes the app find it on the device, which
        // the send action needs.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(frame.getPackageManager()).installPackage(whatsapp);
        frame.findViewById(R.id.nextbtn).performClick();
        frame.findViewById(R.id.whatsapp).performClick();
        TestServer.waitFor(() -> shadowOf(frame).peekNextStartedActivity() != null);
        assertEquals("com.whatsapp", ((Intent) shadowOf(frame).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        frame.findViewById(R.id.nextbtn).performClick();
        frame.findViewById(R.id.save).performClick();
        // The save toast contains the file name, which holds "KS_"; the path after "At: " must
        // decode as an image.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("KS_"));
        assertNotNull(BitmapFactory.decodeFile(ShadowToast.getTextOfLatestToast().replaceFirst(".*At: ", "")));
    }

    @Test
    public void anEmptyBusinessNameIsRefused() throws Exception {
        PersonalInfo info = Robolectric.buildActivity(PersonalInfo.class).setup().get();
        ((EditText) info.findViewById(R.id.etBusinessMobile)).setText("98450 12345");
        // Next with a mobile number but no business name sets an error on the name field, keeps
        // the screen open and stores an empty name.
        info.findViewById(R.id.txtNext).performClick();
        frames();
        assertNotNull(((EditText) info.findViewById(R.id.etBusinessName)).getError());
        assertFalse(info.isFinishing());
        assertEquals("", BuisnessUtil.getFirmName(info));
    }

    /** The first row of the given type in the home tab's popular feed. */
    public static View homeRow(DashBoard dash, int type) throws InterruptedException {
        // A one-element array lets the lambda keep the feed it finds across polls.
        RecyclerView[] feed = new RecyclerView[1];
        TestServer.waitFor(() -> {
            Fragment home = dash.getSupportFragmentManager().findFragmentById(R.id.dash_container);
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof MainImageNew && f.getView() != null && feed[0] == null) feed[0] = f.getView().findViewById(R.id.main_recycler);
            }
            // More than two items means feed rows are bound, not just a header or footer.
            return feed[0] != null && feed[0].getAdapter() != null && feed[0].getAdapter().getItemCount() > 2;
        });
        ((ViewPager) dash.findViewById(R.id.viewpager)).setCurrentItem(0);
        int position = 0;
        while (feed[0].getAdapter().getItemViewType(position) != type) position++;
        feed[0].scrollToPosition(position);
        frames();
        return feed[0].findViewHolderForAdapterPosition(position).itemView;
    }

    /** The picture a share intent carries. */
    static Bitmap streamed(Context context, Intent share) throws IOException {
        // The stream behind the share intent's EXTRA_STREAM is closed after decoding, and a stream
        // that is not an image decodes to null.
        try (InputStream in = context.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
