// Stand-in for MPAndroidChart's YAxis: keeps its settings; the value range gets the top and bottom space.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT }

    private boolean mDrawGridLines = true, mDrawAxisLine = true, mDrawZeroLine;
    private float mSpaceTop = 10f, mSpaceBottom = 10f, mZeroLineWidth = Utils.convertDpToPixel(1f);
    private int mZeroLineColor = Color.GRAY;

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public void setDrawZeroLine(boolean enabled) { mDrawZeroLine = enabled; }
    public boolean isDrawZeroLineEnabled() { return mDrawZeroLine; }
    public void setZeroLineColor(int color) { mZeroLineColor = color; }
    public int getZeroLineColor() { return mZeroLineColor; }
    public void setZeroLineWidth(float dp) { mZeroLineWidth = Utils.convertDpToPixel(dp); }
    public float getZeroLineWidth() { return mZeroLineWidth; }
    public void setSpaceTop(float percent) { mSpaceTop = percent; }
    public void setSpaceBottom(float percent) { mSpaceBottom = percent; }

    @Override
    public void calculate(float dataMin, float dataMax) {
        // Here the range is floored at 1 and both spaces always apply; the library widens an empty
        // range by 1 each side and keeps a custom axis minimum or maximum.
        float range = Math.max(dataMax - dataMin, 1f);
        super.calculate(dataMin - range * mSpaceBottom / 100f, dataMax + range * mSpaceTop / 100f);
    }
}
