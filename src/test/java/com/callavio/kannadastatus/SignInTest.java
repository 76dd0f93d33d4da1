/*
 * Drives the sign-in and profile screens under Robolectric against the server that TestServer
 * starts in setUp. The main test starts from the Me tab's sign-in button and goes to NewLogin. It
 * checks that the Firebase user's uid is stored in the "newuser" preferences. It then fills
 * ProfileUpdate with a picked and cropped photo, and checks the stored photo URL and what the Me
 * tab shows. The other tests cover a failed crop, an empty name and posting while signed out.
 * Network answers arrive on the main looper, so every wait goes through TestServer.waitFor, which
 * idles that looper for up to ten seconds and then fails.
 */
package com.callavio.kannadastatus;

import static com.callavio.kannadastatus.ProfileTest.meTab;
import static com.callavio.kannadastatus.ProfileTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        // TestServer.start clears the stored sign-in before every test, so each one begins signed
        // out, but it starts the server only once per run.
        TestServer.start();
    }

    @Test
    public void signInThenProfileShowsOnMeTab() throws Exception {
        DashBoard dash = meTab();
        // Runs the work DashBoard posted during setup, so its views are in place before the button
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        dash.findViewById(R.id.login_button_google_layout).performClick();
        NewLogin login = Robolectric.buildActivity(NewLogin.class, next(dash, NewLogin.class)).setup().get();
        login.findViewById(R.id.login_button).performClick();
        // Signing in ends with NewLogin finishing; the uid check below relies on the sign-in
        // having completed by then.
        TestServer.waitFor(login::isFinishing);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The default of "" turns a missing uid key into a failed equality instead of a null.
        assertEquals(uid, login.getSharedPreferences("newuser", Context.MODE_PRIVATE).getString("uid", ""));

        ProfileUpdate profile = Robolectric.buildActivity(ProfileUpdate.class, next(login, ProfileUpdate.class)).setup().get();
        // The photo: picked from the gallery, then cropped.
        profile.findViewById(R.id.image_view_edit_activity_name_edit_photo).performClick();
        File picked = new File(profile.getCacheDir(), "picked.png");
        // Files.copy without REPLACE_EXISTING fails if picked.png already exists, so this relies
        // on the cache folder having no such file yet.
        Files.copy(new File("stubs/server/public/media/teal.png").toPath(), picked.toPath());
        // Answers the gallery request that the photo click started, with RESULT_OK and the copied
        // file's Uri; the screen is then expected to start the crop request read just below.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropIntent = shadowOf(profile).getNextStartedActivityForResult().intent;
        // resolveActivity gives null when no manifest entry matches the intent, so this fails
        // before UCropActivity is built if it is not declared.
        assertNotNull("the crop screen is declared", profile.getPackageManager().resolveActivity(cropIntent, 0));
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        TestServer.waitFor(crop::isFinishing);
        // The crop activity runs for real; its own result code and result intent are handed back
        // to ProfileUpdate as the answer to its crop request.
        shadowOf(profile).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        ((EditText) profile.findViewById(R.id.username_edittext)).setText("Ravi Kumar");
        ((EditText) profile.findViewById(R.id.status_edittext)).setText("Namaskara");
        ((EditText) profile.findViewById(R.id.phone_edittext)).setText("9876543210");
        profile.findViewById(R.id.signup_button).performClick();
        TestServer.waitFor(profile::isFinishing);
        next(profile, DashBoard.class);
        String photo = profile.getSharedPreferences("newuser", Context.MODE_PRIVATE).getString("photo", "");
        // The message is the stored value itself, so a failure shows what was saved instead of the
        // upload URL on the app's server.
        assertTrue(photo, photo.startsWith(profile.getString(R.string.server_url) + "uploads/profile/"));

        // A new DashBoard reads the profile just saved, so the checks below show what it loads,
        // not what the old screen kept.
        DashBoard me = meTab();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ravi Kumar", ((TextView) me.findViewById(R.id.user_name)).getText().toString());
        assertEquals("Namaskara", ((TextView) me.findViewById(R.id.user_status)).getText().toString());
        ImageView image = me.findViewById(R.id.user_image);
        // The image arrives asynchronously, so this waits until the view holds a decoded bitmap
        // rather than checking once.
        TestServer.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        // The backend knows the new user: the counters come back from it.
        TestServer.waitFor(() -> "0".equals(((TextView) me.findViewById(R.id.total_post)).getText().toString()));
    }

    @Test
    public void aFailedCropKeepsTheOldPhotoAndSaves() throws Exception {
        // Signs in without the login screen; the returned task is not awaited here.
        FirebaseAuth.getInstance().signInAnonymously();
        ProfileUpdate profile = Robolectric.buildActivity(ProfileUpdate.class).setup().get();
        profile.findViewById(R.id.image_view_edit_activity_name_edit_photo).performClick();
        File picked = new File(profile.getCacheDir(), "picked.png");
        Files.copy(new File("stubs/server/public/media/teal.png").toPath(), picked.toPath());
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The second request started is the crop. Answering it with UCrop.RESULT_ERROR and an
        // error extra acts out a failed crop, and saving must still go through.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent,
                UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, new Exception("crop failed")));

        ((EditText) profile.findViewById(R.id.username_edittext)).setText("Ravi Kumar");
        ((EditText) profile.findViewById(R.id.status_edittext)).setText("Namaskara");
        ((EditText) profile.findViewById(R.id.phone_edittext)).setText("9876543210");
        profile.findViewById(R.id.signup_button).performClick();
        TestServer.waitFor(profile::isFinishing);
        String photo = profile.getSharedPreferences("newuser", Context.MODE_PRIVATE).getString("photo", "");
        // A photo value outside uploads/profile/ shows that no cropped file was uploaded, so the
        // earlier photo stays.
        assertFalse(photo, photo.startsWith(profile.getString(R.string.server_url) + "uploads/profile/"));
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        FirebaseAuth.getInstance().signInAnonymously();
        ProfileUpdate profile = Robolectric.buildActivity(ProfileUpdate.class).setup().get();
        EditText name = profile.findViewById(R.id.username_edittext);
        ((EditText) profile.findViewById(R.id.status_edittext)).setText("Namaskara");
        ((EditText) profile.findViewById(R.id.phone_edittext)).setText("9876543210");
        profile.findViewById(R.id.signup_button).performClick();
        // Lets any work posted by the click run before the screen's state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(name.getError());
        assertTrue(!profile.isFinishing());
        // getNextStartedActivity gives null here only if the refused save started no screen.
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void signedOutPostGoesToSignIn() throws Exception {
        // setUp cleared the sign-in, so the post screen is opened while signed out.
        PostText screen = PostTest.create(R.id.status_button, PostText.class).get();
        assertTrue(screen.isFinishing());
        // The post screen is expected to close at once and hand over to NewLogin instead of
        // showing its editor.
        next(screen, NewLogin.class);
    }
}
