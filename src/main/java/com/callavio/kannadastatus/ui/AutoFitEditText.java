/*
 * Shrinks the text in 2-pixel steps until it fits the box's height or the next step would pass the
 * minimum. A change to the text, the view's size or the minimum reruns the fit, and each run
 * starts again from the original size, so the text grows back when it gets shorter.
 */
package com.callavio.kannadastatus.ui;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that makes its text smaller, down to the minimum size, while the text is too tall
 * for the box. It starts from the text size set in the layout, in pixels.
 */
public class AutoFitEditText extends AppCompatEditText {

    private float mMaxTextSize;
    /**
     * Stays 0 until setMinTextSize is called, so by default the loop can shrink the text to under
     * 2 pixels.
     */
    private float mMinTextSize;

    public AutoFitEditText(Context context) {
        super(context);
        mMaxTextSize = getTextSize();
    }

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = getTextSize();
    }

    public void setMinTextSize(float minTextSize) {
        mMinTextSize = minTextSize;
        adjustTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        adjustTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            adjustTextSize();
        }
    }

    private void adjustTextSize() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Before the first layout the view's size is 0, so fitting waits until onSizeChanged.
        if (width <= 0 || height <= 0 || mMaxTextSize <= 0) {
            return;
        }
        CharSequence text = getText() == null ? "" : getText();
        TextPaint paint = new TextPaint(getPaint());
        float size = mMaxTextSize;
        // With a maximum of 40 and a minimum of 31, the loop tries 40, 38 and so on and stops at
        // 32 at the latest, because 30 would pass the minimum.
        while (size - 2 >= mMinTextSize && isTooTall(text, paint, size, width, height)) {
            size -= 2;
        }
        // super sets the size directly in pixels; an unchanged size is skipped to avoid a needless
        // relayout.
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private boolean isTooTall(CharSequence text, TextPaint paint, float size, int width, int height) {
        paint.setTextSize(size);
        // The view's own line spacing and font padding are used here so the measured height
        // matches what the view draws.
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getHeight() > height;
    }
}
