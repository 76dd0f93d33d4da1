/*
 * Clips this image view's drawing to a circle centred in the padded content area, with a diameter
 * equal to the shorter side of that area; both constructors force centre-crop so the picture fills
 * the circle's square.
 */
package com.callavio.kannadastatus.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that crops its picture to the largest circle that fits inside its padding. The
 * picture is always centre-cropped.
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Reused on every draw and reset first, so onDraw builds no new Path each frame.
     */
    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        mClipPath.reset();
        // For a 200x100 view with padding 10 on each side, the content is 180x80, the centre is
        // (100, 50) and the radius is 40.
        mClipPath.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
                Math.min(width, height) / 2f, Path.Direction.CW);
        // Saving before the clip lets restore remove it again, so the clip does not reach anything
        // drawn after this view.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
