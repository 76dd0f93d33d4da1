// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuth: a local sign-in service. Signing in makes a
// local user with a generated uid; the signed-in uid is kept in the app's "sign-in" SharedPreferences file, so the
// user stays signed in across app restarts.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseAuth {

    private static final String PREFS = "sign-in";
    private static final String KEY_UID = "uid";

    private final SharedPreferences preferences;

    private FirebaseAuth(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The sign-in service of the default FirebaseApp, which must have been initialized. */
    public static FirebaseAuth getInstance() {
        return new FirebaseAuth(FirebaseApp.getInstance().getApplicationContext());
    }

    /** The signed-in user, or null when signed out. */
    public FirebaseUser getCurrentUser() {
        String uid = preferences.getString(KEY_UID, null);
        return uid == null ? null : new FirebaseUser(uid);
    }

    /**
     * Signs in a new local user with a generated uid, or keeps the user already signed in. The
     * returned task is already complete: read getResult() or add a listener.
     */
    public Task<AuthResult> signInAnonymously() {
        FirebaseUser user = getCurrentUser();
        if (user == null) {
            user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
            preferences.edit().putString(KEY_UID, user.getUid()).apply();
        }
        final FirebaseUser signedIn = user;
        // The task is already complete here, unlike Firebase, whose anonymous sign-in task
        // completes later, after the server replies.
        return Tasks.forResult((AuthResult) () -> signedIn);
    }
}
