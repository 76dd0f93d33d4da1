/*
 * Drives the CustomStatus card editor through Robolectric. The main case goes from a home feed row
 * to the detail screen to the card, then checks that pattern, text colour, gallery image, font,
 * size and aspect ratio change the card. It also checks that share and save produce a bitmap as
 * wide as the rendered textout view, and that frame hands the saved card to FrameActivity. Other
 * cases check that frame without a firm name leads to PersonalInfo, and that marked words stay
 * bold and the random style sizes words. Image decoding goes through the
 * FramesTest.FileImageDecoder shadow.
 */
package com.callavio.kannadastatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.callavio.kannadastatus.customframe.FrameActivity;
import com.callavio.kannadastatus.customframe.PersonalInfo;
import com.callavio.kannadastatus.utils.BuisnessUtil;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

/** A text status made into an image card (CustomStatus). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FramesTest.FileImageDecoder.class)
public class CardsTest {

    @Before
    public void setUp() throws Exception {
        // Each case starts TestServer before it builds any screen, because DashBoard and
        // FrameActivity fill their lists from it during the case.
        TestServer.start();
    }

    @Test
    public void textStatusBecomesACardToShareSaveAndFrame() throws Exception {
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        View row = FramesTest.homeRow(dash, 0);
        // The row's text is captured before the tap so the card can be shown to carry the same
        // status after passing through DetailTextNew.
        String text = ((TextView) row.findViewById(R.id.full_text)).getText().toString();
        row.findViewById(R.id.mainClick).performClick();
        // getNextStartedActivity hands back the intent the row tap fired; building the activity
        // from it reproduces exactly the extras a real tap passes.
        DetailTextNew detail = Robolectric.buildActivity(DetailTextNew.class, shadowOf(dash).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.postShareCustom).performClick();
        CustomStatus card = Robolectric.buildActivity(CustomStatus.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // Lets 100 ms of main-looper time pass so layout and posted work settle before views are
        // measured or read.
        frames();
        TextView status = card.findViewById(R.id.posttext);
        assertEquals(text, status.getText().toString());

        // Pattern, text background colour, gallery image, font, size and ratio change the card.
        card.findViewById(R.id.btn_back_color).performClick();
        assertNotNull(((ImageView) card.findViewById(R.id.backimageColor)).getDrawable());
        card.findViewById(R.id.btn_backcolor).performClick();
        frames();
        // The colour dialog is the latest dialog; its slider is touched directly because the
        // colour comes from a touch position.
        View slider = ShadowDialog.getLatestDialog().findViewById(R.id.color_slider);
        long t = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at half the slider's width picks a colour; the status's
        // GradientDrawable background must then hold exactly the colour the seek bar reports.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, 1, 0));
        assertEquals(((ColorSeekBar) slider).getColor(), ((GradientDrawable) status.getBackground()).getColor().getDefaultColor());
        ShadowDialog.getLatestDialog().dismiss();
        card.findViewById(R.id.btn_back).performClick();
        Intent pick = shadowOf(card).getNextStartedActivity();
        // The gallery pick is answered with RESULT_OK and a content Uri from image(), after which
        // imagelayout must be visible and backimage must hold a drawable.
        shadowOf(card).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image(card)));
        assertEquals(View.VISIBLE, card.findViewById(R.id.imagelayout).getVisibility());
        assertNotNull(((ImageView) card.findViewById(R.id.backimage)).getDrawable());
        Typeface first = status.getTypeface();
        card.findViewById(R.id.btn_fonts).performClick();
        card.findViewById(R.id.btn_fonts).performClick();
        // Only inequality with the starting typeface is checked after two font taps.
        assertNotEquals(first, status.getTypeface());
        float size = status.getTextSize();
        card.findViewById(R.id.btn_txt_property).performClick();
        // textSizeIncrease in the text property dialog must grow the status text; ok then closes
        // that dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.textSizeIncrease).performClick();
        assertTrue(status.getTextSize() > size);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        View out = card.findViewById(R.id.textout);
        card.findViewById(R.id.btn_as).performClick();
        card.findViewById(R.id.ar5).performClick();
        frames();
        // After ar5 and a settle, textout's height over width must be 16/9 within 0.02: a 720 px
        // wide view must be between about 1266 and 1294 px tall.
        assertEquals(16f / 9, (float) out.getHeight() / out.getWidth(), 0.02);

        // Share sends the rendered card; save writes it to Pictures.
        card.findViewById(R.id.addfab).performClick();
        // The started intent is a chooser, so the real send intent is read from its EXTRA_INTENT.
        card.findViewById(R.id.share).performClick();
        Intent sent = shadowOf(card).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", sent.getType());
        // The streamed image must be as wide as textout, showing the shared bitmap is the rendered
        // card at full width.
        assertEquals(out.getWidth(), FramesTest.streamed(card, sent).getWidth());
        card.findViewById(R.id.addfab).performClick();
        card.findViewById(R.id.save).performClick();
        // The save toast ends with "At: " and the path; replaceFirst strips everything up to that
        // marker, leaving just the file path.
        String saved = ShadowToast.getTextOfLatestToast().replaceFirst(".*At: ", "");
        assertTrue(saved.startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()));
        // Decoding the saved file confirms a readable image was written, again as wide as textout.
        assertEquals(out.getWidth(), android.graphics.BitmapFactory.decodeFile(saved).getWidth());

        // With business details, frame hands the saved card to FrameActivity.
        BuisnessUtil.setFirmName(card, "Ravi Stores");
        card.findViewById(R.id.frame).performClick();
        Intent frame = shadowOf(card).getNextStartedActivity();
        assertEquals(FrameActivity.class.getName(), frame.getComponent().getClassName());
        // frompath must be 1; the default 0 would show up if the extra were absent.
        assertEquals(1, frame.getIntExtra("frompath", 0));
        FrameActivity framed = Robolectric.buildActivity(FrameActivity.class, frame).setup().get();
        RecyclerView frames = framed.findViewById(R.id.rvFrames);
        // FrameActivity fills its frames list from the server, so the check waits until at least
        // one frame is laid out.
        TestServer.waitFor(() -> frames.getChildCount() > 0);
        // The sample's intrinsic width matching textout shows the frame was built from the saved
        // card.
        assertEquals(out.getWidth(), ((ImageView) frames.getChildAt(0).findViewById(R.id.imgContentSample)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void withoutBusinessDetailsFrameAsksForThem() throws Exception {
        // The "status" extra starts the editor without the feed. No firm name is set in this case,
        // so frame shows a dialog whose frame_button opens PersonalInfo.
        CustomStatus other = Robolectric.buildActivity(CustomStatus.class, new Intent().putExtra("status", "Hi")).setup().get();
        other.findViewById(R.id.frame).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.frame_button).performClick();
        assertEquals(PersonalInfo.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void markedWordsStayBoldAndTheRandomStyleSizesWords() throws Exception {
        CustomStatus card = Robolectric.buildActivity(CustomStatus.class, new Intent().putExtra("status", "a *bold* c")).setup().get();
        TextView status = card.findViewById(R.id.posttext);
        Spanned text = (Spanned) status.getText();
        StyleSpan[] bold = text.getSpans(0, text.length(), StyleSpan.class);
        // "a *bold* c" must yield exactly one StyleSpan.
        assertEquals(1, bold.length);
        // trim allows the span to include spaces around the word.
        assertEquals("bold", text.subSequence(text.getSpanStart(bold[0]), text.getSpanEnd(bold[0])).toString().trim());
        card.findViewById(R.id.btn_rand).performClick();
        Spanned styled = (Spanned) status.getText();
        // After btn_rand, at least one span must scale text by 1.5.
        assertTrue(Arrays.stream(styled.getSpans(0, styled.length(), RelativeSizeSpan.class)).anyMatch(s -> s.getSizeChange() == 1.5f));
    }

    /** A picture as a gallery app hands it over: a content Uri. */
    static Uri image(Activity activity) throws Exception {
        // A 60x40 PNG is written to the cache dir and exposed through the FileProvider authority
        // com.callavio.kannadastatus.
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return FileProvider.getUriForFile(activity, "com.callavio.kannadastatus", file);
    }

    static void frames() {
        // Advances the main looper clock 100 ms and runs every task due by then, including
        // postDelayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
