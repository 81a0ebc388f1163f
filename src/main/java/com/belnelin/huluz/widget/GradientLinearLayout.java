package com.belnelin.huluz.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout whose background is a left-to-right gradient between two colours ("#RRGGBB" text, as
 * the server sends them) with rounded corners.
 */
public class GradientLinearLayout extends LinearLayout {

    public GradientLinearLayout(Context context) {
        super(context);
    }

    public GradientLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Colours that do not parse leave the background as it was.
     */
    public void setGradientColors(String leftColor, String rightColor, int cornerRadius) {
        int left;
        int right;
        try {
            left = Color.parseColor(leftColor);
            right = Color.parseColor(rightColor);
        } catch (RuntimeException e) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{left, right});
        drawable.setCornerRadius(cornerRadius);
        setBackground(drawable);
    }

    public void reDraw(String leftColor, String rightColor, int cornerRadius) {
        setGradientColors(leftColor, rightColor, cornerRadius);
    }
}
