package com.belnelin.huluz.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView that tells its listener when it reaches the bottom (to load the next page) and
 * whether it is scrolled deeper than its own height. Callers use either of two listener forms.
 */
public class BottomNestScrollView extends NestedScrollView {

    private OnScrollListener scrollListener;
    private OnSrcollListener srcollListener;

    public BottomNestScrollView(Context context) {
        super(context);
    }

    public BottomNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSrcollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnSrcollListener(OnSrcollListener listener) {
        srcollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        boolean deep = t > getHeight();
        boolean bottom = getChildCount() > 0 && t > oldt
                && t + getHeight() >= getChildAt(0).getMeasuredHeight();
        if (scrollListener != null) {
            scrollListener.onScrollChanged(deep);
            if (bottom) {
                scrollListener.onScrollToBottom();
            }
        }
        if (srcollListener != null) {
            srcollListener.onDeep(deep);
            if (bottom) {
                srcollListener.onBottom();
            }
        }
    }

    public interface OnScrollListener {
        void onScrollChanged(boolean isVisibleToUser);

        void onScrollToBottom();
    }

    public interface OnSrcollListener {
        void onBottom();

        void onDeep(boolean deep);
    }
}
