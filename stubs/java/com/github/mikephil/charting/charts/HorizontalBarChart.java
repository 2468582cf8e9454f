// Stand-in for MPAndroidChart's HorizontalBarChart: a BarChart whose bars run left to right.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        this(context, null);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontal = true;
        setXAxisRenderer(new XAxisRendererHorizontalBarChart(getViewPortHandler(), getXAxis(),
                getTransformer(YAxis.AxisDependency.LEFT), this));
    }
}
