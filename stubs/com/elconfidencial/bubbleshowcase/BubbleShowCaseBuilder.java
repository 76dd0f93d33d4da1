// Stand-in for BubbleShowCase's com.elconfidencial.bubbleshowcase.BubbleShowCaseBuilder: collects what one
// bubble shows (title, description, image, close image, colours, text sizes), the view it points at and its
// listener; show() puts it on the screen.
package com.elconfidencial.bubbleshowcase;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

public class BubbleShowCaseBuilder {

    final Activity activity;
    String title;
    String description;
    BubbleShowCase.ArrowPosition arrowPosition = BubbleShowCase.ArrowPosition.TOP;
    int backgroundColor = Color.DKGRAY;
    int textColor = Color.WHITE;
    int titleTextSize = 16;
    int descriptionTextSize = 14;
    Drawable image;
    Drawable closeActionImage;
    BubbleShowCaseListener listener;
    View targetView;
    Runnable onDismiss;

    public BubbleShowCaseBuilder(Activity activity) {
        this.activity = activity;
    }

    public BubbleShowCaseBuilder title(String title) {
        this.title = title;
        return this;
    }

    public BubbleShowCaseBuilder description(String description) {
        this.description = description;
        return this;
    }

    public BubbleShowCaseBuilder arrowPosition(BubbleShowCase.ArrowPosition arrowPosition) {
        this.arrowPosition = arrowPosition;
        return this;
    }

    public BubbleShowCaseBuilder backgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public BubbleShowCaseBuilder textColor(int color) {
        textColor = color;
        return this;
    }

    /** In sp. */
    public BubbleShowCaseBuilder titleTextSize(int size) {
        titleTextSize = size;
        return this;
    }

    /** In sp. */
    public BubbleShowCaseBuilder descriptionTextSize(int size) {
        descriptionTextSize = size;
        return this;
    }

    public BubbleShowCaseBuilder image(Drawable image) {
        this.image = image;
        return this;
    }

    public BubbleShowCaseBuilder closeActionImage(Drawable image) {
        closeActionImage = image;
        return this;
    }

    public BubbleShowCaseBuilder listener(BubbleShowCaseListener listener) {
        this.listener = listener;
        return this;
    }

    public BubbleShowCaseBuilder targetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public BubbleShowCase show() {
        BubbleShowCase showCase = new BubbleShowCase(this);
        showCase.show();
        return showCase;
    }
}
