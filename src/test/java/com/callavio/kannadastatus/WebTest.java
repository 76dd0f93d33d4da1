/*
 * Robolectric tests for the dashboard's web tab and the WebViewClient attached to its WebView.
 * setUp calls TestServer.start and builds DashBoard. It then takes the fourth pager page ("News")
 * as a WebFragment and keeps its view, its WebView and the client read back from the WebView's
 * shadow. Each test drives that client's callbacks directly instead of loading real pages. follow
 * checks that a URL is intercepted and returns the intent this started, so link routing can be
 * checked from the intent alone.
 */
package com.callavio.kannadastatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.callavio.kannadastatus.Fragments.OwnFragmentOnline;
import com.callavio.kannadastatus.web.WebActivity;
import com.callavio.kannadastatus.web.WebFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * JUnit makes a new instance for each test, so these fields are filled afresh by setUp every
     * time.
     */
    Context app;
    String server;
    View tab;
    WebView browser;
    WebViewClient client;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Expected URLs in the tests are built by appending relative paths to this string.
        server = app.getString(R.string.server_url);
        // The home tab's web page of the server's HtmlConfig ("News").
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        OwnFragmentOnline home = (OwnFragmentOnline) dash.getSupportFragmentManager().findFragmentById(R.id.dash_container);
        ViewPager pager = home.getView().findViewById(R.id.viewpager);
        // Waiting here keeps getAdapter from returning null in the assertion and cast below.
        TestServer.waitFor(() -> pager.getAdapter() != null);
        assertEquals("News", pager.getAdapter().getPageTitle(3));
        WebFragment web = (WebFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(3);
        // The fragment's view is needed for the WebView lookup, so setup blocks until it exists.
        TestServer.waitFor(() -> web.getView() != null);
        tab = web.getView();
        browser = tab.findViewById(R.id.browser);
        // Taking the client from the shadow lets tests call its callbacks synchronously with
        // hand-made arguments.
        client = shadowOf(browser).getWebViewClient();
    }

    /**
     * Fails unless the client claims the URL, then returns the next activity start recorded by
     * Robolectric, or null if none was started.
     */
    Intent follow(String url) {
        assertTrue(client.shouldOverrideUrlLoading(browser, url));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theWebTabLoadsItsLinkAndAppLinksOpenTheInAppBrowser() {
        assertEquals(server + "pages/news.html", shadowOf(browser).getLastLoadedUrl());
        // Other pages stay in the tab.
        assertFalse(client.shouldOverrideUrlLoading(browser, server + "pages/about.html"));

        // The same page as above, with a from=ourkannadaapp query added, is intercepted instead of
        // staying in the tab.
        String link = server + "pages/about.html?from=ourkannadaapp";
        Intent opened = follow(link);
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        // Building WebActivity from the captured intent checks that the full URL, query included,
        // reaches its own WebView.
        WebActivity inApp = Robolectric.buildActivity(WebActivity.class, opened).setup().get();
        assertEquals(link, shadowOf((WebView) inApp.findViewById(R.id.browser)).getLastLoadedUrl());
    }

    @Test
    public void phoneMailWhatsAppAndStoreLinksLeaveTheAppThroughAnIntent() {
        // tel: links become a dial intent carrying the unchanged URI.
        Intent dial = follow("tel:+919876543210");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+919876543210", dial.getDataString());

        // A mailto link is split into extras: the address goes to EXTRA_EMAIL and the subject
        // query value to EXTRA_SUBJECT.
        Intent mail = follow("mailto:help@example.com?subject=Hello");
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("help@example.com", mail.getStringExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // whatsapp: links keep their URI and are aimed at the com.whatsapp package.
        Intent whatsapp = follow("whatsapp://send?text=Hello");
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("whatsapp://send?text=Hello", whatsapp.getDataString());

        Intent store = follow("market://details?id=com.example.app");
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.app", store.getDataString());
    }

    @Test
    public void aFailedLoadShowsTheErrorScreenAndRetryShowsThePageAgain() {
        View error = tab.findViewById(R.id.error_layout);
        TextView cause = tab.findViewById(R.id.error_txt_cause);
        // A picture of the page that fails leaves the page shown.
        WebResourceRequest picture = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(server + "media/missing.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        client.onReceivedError(browser, picture, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_FILE_NOT_FOUND; }
            public CharSequence getDescription() { return "not found"; }
        });
        assertNotEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.VISIBLE, browser.getVisibility());
        // Online, a failing page gives the general error; offline, the no-connection one.
        client.onReceivedError(browser, WebViewClient.ERROR_CONNECT, "connection refused", server + "pages/gone.html");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.error), cause.getText().toString());
        // Clearing the active network makes the next error count as offline, so the cause switches
        // to no_connection and the WebView is hidden.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        client.onReceivedError(browser, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_INTERNET_DISCONNECTED", server + "pages/news.html");
        assertEquals(app.getString(R.string.no_connection), cause.getText().toString());
        assertEquals(View.GONE, browser.getVisibility());

        // Retry must hide the error layout and bring the WebView back.
        tab.findViewById(R.id.error_btn_retry).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, browser.getVisibility());
    }

    @Test
    public void aPageWithAnInvalidCertificateIsNotOpenedEvenWhenTheUserAgrees() throws Exception {
        StringBuilder answers = new StringBuilder();
        // Records which of proceed or cancel the client finally calls.
        SslErrorHandler handler = new SslErrorHandler() {
            public void proceed() { answers.append("proceed"); }
            public void cancel() { answers.append("cancel"); }
        };
        // A null SslError is passed, so the dialog must appear without reading error details.
        client.onReceivedSslError(browser, handler, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Even after the positive button is pressed, the test expects cancel, not proceed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls because the handler's answer can come after the click returns.
        TestServer.waitFor(() -> answers.length() > 0);
        assertEquals("cancel", answers.toString());
    }
}
