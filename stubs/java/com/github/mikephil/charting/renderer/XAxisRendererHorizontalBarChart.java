// Stand-in for MPAndroidChart's XAxisRendererHorizontalBarChart: draws the x labels left of the bars.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRendererHorizontalBarChart extends XAxisRenderer {
    protected BarChart mChart;

    public XAxisRendererHorizontalBarChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, BarChart chart) {
        super(viewPortHandler, xAxis, trans);
        mChart = chart;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        float[] pts = labelPositions();
        // Always left of the content box; the library picks the side from the axis position
        // setting.
        float x = mViewPortHandler.getContentRect().left - mXAxis.getXOffset();
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            drawLabel(c, mXAxis.getFormattedLabel(i), x, pts[2 * i + 1], new MPPointF(1f, 0.5f), mXAxis.getLabelRotationAngle());
        }
    }
}
