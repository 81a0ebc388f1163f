// Stand-in for AnimatedPieView (com.razerdp.widget.animatedpieview), which no registry serves: one slice, its value and
// colour (the name the callers use).
package com.razerdp.widget.animatedpieview.data;

public class b_2 {

    private final double value;
    private final int color;

    public b_2(double value, int color) {
        this.value = value;
        this.color = color;
    }

    public double getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
