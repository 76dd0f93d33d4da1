/*
 * OkHttp request body that streams the file to the sink in 4096-byte chunks while writeTo runs on
 * the caller's thread. It posts uploadStart, a percentage after each chunk and then onFinish or
 * onError to the main looper, so the callbacks can touch views.
 */
package com.callavio.kannadastatus.vidup;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file upload that tells its UploadCallbacks, on the main thread, how far the upload has got.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int BUFFER_SIZE = 4096;

    private final File file;
    private final UploadCallbacks listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();

        void uploadStart();
    }

    public ProgressRequestBody(File file, UploadCallbacks listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("video/*");
    }

    @Override
    public long contentLength() {
        // OkHttp sends this as the length, so it has to match the bytes writeTo writes.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long length = file.length();
        byte[] buffer = new byte[BUFFER_SIZE];
        long uploaded = 0;
        handler.post(listener::uploadStart);
        try (FileInputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // Multiplies before dividing, in long arithmetic: 10,000 of 40,000 bytes gives 25.
                // An empty file never enters the loop, so there is no division by zero.
                final int percentage = (int) (100 * uploaded / length);
                handler.post(() -> listener.onProgressUpdate(percentage));
            }
        } catch (IOException e) {
            handler.post(listener::onError);
            // Rethrown after onError is posted, so OkHttp fails the call too; onFinish is not
            // posted then.
            throw e;
        }
        handler.post(listener::onFinish);
    }
}
