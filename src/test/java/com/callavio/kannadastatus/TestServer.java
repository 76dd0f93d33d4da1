package com.callavio.kannadastatus;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.google.firebase.FirebaseApp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

/**
 * Starts the backend stand-in (stubs/server) once, on the port of the app's server_url setting,
 * and sets up the host for a test.
 */
public final class TestServer {

    /**
     * Each Robolectric sandbox loads its own copy of this class, so this field alone cannot tell
     * whether a server runs; the system property can.
     */
    static backend.Server server;

    public static synchronized void start() throws IOException {
        // Frames wait for the clock, as on a device: the app's endless view animations (the
        // magazine card's zoom loop) would otherwise run without end inside one idle().
        ShadowChoreographer.setPaused(true);
        // As on a device, the public folders (Pictures) lie in the external storage that the app's
        // FileProvider shares; each test has new folders, so FileProvider forgets the old ones.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The real FirebaseApp keeps the first test's app, and with it the sign-in stand-in's user:
        // each test starts signed out.
        FirebaseApp.getInstance().getApplicationContext().getSharedPreferences("sign-in", 0).edit().clear().commit();
        // The setup above runs for every test; only the server starts once per run.
        if (server != null || System.getProperty("backend.running") != null) {
            return;
        }
        // server_url must name its port: Uri.getPort gives -1 when it does not.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
        File data = Files.createTempDirectory("server-data").toFile();
        // The port is the app's setting: another test run on this machine may hold it for a while.
        for (int tries = 0; server == null; tries++) {
            try {
                server = backend.Server.start(port, data);
            } catch (BindException busy) {
                // 1200 tries, 500 ms apart, wait about ten minutes before the BindException is
                // passed on.
                if (tries > 1200) {
                    throw busy;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // An interrupt ends the wait as an IOException, the one exception start
                    // declares.
                    throw new IOException(e);
                }
            }
        }
        // Other sandboxes of this run (their own copy of this class) use the same server.
        System.setProperty("backend.running", String.valueOf(port));
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), or fails. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The limit is ten seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each pass moves the looper clock 20 ms and sleeps 20 ms, so background threads can
            // post their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
