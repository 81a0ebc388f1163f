package com.jaltetix.comm_dealer.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The drag view of the list pages, snapping flush to the side edge.
 */
public class MyDragView1 extends MyDragView {

    public MyDragView1(Context context) {
        super(context);
    }

    public MyDragView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDragView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScreen(PositionListener listener) {
        setScreen(listener, 0);
    }
}
