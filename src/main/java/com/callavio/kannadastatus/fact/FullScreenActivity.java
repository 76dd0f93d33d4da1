/*
 * Shows a YouTube embed page full screen. onCreate hides the status bar, takes the screen title
 * from the intent and loads the embed URL built from the video id, and onDestroy releases the
 * WebView.
 */
package com.callavio.kannadastatus.fact;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.callavio.kannadastatus.R;

/**
 * Plays a fact's YouTube video ("vid", from FactAdpter.extractYTId) full screen, in a WebView
 * on the video's embed page.
 */
public class FullScreenActivity extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen);
        setTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.webview);
        // The embed player runs on JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps navigation inside this WebView instead of handing it to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("vid"));
    }

    /**
     * Stops the video with the screen.
     */
    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
