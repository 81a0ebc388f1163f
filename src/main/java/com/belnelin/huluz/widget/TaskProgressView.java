/*
 * Draws a round progress badge. It paints a grey disc, then a filled wedge in the main color for
 * the completed fraction. A white disc inset by 6 pixels then covers the middle, leaving only a
 * ring of the wedge visible, and the text progress/maxProgress is centered on top. setProgress
 * turns the two counts into the wedge's sweep angle and redraws.
 */
package com.belnelin.huluz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belnelin.huluz.R;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.YdApplication;

public class TaskProgressView extends View {
    private Context context;
    private int maxProgress;
    private int progress;
    private float startAngle;
    private float sweepAngle;

    public TaskProgressView(Context context) {
        super(context);
        this.startAngle = -90.0f;
        this.sweepAngle = 0.0f;
        // Until setProgress is called, the text reads 12/42 while the sweep stays 0, so no colored
        // ring is drawn.
        this.progress = 12;
        this.maxProgress = 42;
        this.context = context;
    }

    public TaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.startAngle = -90.0f;
        this.sweepAngle = 0.0f;
        this.progress = 12;
        this.maxProgress = 42;
        this.context = context;
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        // Every circle uses the measured width for both center coordinates and the radius, so the
        // drawing fills a square of that width from the top-left. Integer division puts the center
        // of a 101-pixel view at 50.
        int widthMeasureSpec = getMeasuredWidth();
        Paint paintGrey = new Paint();
        paintGrey.setFlags(Paint.ANTI_ALIAS_FLAG);
        paintGrey.setColor(Color.parseColor("#eaeaea"));
        paintGrey.setStyle(Paint.Style.FILL);
        canvas.drawCircle(widthMeasureSpec / 2, widthMeasureSpec / 2, widthMeasureSpec / 2, paintGrey);
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        RectF oval = new RectF();
        paint.setColor(getResources().getColor(R.color.main_color));
        paint.setStyle(Paint.Style.FILL);
        oval.set(0.0f, 0.0f, widthMeasureSpec, widthMeasureSpec);
        // Angles run clockwise from the 3 o'clock position, so -90 starts the wedge at 12 o'clock.
        // useCenter set to true fills a pie slice rather than drawing only the arc.
        canvas.drawArc(oval, this.startAngle, this.sweepAngle, true, paint);
        Paint circlePaint = new Paint();
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(getResources().getColor(R.color.white));
        circlePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(widthMeasureSpec / 2, widthMeasureSpec / 2, (widthMeasureSpec / 2) - 6, circlePaint);
        String value = this.progress + "/" + this.maxProgress;
        Paint textPaint = new Paint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(ScreenUtil.getScaledSize(YdApplication.getInstance(), 10.0f));
        textPaint.setColor(getResources().getColor(R.color.black));
        float xUpPaint = textPaint.measureText(value);
        float x = (getWidth() - xUpPaint) / 2.0f;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Moves the baseline below the center by half the difference between the ascent height and
        // the descent, which centers the glyphs vertically. For an ascent of -20 and a descent of
        // 5, the baseline sits 7.5 pixels below the middle.
        float y = (getHeight() / 2) + ((Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2.0f);
        canvas.drawText(value, x, y, textPaint);
    }

    public void setProgress(int progress, int maxProgress) {
        this.progress = progress;
        this.maxProgress = maxProgress;
        // Example: progress 3 of 12 gives 360 * 3 / 12 = 90 degrees, a quarter ring from 12 to 3
        // o'clock.
        this.sweepAngle = ((360.0f * progress) * 1.0f) / maxProgress;
        invalidate();
    }
}
