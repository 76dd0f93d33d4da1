/*
 * Decides how a WebView inside a WebFragment handles navigation and load failures.
 * shouldOverrideUrlLoading tests each URL against an ordered chain of rules: in-app markers, the
 * Config open-outside lists through urlShouldOpenExternally, then dial, SMS, mail and intent:
 * schemes. The first matching rule launches an activity and consumes the load; otherwise the
 * WebView loads the URL itself. Main-frame load errors go through onReceivedError, which uses
 * hasConnectivity to choose between a generic error screen, a bundled offline page and a
 * no-connection message. Both fields are set once in the constructor, and the fragment must be
 * attached, since several paths call getActivity().
 */
package com.callavio.kannadastatus.web.webview;

import es.dmoral.toasty.Toasty;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.MailTo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.web.AdvancedWebView;
import com.callavio.kannadastatus.web.Config;
import com.callavio.kannadastatus.web.WebActivity;
import com.callavio.kannadastatus.web.WebFragment;

import java.net.URISyntaxException;

public class WebToAppWebClient extends WebViewClient {
    /**
     * Host fragment, used for its activity context, string resources and error screen.
     */
    WebFragment fragment;
    /**
     * WebView that hasConnectivity loads the bundled offline page into.
     */
    WebView browser;

    public WebToAppWebClient(WebFragment act, WebView br) {
        this.fragment = act;
        this.browser = br;
    }

    public static boolean urlShouldOpenExternally(String url) {
        String[] exceptions = Config.OPEN_ALL_OUTSIDE_EXCEPT;
        if (exceptions.length > 0) {
            boolean matched = false;
            for (String pattern : exceptions) {
                if (url.contains(pattern)) {
                    matched = true;
                }
            }
            // Matching is by plain substring, so a pattern also matches inside a path or query
            // string.
            if (!matched) {
                return true;
            }
        }
        for (String pattern : Config.OPEN_OUTSIDE_WEBVIEW) {
            if (url.contains(pattern)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bundled asset URLs count as reachable without checking the network; anything else needs an
     * active network that is both connected and available.
     */
    public boolean hasConnectivity(String url, boolean showErrorMessage) {
        if (url.startsWith("file:///android_asset")) {
            return true;
        }
        NetworkInfo netInfo = ((ConnectivityManager) this.fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable()) {
            if (showErrorMessage) {
                // Only an asset URL is used as the offline page; an empty or non-asset
                // NO_CONNECTION_PAGE falls back to the fragment's error screen.
                if (Config.NO_CONNECTION_PAGE.length() <= 0 || !Config.NO_CONNECTION_PAGE.startsWith("file:///android_asset")) {
                    this.fragment.showErrorScreen(this.fragment.getActivity().getString(R.string.no_connection));
                } else {
                    this.browser.loadUrl(Config.NO_CONNECTION_PAGE);
                }
            }
            return false;
        }
        return true;
    }

    public void onPageFinished(WebView webView, String url) {
    }

    @TargetApi(23)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only main-frame failures are forwarded, so a failed image or script does not replace the
        // whole page with an error screen.
        if (request.isForMainFrame()) {
            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }
    }

    /**
     * Shows a dialog on the fragment's activity when a page's certificate fails validation.
     */
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
        builder.setMessage(R.string.notification_error_ssl_cert_invalid);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        builder.create().show();
    }

    @TargetApi(24)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Forwards to the string overload, so both callback versions share one routing chain.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The empty URL skips the asset shortcut in hasConnectivity, so the real network state is
        // checked. If the URL matches the WebView's lastDownloadUrl while connected, control
        // reaches the else branch, where hasConnectivity returns true and shows nothing.
        if (hasConnectivity("", false) && !failingUrl.equals(((AdvancedWebView) view).lastDownloadUrl)) {
            this.fragment.showErrorScreen(this.fragment.getActivity().getString(R.string.error));
        } else if (!failingUrl.startsWith("file:///android_asset")) {
            hasConnectivity("", true);
        }
    }

    /**
     * Order matters because the first matching rule wins. For example, an intent: URL that
     * urlShouldOpenExternally also matches is handled in that branch, not in the last one.
     * Returning true keeps the WebView from loading the URL.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e("Url", "-" + url);
        if (url.contains("ourkannadaapp")) {
            // URLs containing this marker open in a new WebActivity, which receives the URL under
            // the "link" extra.
            Intent intent = new Intent(view.getContext(), WebActivity.class);
            intent.putExtra("link", url);
            view.getContext().startActivity(intent);
            return true;
        } else if (url.contains("kannadaotherapp")) {
            Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
            view.getContext().startActivity(i);
            return true;
        } else if (urlShouldOpenExternally(url)) {
            try {
                view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                if (url.startsWith("intent://")) {
                    view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url.replace("intent://", "http://"))));
                } else {
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getActivity().getResources().getString(R.string.no_app_message), Toast.LENGTH_LONG).show();
                }
            }
            return true;
        } else if (url.contains("whatsapp://") || url.contains("app.whatsapp")) {
            try {
                Intent whatsappIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // Pinning the package lets only that one app receive the link; any failure,
                // including the app being absent, is only logged.
                whatsappIntent.setPackage("com.whatsapp");
                view.getContext().startActivity(whatsappIntent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return true;
        } else if (url.startsWith("tel:")) {
            // DIAL opens the dialer with the number filled in rather than placing the call.
            Intent dialIntent = new Intent("android.intent.action.DIAL");
            dialIntent.setData(Uri.parse(url));
            try {
                view.getContext().startActivity(dialIntent);
            } catch (ActivityNotFoundException ex) {
                Toasty.error(view.getContext(), view.getContext().getResources().getString(R.string.activitynotfond), Toast.LENGTH_SHORT, true).show();
            }
            return true;
        } else if (url.startsWith("sms:")) {
            Intent smsIntent = new Intent("android.intent.action.SENDTO");
            smsIntent.setData(Uri.parse(url));
            try {
                view.getContext().startActivity(smsIntent);
            } catch (ActivityNotFoundException ex) {
                Toasty.error(view.getContext(), view.getContext().getResources().getString(R.string.activitynotfond), Toast.LENGTH_SHORT, true).show();
            }
            return true;
        } else if (url.startsWith("mailto:")) {
            // The mailto: URL is split into recipient, copy, subject and body extras, and the
            // message/rfc822 type requests apps that handle mail.
            Intent mailIntent = new Intent("android.intent.action.SEND");
            mailIntent.setType("message/rfc822");
            MailTo mt = MailTo.parse(url);
            mailIntent.putExtra("android.intent.extra.EMAIL", mt.getTo());
            mailIntent.putExtra("android.intent.extra.CC", mt.getCc());
            mailIntent.putExtra("android.intent.extra.SUBJECT", mt.getSubject());
            mailIntent.putExtra("android.intent.extra.TEXT", mt.getBody());
            try {
                view.getContext().startActivity(mailIntent);
            } catch (ActivityNotFoundException ex) {
                Toasty.error(view.getContext(), view.getContext().getResources().getString(R.string.activitynotfond), Toast.LENGTH_SHORT, true).show();
            }
            return true;
        } else if (url.contains("intent:")) {
            try {
                Intent parsedIntent = null;
                try {
                    // URI_INTENT_SCHEME turns the intent: syntax into an Intent. Adding
                    // CATEGORY_BROWSABLE and clearing the component and selector limit it to
                    // activities that accept links from a browser, rather than a component named
                    // in the URL.
                    parsedIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    parsedIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    parsedIntent.setComponent(null);
                    parsedIntent.setSelector(null);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                if (parsedIntent.resolveActivity(view.getContext().getPackageManager()) != null) {
                    view.getContext().startActivity(parsedIntent);
                    return true;
                }
                // The target app is not installed: offer its store page instead
                Intent marketIntent = new Intent("android.intent.action.VIEW").setData(Uri.parse("market://details?id=" + parsedIntent.getPackage()));
                // The store link is opened only if some activity resolves it; otherwise control
                // drops to the default handling at the end.
                if (marketIntent.resolveActivity(view.getContext().getPackageManager()) != null) {
                    try {
                        view.getContext().startActivity(marketIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toasty.error(view.getContext(), view.getContext().getResources().getString(R.string.activitynotfond), Toast.LENGTH_SHORT, true).show();
                    }
                    return true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Reached when no rule consumed the URL, including an intent: URL that neither its target
        // nor a store could handle, or one whose handling threw. The default lets the WebView load
        // the URL itself.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
