package com.belnelin.huluz.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView that reports when a scroll starts and when it has come to rest (no movement for
 * a short while), e.g. to show a guide once a programmatic scroll has finished.
 */
public class ScrollNestScrollView extends NestedScrollView {

    private static final long REST_DELAY = 100;

    private ScrollStatusListener statusListener;
    private boolean scrolling;

    private final Runnable restCheck = new Runnable() {
        @Override
        public void run() {
            scrolling = false;
            if (statusListener != null) {
                statusListener.onScrollEnd();
            }
        }
    };

    public ScrollNestScrollView(Context context) {
        super(context);
    }

    public ScrollNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollStatusListener(ScrollStatusListener listener) {
        statusListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!scrolling) {
            scrolling = true;
            if (statusListener != null) {
                statusListener.onScrollStart();
            }
        }
        removeCallbacks(restCheck);
        postDelayed(restCheck, REST_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(restCheck);
        super.onDetachedFromWindow();
    }

    public interface ScrollStatusListener {
        void onScrollStart();

        void onScrollEnd();
    }
}
