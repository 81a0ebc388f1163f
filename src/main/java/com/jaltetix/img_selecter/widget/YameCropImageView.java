package com.jaltetix.img_selecter.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.isseiaoki.simplecropview.CropImageView;

/**
 * The crop view of the crop screen.
 */
public class YameCropImageView extends CropImageView {

    public YameCropImageView(Context context) {
        super(context);
    }

    public YameCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
