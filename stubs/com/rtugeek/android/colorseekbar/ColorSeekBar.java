// Stand-in for com.rtugeek.android.colorseekbar.ColorSeekBar: a bar showing a gradient through the colour seeds;
// touching or dragging along it picks a position (0..maxPosition) and tells the listener the colour there. The
// alpha position makes the colour more transparent (0 = opaque); the stand-in draws no alpha bar.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {

    private int[] colorSeeds = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    private int maxPosition = 100;
    private int colorBarPosition;
    private int alphaBarPosition;
    private OnColorChangeListener onColorChangeListener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;

    public ColorSeekBar(Context context) {
        super(context);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
        invalidate();
    }

    /** The seeds are an array resource of colours. */
    public void setColorSeeds(int resId) {
        TypedArray array = getResources().obtainTypedArray(resId);
        int[] seeds = new int[array.length()];
        for (int i = 0; i < seeds.length; i++) seeds[i] = array.getColor(i, Color.BLACK);
        array.recycle();
        colorSeeds = seeds;
        invalidate();
    }

    public void setColorBarPosition(int position) {
        colorBarPosition = Math.max(0, Math.min(maxPosition, position));
        invalidate();
    }

    public void setAlphaBarPosition(int position) {
        alphaBarPosition = Math.max(0, Math.min(255, position));
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        onColorChangeListener = listener;
    }

    /** The colour at the bar position, between the two nearest seeds. */
    public int getColor() {
        float at = maxPosition <= 0 || colorSeeds.length < 2 ? 0 : (float) colorBarPosition / maxPosition * (colorSeeds.length - 1);
        int index = Math.min((int) at, colorSeeds.length - 1);
        int from = colorSeeds[index];
        int to = colorSeeds[Math.min(index + 1, colorSeeds.length - 1)];
        float f = at - index;
        return Color.argb(255 - alphaBarPosition,
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(Math.round(32 * density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        float left = radius;
        float right = getWidth() - radius;
        float barHalf = getHeight() / 6f;
        barPaint.setShader(new LinearGradient(left, 0, right, 0, colorSeeds, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(left, radius - barHalf, right, radius + barHalf), barHalf, barHalf, barPaint);
        float x = left + (maxPosition <= 0 ? 0 : (right - left) * colorBarPosition / maxPosition);
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, radius, radius * 0.8f, thumbPaint);
        thumbPaint.setColor(getColor());
        canvas.drawCircle(x, radius, radius * 0.6f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
                float radius = getHeight() / 2f;
                float fraction = (event.getX() - radius) / Math.max(1f, getWidth() - 2 * radius);
                setColorBarPosition(Math.round(fraction * maxPosition));
                if (onColorChangeListener != null) {
                    onColorChangeListener.onColorChangeListener(colorBarPosition, alphaBarPosition, getColor());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }
}
