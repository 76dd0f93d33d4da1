package com.callavio.kannadastatus.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of WebFragment. It remembers the last URL handed to the download listener, so the
 * load error that a download leaves behind is not shown as an error screen.
 */
public class AdvancedWebView extends WebView {
    /**
     * Set by WebFragment's download listener and read by the web client. It stays null until the
     * first download starts.
     */
    public String lastDownloadUrl;

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
