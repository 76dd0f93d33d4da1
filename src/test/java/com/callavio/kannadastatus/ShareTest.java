/*
 * Checks the copy, share and WhatsApp buttons of the text detail screen, and the save and share
 * buttons of the image detail screen. Each action is checked on the device through the clipboard,
 * started intents, saved files and the content URI. It is also checked on the backend, where the
 * status's share count is read with onServer before the taps and polled after them.
 */
package com.callavio.kannadastatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;

import com.callavio.kannadastatus.api.MovieService;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.models.StatusReadNew;
import com.callavio.kannadastatus.utils.UserStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Application context, set in setUp before each test.
     */
    Context app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** The status as the backend has it now (a curated status among its category's most liked). */
    static StatusReadNew onServer(StatusReadNew status) throws Exception {
        // Looks the status up by id in the first page of the trending list for its category and
        // type; if it is not there, the test fails.
        for (StatusReadNew s : new RetrofitManager(RuntimeEnvironment.getApplication()).getRetrofit().create(MovieService.class)
                .getTrendCatStatus(status.getCat(), status.getType(), 0).execute().body().getResults()) {
            if (s.getId() == status.getId()) return s;
        }
        throw new AssertionError("not on the server: " + status.getId());
    }

    @Test
    public void aTextIsCopiedSharedAndSentToWhatsApp() throws Exception {
        DetailTextNew detail = DetailsTest.open(DetailTextNew.class);
        StatusReadNew status = DetailsTest.shown(detail);
        // The expected text is the status, a blank line, the configured share string, " :- ", then
        // server_url followed by pages/about.html.
        String sent = status.getStatus() + "\n\n" + UserStatus.getConfig(app).getSharestring() + " :- "
                + app.getString(R.string.server_url) + "pages/about.html";  // the category's share link
        int shares = onServer(status).getSharecount();

        // On the text screen likeViewll copies the text. The first count awaited after it is
        // shares + 1, reached by the share tap, so the copy is expected to leave the count alone.
        detail.findViewById(R.id.likeViewll).performClick();
        assertEquals(sent, app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        detail.findViewById(R.id.postShareButton).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(sent, share.getStringExtra(Intent.EXTRA_TEXT));
        TestServer.waitFor(() -> onServerCount(status) == shares + 1);

        // Registering a package named com.whatsapp lets the WhatsApp button find it and start an
        // intent aimed at that package.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        detail.findViewById(R.id.postShareWhatsButton).performClick();
        Intent toWhatsapp = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.whatsapp", toWhatsapp.getPackage());
        assertEquals(sent, toWhatsapp.getStringExtra(Intent.EXTRA_TEXT));
        TestServer.waitFor(() -> onServerCount(status) == shares + 2);
    }

    /**
     * Wraps onServer's checked exceptions so it can be polled from a waitFor lambda.
     */
    static int onServerCount(StatusReadNew status) {
        try {
            return onServer(status).getSharecount();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void withoutWhatsAppNothingIsSentToIt() throws Exception {
        DetailTextNew detail = DetailsTest.open(DetailTextNew.class);
        // No WhatsApp package is installed here, so the tap must start nothing and show the toast
        // instead.
        detail.findViewById(R.id.postShareWhatsButton).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anImageIsSavedAfterThePermissionAndSharedThroughTheFileProvider() throws Exception {
        DetailImageNew detail = DetailsTest.open(DetailImageNew.class);
        StatusReadNew status = DetailsTest.shown(detail);
        int shares = onServer(status).getSharecount();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "KannadaStatus");
        // Waits until the image view has a width, so the save has an image to write.
        TestServer.waitFor(() -> detail.findViewById(R.id.mainImage).getWidth() > 0);

        // The first tap asks for the storage permission and saves nothing.
        detail.findViewById(R.id.likeViewll).performClick();
        // The request comes from the activity, and READ_MEDIA_IMAGES must be the first permission
        // asked for; the folder must either not exist or be empty.
        TestServer.waitFor(() -> shadowOf(detail).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(folder.exists() && folder.list().length > 0);
        // Once both media permissions are granted, the second tap writes exactly one non-empty
        // file into Pictures/KannadaStatus.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        detail.findViewById(R.id.likeViewll).performClick();
        assertEquals(1, folder.list().length);
        assertTrue(new File(folder, folder.list()[0]).length() > 0);

        detail.findViewById(R.id.postShareButton).performClick();
        // The started intent wraps the ACTION_SEND in EXTRA_INTENT. Its stream URI must use the
        // app's package as authority, and opening it through the content resolver must yield at
        // least one byte.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.callavio.kannadastatus", stream.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertTrue(in.read() >= 0);
        }
        // A save and a share each count as a share.
        TestServer.waitFor(() -> onServerCount(status) == shares + 3);
    }
}
