/*
 * Describes one guide step: the target View, the arrow side, a layout id, outer-size and offset
 * arrays, a radius, and the GuideView drawn for it. The arrays are stored and returned by
 * reference, so a caller's later changes show through getOutSize and getOffset.
 */
package com.belnelin.huluz.entity;

import android.view.View;

import com.belnelin.huluz.widget.GuideView;

public class GuideEntity extends BaseEntity {
    public View view;
    public boolean arrLeft;
    public int layoutId;
    public int[] mOutSize;
    public int[] mOffset;
    public int rad;
    /**
     * Null until setGuideView is called, and getGuideView returns null before that.
     */
    private GuideView mGuideView;

    public GuideEntity(View view, boolean arrLeft, int layoutId, int[] outSize, int[] offset, int rad) {
        this.view = view;
        this.arrLeft = arrLeft;
        this.layoutId = layoutId;
        mOutSize = outSize;
        mOffset = offset;
        this.rad = rad;
    }

    public void setGuideView(GuideView guideView) {
        mGuideView = guideView;
    }

    public GuideView getGuideView() {
        return mGuideView;
    }

    public int[] getOutSize() {
        return mOutSize;
    }

    public int[] getOffset() {
        return mOffset;
    }
}
