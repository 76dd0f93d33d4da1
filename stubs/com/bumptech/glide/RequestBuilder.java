// Stand-in for Glide's com.bumptech.glide.RequestBuilder: loads a model (an http(s) URL, a file path or File, a
// content/file/resource Uri, a drawable resource id or a Bitmap) into an ImageView or a Target. The placeholder
// is shown at once; the image is fetched and decoded (downsampled to the target size) on a background thread,
// the transformation is applied, and the result, or the error drawable on failure, is posted to the main thread.
// A newer load into the same ImageView supersedes an older one.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {

    private static final ExecutorService SOURCE_EXECUTOR = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "glide-source");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /** The latest load started into each ImageView (main thread only). */
    private static final Map<ImageView, Object> VIEW_LOADS = new WeakHashMap<>();

    private final Context context;
    private final Class<TranscodeType> transcodeClass;
    private Object model;
    private RequestListener<TranscodeType> requestListener;

    RequestBuilder(Context context, Class<TranscodeType> transcodeClass) {
        this.context = context;
        this.transcodeClass = transcodeClass;
    }

    public RequestBuilder<TranscodeType> load(String string) {
        model = string;
        return this;
    }

    public RequestBuilder<TranscodeType> load(Uri uri) {
        model = uri;
        return this;
    }

    public RequestBuilder<TranscodeType> load(File file) {
        model = file;
        return this;
    }

    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        model = resourceId;
        return this;
    }

    public RequestBuilder<TranscodeType> load(Bitmap bitmap) {
        model = bitmap;
        return this;
    }

    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        this.requestListener = requestListener;
        return this;
    }

    /**
     * Glide's into(ImageView) adds a crop or fit transformation chosen from the view's scale type
     * when none is set; this stub adds none and draws the decoded bitmap as it is.
     */
    public Target<TranscodeType> into(final ImageView view) {
        Target<TranscodeType> target = new Target<TranscodeType>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                view.setImageDrawable(errorDrawable);
            }

            @Override
            public void onResourceReady(TranscodeType resource, Transition<? super TranscodeType> transition) {
                if (resource instanceof Bitmap) view.setImageBitmap((Bitmap) resource);
                else view.setImageDrawable((Drawable) resource);
            }
        };
        start(target, view);
        return target;
    }

    public <Y extends Target<TranscodeType>> Y into(Y target) {
        start(target, null);
        return target;
    }

    /**
     * Glide throws when into is called off the main thread; this stub has no such check.
     */
    private void start(final Target<TranscodeType> target, final ImageView view) {
        final Object load = new Object();
        if (view != null) VIEW_LOADS.put(view, load);
        target.onLoadStarted(drawable(placeholderId));

        int width = overrideWidth;
        int height = overrideHeight;
        // Glide waits until the ImageView has been laid out before it loads; this stub starts at
        // once and, when the view has no size yet and no override is set, decodes without
        // downsampling.
        if (width == Target.SIZE_ORIGINAL && view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            width = view.getWidth();
            height = view.getHeight();
        }
        final int outWidth = width;
        final int outHeight = height;
        final Object model = this.model;
        final Transformation<Bitmap> transformation = this.transformation;
        final RequestListener<TranscodeType> listener = requestListener;
        final int failureId = errorId != 0 ? errorId : placeholderId;

        // Unlike Glide, this stub keeps no memory or disk cache, so every load fetches and decodes
        // its model again.
        SOURCE_EXECUTOR.execute(() -> {
            Bitmap result = null;
            GlideException failure = null;
            try {
                result = decode(model, outWidth, outHeight);
                if (transformation != null) {
                    final Bitmap decoded = result;
                    result = transformation.transform(context, () -> decoded, outWidth, outHeight).get();
                }
            } catch (Exception e) {
                failure = new GlideException("Failed to load " + model, e);
            }
            final Bitmap bitmap = result;
            final GlideException error = failure;
            MAIN_HANDLER.post(() -> {
                if (view != null) {
                    if (VIEW_LOADS.get(view) != load) return;
                    VIEW_LOADS.remove(view);
                }
                if (error != null) {
                    if (listener == null || !listener.onLoadFailed(error, model, target, true)) {
                        target.onLoadFailed(drawable(failureId));
                    }
                    return;
                }
                TranscodeType resource = transcodeClass.cast(transcodeClass == Bitmap.class
                        ? bitmap : new BitmapDrawable(context.getResources(), bitmap));
                DataSource dataSource = model.toString().startsWith("http") ? DataSource.REMOTE : DataSource.LOCAL;
                if (listener == null || !listener.onResourceReady(resource, model, target, dataSource, true)) {
                    target.onResourceReady(resource, null);
                }
            });
        });
    }

    private Drawable drawable(int resourceId) {
        return resourceId == 0 ? null : ContextCompat.getDrawable(context, resourceId);
    }

    private Bitmap decode(Object model, int width, int height) throws IOException {
        if (model == null) throw new IOException("Received null model");
        if (model instanceof Bitmap) return (Bitmap) model;
        if (model instanceof Integer) {
            Drawable drawable = ContextCompat.getDrawable(context, (Integer) model);
            if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
            return bitmap;
        }
        byte[] data = fetch(model);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sampleSize = 1;
        if (width > 0 && height > 0) {
            while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) throw new IOException("Cannot decode an image from " + model);
        return bitmap;
    }

    private byte[] fetch(Object model) throws IOException {
        if (model instanceof File) return readAll(new FileInputStream((File) model));
        String source = model.toString();
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(2500);
            connection.setReadTimeout(2500);
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + source);
                }
                return readAll(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        }
        if (scheme == null) return readAll(new FileInputStream(source));
        if ("file".equals(scheme)) return readAll(new FileInputStream(uri.getPath()));
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Cannot open " + source);
        return readAll(in);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
