// Stand-in for MPAndroidChart's Transformer: maps chart values to pixels inside the content area.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    private final RectF mContent = new RectF();
    private float mXMin, mXRange = 1f, mYMin, mYRange = 1f;
    private boolean mHorizontal;

    // horizontal: x values run down the left side and y values to the right
    public void prepare(RectF content, float xMin, float xMax, float yMin, float yMax, boolean horizontal) {
        mContent.set(content);
        mXMin = xMin;
        mXRange = xMax > xMin ? xMax - xMin : 1f;
        mYMin = yMin;
        mYRange = yMax > yMin ? yMax - yMin : 1f;
        mHorizontal = horizontal;
    }

    /**
     * Ignores zoom and scroll; the library also applies the touch matrix.
     */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            float fx = (pts[i] - mXMin) / mXRange, fy = (pts[i + 1] - mYMin) / mYRange;
            if (mHorizontal) {
                pts[i] = mContent.left + fy * mContent.width();
                pts[i + 1] = mContent.top + fx * mContent.height();
            } else {
                pts[i] = mContent.left + fx * mContent.width();
                pts[i + 1] = mContent.bottom - fy * mContent.height();
            }
        }
    }
}
