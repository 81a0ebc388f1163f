/*
 * Wraps SwipeRefreshLayout so that a delegate set by the caller can veto touch interception before
 * the pull-to-refresh logic sees the event. With no delegate set, its behaviour is unchanged.
 */
package com.belnelin.huluz.swiperefreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 支持预先拦截回调的 SwipeRefreshLayout：
 * TouchInterceptDelegate 返回 true 时不拦截触摸事件
 */
public class AdvanceSwipeRefreshLayout extends SwipeRefreshLayout {

    private TouchInterceptDelegate delegate;

    public interface TouchInterceptDelegate {
        boolean shouldIntercept(MotionEvent ev);
    }

    public AdvanceSwipeRefreshLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A true result from the delegate makes this layout pass the event on to its children. A
        // false result, or no delegate, falls through to the normal refresh interception.
        if (this.delegate != null && this.delegate.shouldIntercept(ev)) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public void setOnPreInterceptTouchEventDelegate(AdvanceSwipeRefreshLayout.TouchInterceptDelegate delegate) {
        this.delegate = delegate;
    }

    public AdvanceSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration.get(context);
    }
}
