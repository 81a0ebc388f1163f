// Stand-in for AnimatedPieView (com.razerdp.widget.animatedpieview), which no registry serves: the pie's settings (the name
// the callers use for its config).
package com.razerdp.widget.animatedpieview;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.razerdp.widget.animatedpieview.data.b_2;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    final List<b_2> datas = new ArrayList<>();
    int strokeWidth;
    int splitSize;
    long duration = 1000;
    float startAngle = -90f;
    boolean drawText;
    int pieRadius;
    boolean canTouch;
    Interpolator interpolator = new LinearInterpolator();

    /** Adds the slices. */
    public a_2 c(List<b_2> slices) {
        datas.addAll(slices);
        return this;
    }

    /** Width of the ring in px; 0 draws full sectors. */
    public a_2 k0(int width) {
        strokeWidth = width;
        return this;
    }

    /** Gap between neighbouring slices, in px along the ring. */
    public a_2 d0(int size) {
        splitSize = size;
        return this;
    }

    /** Length of the drawing animation in ms. */
    public a_2 l(long millis) {
        duration = millis;
        return this;
    }

    /** Angle where the first slice starts; -90 is the top. */
    public a_2 i0(float angle) {
        startAngle = angle;
        return this;
    }

    /** Whether slice labels are drawn (this stand-in draws none). */
    public a_2 g(boolean draw) {
        drawText = draw;
        return this;
    }

    /** Radius of the pie in px; 0 fills the view. */
    public a_2 e0(int radius) {
        pieRadius = radius;
        return this;
    }

    /** Whether touching a slice lifts it (this stand-in does not). */
    public a_2 h(boolean touch) {
        canTouch = touch;
        return this;
    }

    public a_2 T(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }
}
