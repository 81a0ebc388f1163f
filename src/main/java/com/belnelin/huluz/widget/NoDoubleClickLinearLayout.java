/*
 * Suppresses repeated clicks on a linear layout. A release less than intervalMs after the last
 * accepted one is consumed, and the superclass receives a cancel copy so no click fires. Only
 * touches that reach this layout's own onTouchEvent are filtered; a child that consumes the touch
 * skips the check.
 */
package com.belnelin.huluz.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.belnelin.huluz.R;

public class NoDoubleClickLinearLayout extends LinearLayout {

    public NoDoubleClickLinearLayout(Context context) {
        super(context);
    }

    public NoDoubleClickLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The interval is read from clickInterval, default 1000 ms. The other constructors keep the
        // field default.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ViewClickTime);
        intervalMs = array.getInt(R.styleable.ViewClickTime_clickInterval, 1000);
        array.recycle();
    }

    public NoDoubleClickLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Initializers run right after super() returns, so the attribute value assigned in the
     * two-argument constructor replaces this default.
     */
    private int intervalMs = 1000;
    /**
     * Zero at first, so the first release always passes. Rejected releases never update it.
     */
    private long lastClickTime;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long nowTime = System.currentTimeMillis();
            if (nowTime - lastClickTime < intervalMs) {
                //不执行OnClick事件
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
            lastClickTime = nowTime;
        }
        //执行OnClick事件
        return super.onTouchEvent(event);
    }
}
