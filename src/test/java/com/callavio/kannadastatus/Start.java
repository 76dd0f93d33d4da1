package com.callavio.kannadastatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): runs the launcher under Robolectric, follows it to the screen that
 * opens, prints that screen's visible texts and saves a picture of it to target/start-screen.png.
 * Not a test: its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        TestServer.start();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View button = screen.findViewById(R.id.introbutton);
        // On a first start each click moves one slide on, until a screen is started; on a later
        // start the button is hidden and nothing is clicked.
        while (button.getVisibility() == View.VISIBLE && shadowOf(screen).peekNextStartedActivity() == null) {
            button.performClick();
        }
        settle(3000);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Null when the splash has started nothing; the splash itself is then printed.
        if (next != null) {
            screen = Robolectric.buildActivity(DashBoard.class, next).setup().get();
        }
        settle(6000);
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        // Needs a laid-out decor view: createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Saved " + out.getAbsolutePath());
    }

    /** Runs the main looper for a while so that network answers and image loads arrive. */
    static void settle(long millis) throws InterruptedException {
        // Each pass moves the looper clock and the wall clock on by 50 ms, so 3000 ms is about 60
        // passes while network threads deliver.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden; its whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
