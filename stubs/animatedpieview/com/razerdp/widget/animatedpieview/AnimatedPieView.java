// Stand-in for AnimatedPieView (com.razerdp.widget.animatedpieview), which no registry serves: draws the config's slices as
// a ring, sweeping them in from the start angle when started.
package com.razerdp.widget.animatedpieview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.razerdp.widget.animatedpieview.data.b_2;

public class AnimatedPieView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private a_2 config = new a_2();
    private float progress = 1f;
    private ValueAnimator animator;

    public AnimatedPieView(Context context) {
        this(context, null);
    }

    public AnimatedPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the settings and slices to draw. */
    public void b(a_2 config) {
        this.config = config;
        invalidate();
    }

    /** Starts the drawing animation. */
    public void f() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(config.duration);
        animator.setInterpolator(config.interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double total = 0;
        for (b_2 slice : config.datas) {
            total += Math.max(0, slice.getValue());
        }
        if (total <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = config.strokeWidth;
        float radius = config.pieRadius > 0 ? config.pieRadius : Math.min(cx, cy) - stroke / 2f;
        if (stroke > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
        } else {
            paint.setStyle(Paint.Style.FILL);
        }
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float gap = radius > 0 ? (float) Math.toDegrees(config.splitSize / (double) radius) : 0f;
        float limit = 360f * progress;
        float angle = 0f;
        for (b_2 slice : config.datas) {
            float sweep = (float) (360.0 * Math.max(0, slice.getValue()) / total);
            float drawn = Math.min(sweep, limit - angle) - gap;
            if (drawn > 0) {
                paint.setColor(slice.getColor());
                canvas.drawArc(oval, config.startAngle + angle + gap / 2f, drawn, stroke <= 0, paint);
            }
            angle += sweep;
            if (angle >= limit) {
                break;
            }
        }
    }
}
