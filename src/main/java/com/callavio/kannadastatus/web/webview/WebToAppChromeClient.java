/*
 * Handles browser-chrome events for a WebView hosted in a fragment. Pop-up windows open as a
 * second WebView stacked over the main browser in the shared container. Full-screen video is shown
 * by attaching the supplied view to the activity's decor view. Page permission requests are put to
 * the user in a dialog, and load progress is mirrored on a progress bar. Full-screen state lives
 * in mCustomView, mCustomViewCallback and the saved orientation and UI flags: onShowCustomView
 * stores them and onHideCustomView restores and clears them, so the two are meant to run in pairs.
 */
package com.callavio.kannadastatus.web.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.Arrays;

import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.web.AdvancedWebView;
import com.callavio.kannadastatus.web.WebFragment;

public class WebToAppChromeClient extends WebChromeClient {
    public View mCustomView;
    public WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Requested orientation saved on entering full screen and put back on leaving it.
     */
    private int mOriginalOrientation;
    /**
     * Decor view UI visibility flags saved before full screen so onHideCustomView can restore
     * them.
     */
    private int mOriginalSystemUiVisibility;
    /**
     * Most recent pop-up made by onCreateWindow; each new window replaces this reference, while
     * earlier pop-ups stay added to the container.
     */
    protected WebView popupView;
    protected WebFragment fragment;
    protected RelativeLayout container;
    protected AdvancedWebView browser;
    public ProgressBar progressBar;

    public WebToAppChromeClient(WebFragment act, RelativeLayout cont, AdvancedWebView b, ProgressBar pb) {
        this.fragment = act;
        this.container = cont;
        this.browser = b;
        this.progressBar = pb;
    }

    public View getCustomView() {
        return this.mCustomView;
    }

    public WebChromeClient.CustomViewCallback getCustomViewCallback() {
        return this.mCustomViewCallback;
    }

    public Bitmap getDefaultVideoPoster() {
        // While the fragment has no activity there are no resources to read, so no poster is
        // returned.
        if (this.fragment.getActivity() == null) {
            return null;
        }
        return BitmapFactory.decodeResource(this.fragment.getActivity().getApplicationContext().getResources(), R.drawable.add);
    }

    public void onCloseWindow(WebView window) {
        // The pop-up is only hidden, not removed, and the main browser is shown again.
        this.popupView.setVisibility(View.GONE);
        this.browser.setVisibility(View.VISIBLE);
    }

    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
        // Hiding the main browser leaves the pop-up, sized to fill the container, as the only
        // visible page.
        this.browser.setVisibility(View.GONE);
        this.popupView = new WebView(this.fragment.getActivity());
        this.popupView.getSettings().setJavaScriptEnabled(true);
        // Sharing this client gives pop-ups the same progress, permission and nested-window
        // handling as the main browser.
        this.popupView.setWebChromeClient(this);
        this.popupView.setWebViewClient(new WebToAppWebClient(this.fragment, this.popupView));
        this.popupView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.container.addView(this.popupView);
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(this.popupView);
        // The transport above hands the new WebView to the engine, and sending the message makes
        // it load the requested page there; returning true reports that the window was created.
        resultMsg.sendToTarget();
        return true;
    }

    /**
     * Detaches the full-screen view, restores the saved UI flags and orientation, and finally
     * tells the engine through its callback that the view is gone.
     */
    @TargetApi(11)
    public void onHideCustomView() {
        ((FrameLayout) this.fragment.getActivity().getWindow().getDecorView()).removeView(this.mCustomView);
        this.mCustomView = null;
        this.fragment.getActivity().getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
        this.fragment.getActivity().setRequestedOrientation(this.mOriginalOrientation);
        this.mCustomViewCallback.onCustomViewHidden();
        this.mCustomViewCallback = null;
    }

    @Override // android.webkit.WebChromeClient
    public void onPermissionRequest(PermissionRequest request) {
        // Below API 21 the request is left unanswered.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        // With no activity there is nothing to host a dialog, so the request is denied at once.
        if (this.fragment.getActivity() == null) {
            request.deny();
            return;
        }
        // The dialog shows the origin and requested resources; OK grants all of them, Cancel
        // denies, and since it can't be cancelled any other way each shown request gets an answer.
        new AlertDialog.Builder(this.fragment.getActivity())
                .setMessage(request.getOrigin() + "\n" + Arrays.toString(request.getResources()))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        request.grant(request.getResources());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        request.deny();
                    }
                })
                .setCancelable(false)
                .show();
    }

    public void onProgressChanged(WebView view, int progress) {
        // Each callback resets and shows the bar before setting the new value, so progress 45
        // shows 45, while progress 100 passes the check below and hides the bar.
        this.progressBar.setProgress(0);
        this.progressBar.setVisibility(View.VISIBLE);
        Log.e("Progress", progress + "");
        this.progressBar.setProgress(progress);
        if (progress > 99) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView view, String title) {
    }

    @SuppressLint({"InlinedApi"})
    @TargetApi(11)
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A show request while a view is already up ends the current full screen instead of
        // showing the new view.
        if (this.mCustomView != null) {
            onHideCustomView();
            return;
        }
        this.mCustomView = view;
        this.mCustomView.setBackgroundColor(Color.BLACK);
        // Saving these before the view is added and the flags change lets onHideCustomView return
        // to the pre-full-screen values.
        this.mOriginalSystemUiVisibility = this.fragment.getActivity().getWindow().getDecorView().getSystemUiVisibility();
        this.mOriginalOrientation = this.fragment.getActivity().getRequestedOrientation();
        this.mCustomViewCallback = callback;
        ((FrameLayout) this.fragment.getActivity().getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Fixed UI visibility flags and landscape orientation apply only while the custom view is
        // shown.
        this.fragment.getActivity().getWindow().getDecorView().setSystemUiVisibility(3846);
        this.fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
