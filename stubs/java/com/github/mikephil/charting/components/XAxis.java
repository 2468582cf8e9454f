// Stand-in for MPAndroidChart's XAxis: keeps its settings and the label sizes its renderer computes.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    public int mLabelWidth = 1, mLabelHeight = 1, mLabelRotatedWidth = 1, mLabelRotatedHeight = 1;
    private XAxisPosition mPosition = XAxisPosition.BOTTOM;
    private boolean mDrawLabels = true;

    public void setPosition(XAxisPosition position) { mPosition = position; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }
    public void setCenterAxisLabels(boolean enabled) { mCenterAxisLabels = enabled; }
    /**
     * Fixed at 0 here; the library returns the angle set by setLabelRotationAngle.
     */
    public float getLabelRotationAngle() { return 0f; }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }
}
