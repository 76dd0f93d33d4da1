package com.callavio.kannadastatus.utils;

import android.view.View;
import android.widget.TextView;

/**
 * A final holder of helpers that the paged lists share.
 */
public final class AppUtils {

    /**
     * Binds a paged list's loading footer: the retry area and the error text while a page has
     * failed, the spinner otherwise.
     */
    public static void bindLoadingFooter(View errorLayout, View progress, TextView errorTxt, boolean retryPageLoad, String errorMsg) {
        if (retryPageLoad) {
            errorLayout.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            errorTxt.setText(errorMsg);
        } else {
            errorLayout.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        }
    }
}
