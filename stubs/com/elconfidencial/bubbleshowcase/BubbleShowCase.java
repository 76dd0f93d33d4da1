// Stand-in for BubbleShowCase's com.elconfidencial.bubbleshowcase.BubbleShowCase: a dimmed layer over the
// activity with a coloured bubble (image, title, description, close image) beside the target view, on the side
// the arrow position gives. Taps go to the listener: on the bubble, on the close image (which also dismisses),
// on the target, or elsewhere on the dimmed background.
package com.elconfidencial.bubbleshowcase;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BubbleShowCase {

    /**
     * LEFT is absent here; the library's ArrowPosition also offers it.
     */
    public enum ArrowPosition {
        RIGHT,
        TOP,
        BOTTOM
    }

    private final BubbleShowCaseBuilder builder;
    private FrameLayout overlay;

    BubbleShowCase(BubbleShowCaseBuilder builder) {
        this.builder = builder;
    }

    void show() {
        View anchor = builder.targetView != null ? builder.targetView : builder.activity.getWindow().getDecorView();
        // Posted so that the target has been laid out and its place on the screen is known.
        anchor.post(this::attach);
    }

    public void dismiss() {
        if (overlay == null) return;
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
        if (builder.onDismiss != null) builder.onDismiss.run();
    }

    private void attach() {
        if (builder.activity.isFinishing()) return;
        ViewGroup root = (ViewGroup) builder.activity.getWindow().getDecorView();
        final Rect target = new Rect();
        if (builder.targetView != null) builder.targetView.getGlobalVisibleRect(target);

        overlay = new FrameLayout(builder.activity);
        // The dim layer also covers the target. The library keeps the target visible through the
        // dimming.
        overlay.setBackgroundColor(0x99000000);
        overlay.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && builder.listener != null) {
                if (target.contains((int) event.getRawX(), (int) event.getRawY())) builder.listener.onTargetClick(this);
                else builder.listener.onBackgroundDimClick(this);
            }
            return true;
        });

        // No arrow is drawn; in the library the bubble has an arrow pointing at the target from
        // the side that arrowPosition names.
        LinearLayout bubble = new LinearLayout(builder.activity);
        bubble.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(dp(8));
        bubble.setBackground(background);
        bubble.setPadding(dp(16), dp(12), dp(16), dp(12));
        bubble.setOnClickListener(v -> {
            if (builder.listener != null) builder.listener.onBubbleClick(this);
        });
        if (builder.image != null) {
            ImageView image = new ImageView(builder.activity);
            image.setImageDrawable(builder.image);
            bubble.addView(image, new LinearLayout.LayoutParams(dp(40), dp(40)));
        }
        LinearLayout texts = new LinearLayout(builder.activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(dp(12), 0, dp(12), 0);
        texts.addView(text(builder.title, builder.titleTextSize, Typeface.BOLD));
        texts.addView(text(builder.description, builder.descriptionTextSize, Typeface.NORMAL));
        bubble.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (builder.closeActionImage != null) {
            ImageView close = new ImageView(builder.activity);
            close.setImageDrawable(builder.closeActionImage);
            close.setOnClickListener(v -> {
                if (builder.listener != null) builder.listener.onCloseActionImageClick(this);
                dismiss();
            });
            bubble.addView(close, new LinearLayout.LayoutParams(dp(24), dp(24)));
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = params.rightMargin = dp(16);
        if (builder.targetView == null) {
            params.gravity = Gravity.CENTER;
        } else if (builder.arrowPosition == ArrowPosition.TOP) {
            params.gravity = Gravity.TOP;
            params.topMargin = target.bottom;
        } else if (builder.arrowPosition == ArrowPosition.BOTTOM) {
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = root.getHeight() - target.top;
        } else {
            params.gravity = Gravity.TOP | Gravity.END;
            params.width = Math.max(dp(160), target.left - dp(16));
            params.rightMargin = root.getWidth() - target.left;
            params.topMargin = target.top;
        }
        overlay.addView(bubble, params);
        root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private TextView text(String value, int sizeSp, int style) {
        TextView view = new TextView(builder.activity);
        view.setText(value);
        view.setTextColor(builder.textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTypeface(null, style);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * builder.activity.getResources().getDisplayMetrics().density);
    }
}
