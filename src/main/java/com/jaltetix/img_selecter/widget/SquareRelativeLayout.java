/*
 * Lays out a RelativeLayout whose height is measured under the same constraint as its width, so it
 * comes out square when that constraint is exact.
 */
package com.jaltetix.img_selecter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both axes; for example, an exact 300px width also yields a
        // 300px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
