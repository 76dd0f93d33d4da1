package com.callavio.kannadastatus.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.callavio.kannadastatus.Fragments.ShareBottomSheetWeb;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.web.webview.WebToAppChromeClient;
import com.callavio.kannadastatus.web.webview.WebToAppWebClient;

/**
 * Shows the page of the "link" argument. As a home tab "activity" is false; inside WebActivity it
 * is true, and Back then walks the page history before it closes the screen.
 */
public class WebFragment extends Fragment {
    AdvancedWebView browser;
    RelativeLayout container;
    ProgressBar progressBar;
    LinearLayout errorLayout;
    TextView txtError;
    Button btnRetry;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, viewGroup, false);
        container = view.findViewById(R.id.web_container);
        browser = view.findViewById(R.id.browser);
        progressBar = view.findViewById(R.id.web_progress);
        errorLayout = view.findViewById(R.id.error_layout);
        txtError = view.findViewById(R.id.error_txt_cause);
        btnRetry = view.findViewById(R.id.error_btn_retry);

        WebSettings settings = browser.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // WebToAppChromeClient opens the pages that ask for a new window in onCreateWindow.
        settings.setSupportMultipleWindows(true);
        // Lets scripts open windows without a user gesture. Together with the line above, such
        // requests reach onCreateWindow.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        browser.setWebViewClient(new WebToAppWebClient(this, browser));
        browser.setWebChromeClient(new WebToAppChromeClient(this, container, browser, progressBar));
        browser.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The WebView also reports this URL as a failed load; the client skips it by this
                // field. The file itself is fetched by the share sheet.
                browser.lastDownloadUrl = url;
                ShareBottomSheetWeb shareBottomSheetWeb = new ShareBottomSheetWeb();
                Bundle args = new Bundle();
                args.putString("share", url);
                args.putInt("cat", 1);
                shareBottomSheetWeb.setArguments(args);
                shareBottomSheetWeb.show(getChildFragmentManager(), "share");
            }
        });

        // Retry swaps the error screen back for the page, then reloads the current URL.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
                browser.setVisibility(View.VISIBLE);
                browser.reload();
            }
        });

        // The arguments must be set: a WebFragment built without them throws here. As a home tab,
        // Back is left to the host activity.
        if (getArguments().getBoolean("activity")) {
            requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (browser.canGoBack()) {
                        browser.goBack();
                    } else {
                        // Disabled first so the re-dispatched Back skips this callback and reaches
                        // the activity. Otherwise it would come straight back here.
                        setEnabled(false);
                        requireActivity().onBackPressed();
                    }
                }
            });
        }

        // Loaded only after the clients and the download listener are in place, so errors and
        // downloads from the first page go through them.
        browser.loadUrl(getArguments().getString("link"));
        return view;
    }

    /**
     * Hides the page and shows the message with a retry button.
     */
    public void showErrorScreen(String message) {
        browser.setVisibility(View.GONE);
        txtError.setText(message);
        errorLayout.setVisibility(View.VISIBLE);
    }
}
