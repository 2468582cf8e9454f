/*
 * Applies one fixed look to MPAndroidChart bar charts, vertical or horizontal, and sizes
 * horizontal bar charts to their row count. The two style methods both switch off zooming, the
 * right axis and the description, and set the no-data text, legend and axes. They differ in legend
 * placement, axis label centering and left-axis formatting. Pie legend entries take their colors
 * from the shared palette that getColors builds on first use, so an entry's index also picks its
 * color.
 */
package com.elvalio.digitalgh.utils;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;
import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.widget.CustomValueFormatter;
import com.elvalio.digitalgh.widget.NewLineXAxisRenderer;
import com.elvalio.digitalgh.widget.NewLineXAxisRendererForHorizontal;

import java.util.ArrayList;
import java.util.List;

/**
 * 类ChartUtils.java的实现描述：统一设置图表样式，颜色等
 */

public class ChartUtils {

    /**
     * Three dp in pixels, computed once at class load from the display density.
     */
    public static final float DEFAULT_LABLE_TEXT_SIEZE = Utils.convertDpToPixel(3);

    /**
     * Shared palette, filled only by getColors and returned to callers as this same list.
     */
    private static final List<Integer> CHART_COLORS = new ArrayList<>();

    /**
     * Sets the style for a vertical bar chart. The legend sits outside the chart at the bottom
     * left. The left axis starts at 0.
     */
    public static void setBarchartStyle(BarChart mBarChart){

        // 柱子居中排列
        mBarChart.setFitBars(true);
        mBarChart.setPinchZoom(false);
        // 设置x,y是否可以缩放
        mBarChart.setScaleXEnabled(false);
        // With pinch zoom and both axis scales off, the user cannot zoom the chart at all.
        mBarChart.setScaleYEnabled(false);
        // 是否绘制阴影背景
        mBarChart.setDrawBarShadow(false);
        // 设置是否显示背景
        mBarChart.setDrawGridBackground(false);
        // 右边的Y轴
        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);
        // 描述
        Description description = mBarChart.getDescription();
        description.setEnabled(false);

        // 无数据显示内容
        mBarChart.setNoDataText(mBarChart.getContext().getResources().getString(R.string.no_data));

        // 设置自定义XAxisRenderer
        mBarChart.setXAxisRenderer(new NewLineXAxisRenderer(mBarChart.getViewPortHandler(), mBarChart.getXAxis(), mBarChart.getTransformer(YAxis.AxisDependency.LEFT)));

        // The legend is drawn outside the plot area and wraps onto more lines when its entries are
        // wider than the chart.
        Legend legend = mBarChart.getLegend();
        // 图底下的说明位置
        legend.setDrawInside(false);
        legend.setForm(Legend.LegendForm.SQUARE);//样式
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//显示位置
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//显示位置
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//显示位置
        legend.setWordWrapEnabled(true);//是否换行
        // 幅值说明图标
        legend.setYOffset(1f);
        legend.setXOffset(10f);
        legend.setYEntrySpace(0f);
        // 字体
        legend.setTextSize(8f);
        // X轴属性设置
        XAxis xAxis = mBarChart.getXAxis();
        // 设置X轴标签之间的最小间隔,避免标签的重复
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴放到底部
        xAxis.setTextSize(3f);

        // 左边的Y轴
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawZeroLine(true);//绘制0线
        leftAxis.setSpaceTop(35f);
        // Because setAxisMinimum below fixes the bottom at 0, the library uses that minimum as is.
        // spaceTop still raises the top by 35% of the range, so data from 0 to 100 gives an axis
        // that ends at 135.
        leftAxis.setSpaceBottom(20f);
        leftAxis.setTextSize(8f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return super.getFormattedValue(value);
            }
        });
    }

    /**
     * 水平
     * @param mBarChart
     */
    public static void setHorizontalBarChartStyle(HorizontalBarChart mBarChart){

        // 柱子居中排列
        mBarChart.setFitBars(true);
        mBarChart.setPinchZoom(false);
        // 设置x,y是否可以缩放
        mBarChart.setScaleXEnabled(false);
        mBarChart.setScaleYEnabled(false);
        // 是否绘制阴影背景
        mBarChart.setDrawBarShadow(false);
        // 设置是否显示背景
        mBarChart.setDrawGridBackground(false);
        // 右边的Y轴
        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);
        // 描述
        Description description = mBarChart.getDescription();
        description.setEnabled(false);

        // 无数据显示内容
        mBarChart.setNoDataText(mBarChart.getContext().getResources().getString(R.string.no_data));

        // 设置自定义XAxisRenderer
        mBarChart.setXAxisRenderer(new NewLineXAxisRendererForHorizontal(mBarChart.getViewPortHandler(), mBarChart.getXAxis(), mBarChart.getTransformer(YAxis.AxisDependency.LEFT), mBarChart));

        // Unlike the vertical style, this legend is centered and drawn inside the plot area, at
        // the bottom.
        Legend legend = mBarChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//显示位置
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//显示位置
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//显示位置
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);//排列方向

        // 图底下的说明位置
        legend.setDrawInside(true);

        // 幅值说明图标
        legend.setYOffset(1f);
        legend.setXOffset(0f);
        legend.setYEntrySpace(0f);
        // 字体
        legend.setTextSize(8f);
        // X轴属性设置
        XAxis xAxis = mBarChart.getXAxis();
        // 设置X轴标签之间的最小间隔,避免标签的重复
        xAxis.setGranularity(1f);
        // Centers each x label on its bar rather than on the grid line.
        xAxis.setCenterAxisLabels(true);//标签居中显示在柱子中间
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴放到底部
        xAxis.setDrawLabels(true);//是否显示坐标说明

        // 左边的Y轴
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setValueFormatter(new CustomValueFormatter());
        leftAxis.setDrawGridLines(false);//是否绘制Y轴网格线
        leftAxis.setDrawAxisLine(false);//是否绘制Y轴线
        leftAxis.setAxisMinimum(0f);

        // The minimum is fixed at 0 above, so only spaceTop takes effect. Values from 0 to 100
        // give an axis up to 120.
        leftAxis.setSpaceBottom(35f);//横线距理论最小y值自定义个性化距离
        leftAxis.setSpaceTop(20f);//横线距理论最大y值自定义个性化距离

        // This is not forced, so the library may draw a slightly different number of labels to
        // keep the steps even.
        leftAxis.setLabelCount(4);//显示格数
        leftAxis.setDrawZeroLine(true);//绘制0线
        leftAxis.setZeroLineColor(Color.GRAY);//0线样式
        leftAxis.setZeroLineWidth(0.7f);
        leftAxis.setTextSize(6f);

    }

    /**
     * Sets the chart's layout height from the number of bars. More than 3 bars use the full item
     * height per bar: 5 bars give 5 × bar_chart_item_height. Fewer bars use the minimum item
     * height instead: 2 bars give 2 × bar_chart_item_height_min. An empty chart still gets one row
     * of that minimum height. The view must already have layout params.
     */
    public static void setHorizontalBarChartHeight(HorizontalBarChart horizontalBarChart, int count) {
        int height;
        if (count > 3) {
            height = count * App.getAppContext().getResources()
                    .getDimensionPixelOffset(R.dimen.bar_chart_item_height);
        } else {
            height = App.getAppContext().getResources().getDimensionPixelOffset(R.dimen.bar_chart_item_height_min)
                    * (count == 0 ? 1 : count);
        }
        horizontalBarChart.getLayoutParams().height = height;
        // Needed so that the changed height is measured and drawn again.
        horizontalBarChart.requestLayout();
    }

    /**
     * index is both the entry index and the color index, so it must be below the data set size and
     * the color list size.
     */
    public static LegendEntry createPieIntLegendEntry(DataSet dataSet, int index,
                                                      String content) {
        // The data set must hold PieEntry objects, or this cast throws. The label text is the
        // entry label, then the value cut down to an int, then content. For example, label "A",
        // value 12.7 and content "%" give "A12%".
        PieEntry entry = (PieEntry) dataSet.getEntryForIndex(index);
        return new LegendEntry(entry.getLabel() + (int) entry.getValue() + content,
                dataSet.getForm(), dataSet.getFormSize(), dataSet.getFormLineWidth(),
                dataSet.getFormLineDashEffect(),
                getColors().get(index));
    }

    /**
     * Fills the palette once on first call. The colors go in this order: the VORDIPLOM, JOYFUL,
     * COLORFUL, LIBERTY and PASTEL templates, then holo blue. Later calls return the same list, so
     * a change made by one caller is seen by all.
     */
    public static List<Integer> getColors() {

        if (CHART_COLORS.isEmpty()) {
            synchronized (ChartUtils.class) {
                // The check is repeated inside the lock so that two threads which both saw an
                // empty list do not add the colors twice.
                if (CHART_COLORS.isEmpty()) {
                    for (int color : ColorTemplate.VORDIPLOM_COLORS) {
                        CHART_COLORS.add(color);
                    }

                    for (int color : ColorTemplate.JOYFUL_COLORS) {
                        CHART_COLORS.add(color);
                    }

                    for (int color : ColorTemplate.COLORFUL_COLORS) {
                        CHART_COLORS.add(color);
                    }

                    for (int color : ColorTemplate.LIBERTY_COLORS) {
                        CHART_COLORS.add(color);
                    }

                    for (int color : ColorTemplate.PASTEL_COLORS) {
                        CHART_COLORS.add(color);
                    }

                    CHART_COLORS.add(ColorTemplate.getHoloBlue());
                }
            }
        }
        return CHART_COLORS;
    }
}
