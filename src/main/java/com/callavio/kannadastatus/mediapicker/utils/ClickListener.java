/*
 * Callback contract for a click or a long click on the item at a position.
 */
package com.callavio.kannadastatus.mediapicker.utils;

import android.view.View;

public interface ClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
