/*
 * Builder.register puts a ZoomableTouchListener on the target, always with the shared default
 * config. The listener gives every touch to a ScaleGestureDetector. While no overlay exists, it
 * passes events on to the view's own onTouchEvent. The first onScaleBegin snapshots the target
 * into an ImageView, adds it to the window's decor view at the target's position and hides the
 * target; onScale then scales and moves that copy. The first up or cancel after that calls
 * endZoom, which animates the copy back or simply removes it, shows the target again and restores
 * the saved system UI flags.
 */
package com.callavio.kannadastatus.ui.zoomy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Pinch-to-zoom for any view: while two fingers pinch, a snapshot of the target is scaled and
 * moved in an overlay over the whole window; when the fingers lift, the overlay goes away and the
 * target shows again. Single taps still reach the target.
 */
public class Zoomy {

    private static ZoomyConfig mDefaultConfig = new ZoomyConfig();

    public static class Builder {

        private final Activity mActivity;
        private View mTarget;

        public Builder(Activity activity) {
            this.mActivity = activity;
        }

        public Builder target(View target) {
            this.mTarget = target;
            return this;
        }

        @SuppressLint("ClickableViewAccessibility")
        public void register() {
            // target() must be called first; with no target set, this line throws
            // NullPointerException.
            mTarget.setOnTouchListener(new ZoomableTouchListener(mActivity, mTarget, mDefaultConfig));
        }
    }

    static class ZoomableTouchListener implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

        private final Activity mActivity;
        private final View mTarget;
        private final ZoomyConfig mConfig;
        private final ScaleGestureDetector mScaleDetector;
        private ImageView mZoomView;
        private float mScale = 1f;
        private float mStartFocusX, mStartFocusY;
        private int mSystemUiVisibility;

        ZoomableTouchListener(Activity activity, View target, ZoomyConfig config) {
            this.mActivity = activity;
            this.mTarget = target;
            this.mConfig = config;
            this.mScaleDetector = new ScaleGestureDetector(activity, this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The detector sees each event first, so onScaleBegin can create the overlay during
            // this same call, and the mZoomView check below already sees it.
            mScaleDetector.onTouchEvent(event);
            int action = event.getActionMasked();
            if (mZoomView == null) {
                // Once a second finger is down, this stops parent views such as scrolling lists
                // from taking over the gesture.
                if (event.getPointerCount() > 1 && v.getParent() != null) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                v.onTouchEvent(event);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                endZoom();
            }
            // Returning true for every event keeps the rest of the gesture coming to this
            // listener.
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // An unlaid view has zero size, and createBitmap throws for that; returning false
            // makes the detector ignore this pinch.
            if (mTarget.getWidth() == 0 || mTarget.getHeight() == 0) {
                return false;
            }
            // A new pinch while the copy is still shown stores the focus relative to the current
            // translation, so the copy does not jump back to the start.
            if (mZoomView != null) {
                mStartFocusX = detector.getFocusX() - mZoomView.getTranslationX();
                mStartFocusY = detector.getFocusY() - mZoomView.getTranslationY();
                return true;
            }
            Bitmap bitmap = Bitmap.createBitmap(mTarget.getWidth(), mTarget.getHeight(), Bitmap.Config.ARGB_8888);
            mTarget.draw(new Canvas(bitmap));

            int[] location = new int[2];
            mTarget.getLocationInWindow(location);
            mZoomView = new ImageView(mActivity);
            mZoomView.setImageBitmap(bitmap);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mTarget.getWidth(), mTarget.getHeight());
            // The position in the window becomes the copy's margins in the decor view, so the copy
            // first covers the target exactly.
            params.leftMargin = location[0];
            params.topMargin = location[1];
            ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mZoomView, params);
            // INVISIBLE keeps the target's space in the layout, so nothing around it moves while
            // the copy is shown.
            mTarget.setVisibility(View.INVISIBLE);

            if (mConfig.isImmersiveModeEnabled()) {
                // The previous flags are kept so endZoom can put them back.
                mSystemUiVisibility = mActivity.getWindow().getDecorView().getSystemUiVisibility();
                mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
            mScale = 1f;
            mStartFocusX = detector.getFocusX();
            mStartFocusY = detector.getFocusY();
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (mZoomView == null) {
                return false;
            }
            // The scale is kept between 1 and 5: a scale of 4 with a factor of 1.5 would give 6
            // and is held at 5.
            mScale = Math.max(1f, Math.min(mScale * detector.getScaleFactor(), 5f));
            mZoomView.setScaleX(mScale);
            mZoomView.setScaleY(mScale);
            // The translation follows how far the pinch focus has moved since it began; the
            // scaling itself pivots on the copy's centre.
            mZoomView.setTranslationX(detector.getFocusX() - mStartFocusX);
            mZoomView.setTranslationY(detector.getFocusY() - mStartFocusY);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        private void endZoom() {
            // mZoomView is cleared at once, so later touches reach the target again even while the
            // animation runs; the local reference keeps the copy for removal.
            final ImageView zoomView = mZoomView;
            mZoomView = null;
            Runnable remove = new Runnable() {
                @Override
                public void run() {
                    ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(zoomView);
                    mTarget.setVisibility(View.VISIBLE);
                    if (mConfig.isImmersiveModeEnabled()) {
                        mActivity.getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibility);
                    }
                }
            };
            if (mConfig.isZoomAnimationEnabled()) {
                // The copy returns to its original scale and position over 200 ms, and only then
                // is it removed.
                zoomView.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                        .setDuration(200).withEndAction(remove).start();
            } else {
                remove.run();
            }
        }
    }
}
