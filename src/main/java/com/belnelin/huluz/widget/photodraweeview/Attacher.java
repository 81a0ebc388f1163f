package com.belnelin.huluz.widget.photodraweeview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Touch handling of a PhotoDraweeView: pinch zooms it (1x to 3x), a drag moves the zoomed photo, a
 * double tap zooms back out, and a single tap goes to the OnViewTapListener. While zoomed in, the
 * parent (a pager) is kept from taking the drag.
 */
public class Attacher {

    private static final float MAX_SCALE = 3f;

    private final View view;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnViewTapListener viewTapListener;
    private float scale = 1f;

    Attacher(View target) {
        view = target;
        scaleDetector = new ScaleGestureDetector(target.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(target.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(view, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setScale(1f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale <= 1f) {
                    return false;
                }
                float maxX = view.getWidth() * (scale - 1) / 2;
                float maxY = view.getHeight() * (scale - 1) / 2;
                view.setTranslationX(Math.max(-maxX, Math.min(maxX, view.getTranslationX() - dx)));
                view.setTranslationY(Math.max(-maxY, Math.min(maxY, view.getTranslationY() - dy)));
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    private void setScale(float value) {
        scale = Math.max(1f, Math.min(MAX_SCALE, value));
        view.setScaleX(scale);
        view.setScaleY(scale);
        if (scale == 1f) {
            view.setTranslationX(0);
            view.setTranslationY(0);
        }
    }

    boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        return true;
    }
}
