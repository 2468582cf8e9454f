// Stand-in for MPAndroidChart's FSize: a width and a height.
package com.github.mikephil.charting.utils;

public class FSize {
    public float width, height;

    public FSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Empty: there is no pool here.
     */
    public static void recycleInstance(FSize instance) {
    }
}
