// Stand-in for MPAndroidChart's MPPointF: a point, used here as a label anchor (0..1 of the label's size).
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x, y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
