/*
 * A PieChartRenderer subclass with no overrides: it passes its three arguments to the library
 * renderer, so a chart given it draws exactly as with the library's own pie renderer.
 */
package com.elvalio.digitalgh.widget.piechart;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 饼图渲染器，供PieChart.setRenderer使用
 */
public class XPieChartRenderer extends PieChartRenderer {

    public XPieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
