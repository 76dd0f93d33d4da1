// Stand-in for uCrop's com.yalantis.ucrop.UCropActivity. The library shows a screen where the user moves and
// scales the crop frame; the stand-in crops at once: the centre of the source image at the requested aspect
// ratio, scaled down to the maximum result size, written to the destination Uri in the requested format and
// quality. It returns RESULT_OK with the output Uri, or UCrop.RESULT_ERROR with the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = getIntent().getExtras();
        new Thread(() -> {
            try {
                crop(extras);
                runOnUiThread(() -> finishWith(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, extras.<Uri>getParcelable(UCrop.EXTRA_OUTPUT_URI))));
            } catch (Exception e) {
                runOnUiThread(() -> finishWith(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e)));
            }
        }).start();
    }

    private void finishWith(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    private void crop(Bundle extras) throws IOException {
        Uri source = extras.getParcelable(UCrop.EXTRA_INPUT_URI);
        Uri destination = extras.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        Bitmap bitmap;
        try (InputStream in = "file".equals(source.getScheme()) ? new FileInputStream(source.getPath()) : getContentResolver().openInputStream(source)) {
            // BitmapFactory.decodeStream ignores the EXIF orientation tag, so a photo stored
            // sideways is cropped and saved as stored, unlike uCrop, which reads the EXIF
            // orientation and rotates the image before cropping.
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IOException("Cannot decode an image from " + source);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float ratioX = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_X);
        float ratioY = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y);
        if (ratioX > 0 && ratioY > 0) {
            if (width * ratioY > height * ratioX) width = Math.round(height * ratioX / ratioY);
            else height = Math.round(width * ratioY / ratioX);
        }
        float scale = 1f;
        int maxWidth = extras.getInt(UCrop.EXTRA_MAX_SIZE_X);
        int maxHeight = extras.getInt(UCrop.EXTRA_MAX_SIZE_Y);
        if (maxWidth > 0 && maxHeight > 0) scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height, matrix, true);

        Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(extras.getString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, "JPEG"));
        int quality = extras.getInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
        try (OutputStream out = "file".equals(destination.getScheme()) ? new FileOutputStream(destination.getPath()) : getContentResolver().openOutputStream(destination)) {
            if (!cropped.compress(format, quality, out)) throw new IOException("Cannot write " + destination);
        }
    }
}
