package com.jaltetix.comm_dealer.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The drag view of the CPL list's floating red envelopes.
 */
public class MyDragView2 extends MyDragView {

    public MyDragView2(Context context) {
        super(context);
    }

    public MyDragView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDragView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
