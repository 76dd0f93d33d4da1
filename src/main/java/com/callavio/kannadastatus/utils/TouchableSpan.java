/*
 * A clickable text span that carries colours and a word; on its next draw after first is set, it
 * recolours the text once from the static colours in CustomStatus.
 */
package com.callavio.kannadastatus.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.callavio.kannadastatus.CustomStatus;

public abstract class TouchableSpan extends ClickableSpan {
    public int mNormalTextColor;
    public int mPressedTextColor;
    public int mPressedBackgroundColor;
    public String word;
    public boolean mIsPressed = false;
    public boolean first = false;

    /**
     * Reads the shared static CustomStatus.selectedColor, so all spans see the same value.
     */
    public static int getSelectedColor() {
        return CustomStatus.selectedColor;
    }
    public TouchableSpan(int mNormalTextColor, int mPressedTextColor,
                         int mPressedBackgroundColor, String word) {
        this.mNormalTextColor = mNormalTextColor;
        this.mPressedTextColor = mPressedTextColor;
        this.mPressedBackgroundColor = mPressedBackgroundColor;
        this.word = word;
    }

    public boolean getPressed() {
        return this.mIsPressed;
    }

    public void setPressed(boolean mIsPressed) {
        this.mIsPressed = mIsPressed;
    }

    /**
     * super applies the default link colour and underline. When first is set, the colour is
     * replaced once, with secondaryColor if pressed and selectedColor otherwise, and first is
     * cleared so later passes keep the default colour. The underline is always removed.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        if (first) {
            ds.setColor(mIsPressed ? CustomStatus.secondaryColor : CustomStatus.selectedColor);
            first = false;
        }
        ds.setUnderlineText(false);
    }
}
