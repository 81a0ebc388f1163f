/*
 * Keeps the pager able to intercept multi-finger gestures after a child has disallowed
 * interception. With more than one pointer down and that request active, interception is
 * re-allowed for one dispatch, and the child's request is then restored.
 */
package com.belnelin.huluz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belnelin.huluz.widget.LazyViewPager.LazyViewPager;

public class MultiTouchViewPager extends LazyViewPager {
    private boolean multiTouchActive = false;

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiTouchViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getPointerCount() > 1 && multiTouchActive) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(e);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(e);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The flag mirrors the last request. The pager's own calls in dispatchTouchEvent also pass
        // through here, so it drops to false and is set back to true around that dispatch.
        multiTouchActive = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
