package com.callavio.kannadastatus.fact;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.ui.GlideImageLoader;
import com.callavio.kannadastatus.utils.ShareUtil;
import com.callavio.kannadastatus.utils.ViewImage;

/**
 * A fact's article image ("imageurl") full screen under its title, with a share button that
 * shares the image with the category's share link ("shareurl"), as the fact card does.
 */
public class ImagePreview extends AppCompatActivity {
    ImageView image;
    String shareurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));
        // May be null when the extra is absent; it is passed on as it is.
        shareurl = intent.getStringExtra("shareurl");
        image = findViewById(R.id.image);
        new GlideImageLoader(image).loadSimple(intent.getStringExtra("imageurl"), null);

        findViewById(R.id.shareView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 26 the view is drawn synchronously; from API 26 the screenshot
                // arrives in a callback, as in FactAdpter.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // Shares what the ImageView shows, at its size; before the image has loaded
                    // that is an empty view.
                    ShareUtil.shareImageWithOverlay(ViewImage.Companion.getScreenShot(image), ImagePreview.this, shareurl);
                } else {
                    ViewImage.Companion.getScreenShotFromView(image, ImagePreview.this, bitmap -> {
                        ShareUtil.shareImageWithOverlay(bitmap, ImagePreview.this, shareurl);
                        // The callback is a Kotlin function returning Unit, so the Java lambda
                        // returns null.
                        return null;
                    });
                }
            }
        });
    }
}
