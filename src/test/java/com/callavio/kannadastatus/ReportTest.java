/*
 * Checks that the report dialog on the detail screens sends a report to the backend only when it
 * is confirmed and the device is online. Every read of the count through updateCount adds one
 * report itself, so each expected value adds one for each read made since the value it is compared
 * with.
 */
package com.callavio.kannadastatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.callavio.kannadastatus.api.MovieService;
import com.callavio.kannadastatus.api.RetrofitManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * The backend's report count of a status. The backend only tells it when it counts one more,
     * so each look adds one report.
     */
    static int reports(int id) throws Exception {
        // Calls updateCount with the id and the fixed arguments 2 and 1, then parses the body as
        // an integer; a body that is not a number throws.
        return Integer.parseInt(new RetrofitManager(RuntimeEnvironment.getApplication()).getRetrofit()
                .create(MovieService.class).updateCount(id, 2, 1).execute().body());
    }

    /** Lets a second go by on the main looper, time enough for a request that should not be made. */
    static void settle() throws InterruptedException {
        // Fifty rounds of 20 ms of main-looper time plus a 20 ms sleep let both posted callbacks
        // and background threads act.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Taps the report icon and then the dialog's button. */
    static void report(Activity detail, int button) {
        detail.findViewById(R.id.card_option_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        // Either button is expected to close the dialog.
        assertEquals(false, dialog.isShowing());
    }

    @Test
    public void aReportIsSentAndCountedAndCancelSendsNothing() throws Exception {
        DetailTextNew detail = DetailsTest.open(DetailTextNew.class);
        int id = DetailsTest.shown(detail).getId();
        int before = reports(id);
        report(detail, R.id.signup_button);
        assertEquals("Report is submitted !! We will review and remove post if found violating our policy !!", ShadowToast.getTextOfLatestToast());
        // looks counts the polls, each of which adds one, and the report adds one more, so the
        // first poll expects before + 2 and the second before + 3.
        int[] looks = {0};
        TestServer.waitFor(() -> {
            try {
                return reports(id) == before + ++looks[0] + 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // This read adds one, and after cancel only the next read should add another, so after + 1
        // shows that cancel sent nothing.
        int after = reports(id);
        report(detail, R.id.cancel);
        settle();
        assertEquals(after + 1, reports(id));
    }

    @Test
    public void offlineNothingIsSent() throws Exception {
        DetailImageNew detail = DetailsTest.open(DetailImageNew.class);
        int id = DetailsTest.shown(detail).getId();
        int before = reports(id);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the device looks offline; the network is restored before the
        // count is read, and that count should be before + 1 from the read alone.
        shadowOf(cm).setActiveNetworkInfo(null);
        report(detail, R.id.signup_button);
        settle();
        shadowOf(cm).setActiveNetworkInfo(network);
        assertEquals(before + 1, reports(id));
    }
}
