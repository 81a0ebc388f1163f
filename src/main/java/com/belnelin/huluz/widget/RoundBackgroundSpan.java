/*
 * Replaces a run of text with the same characters drawn inside a rounded outline. getSize measures
 * the run with the line's paint and keeps that width in a field. draw then uses that width for the
 * outline, so draw relies on getSize having run first for the same span.
 */
package com.belnelin.huluz.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.jaltetix.comm_dealer.util.ScreenUtil;

public class RoundBackgroundSpan extends ReplacementSpan {
    private int textOffset = 0;
    private int width;
    /**
     * It is cast to Activity when drawing, so it must be an Activity or draw throws
     * ClassCastException.
     */
    private Context context;

    public RoundBackgroundSpan(Context context) {
        this.context = context;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#7f543e"));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        // The outline runs from the paint's ascent to its descent around baseline y. It is inset
        // one pixel on each side so the two-pixel stroke stays inside the measured width.
        RectF rectF = new RectF(x+1,y+paint.ascent(),x+width-1,y+paint.descent());
        canvas.drawRoundRect(rectF, 4, 4, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(ScreenUtil.sp2px((Activity) context, 10));
        canvas.drawText(text, start, end, x + 4 + textOffset, y - 1, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The reported width is the measured text plus four pixels. fm is left unchanged, so the
        // line height stays that of the surrounding text.
        width = (int) (paint.measureText(text, start, end) + 4);
        return width;
    }
}
