// Stand-in for Firebase Crashlytics' com.google.firebase.crashlytics.FirebaseCrashlytics: records non-fatal
// exceptions to the device log (there is no crash-report service to send them to).
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        // Only logged here; Crashlytics uploads it.
        Log.w("FirebaseCrashlytics", "Non-fatal exception recorded", throwable);
    }
}
