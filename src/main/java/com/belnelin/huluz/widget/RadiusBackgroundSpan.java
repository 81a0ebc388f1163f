package com.belnelin.huluz.widget;

import android.content.Context;

/**
 * The outlined label span of the task lists, RoundBackgroundSpan, under the name this caller uses.
 */
public class RadiusBackgroundSpan extends RoundBackgroundSpan {

    public RadiusBackgroundSpan(Context context) {
        super(context);
    }
}
