// Stand-in for MPAndroidChart's PercentFormatter: one decimal and " %" when the pie uses percent values.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    /**
     * This pattern lacks the library's thousands grouping, so 1234.5 stays 1234.5.
     */
    private final DecimalFormat mFormat = new DecimalFormat("0.0");
    private final PieChart mPieChart;

    public PercentFormatter(PieChart pieChart) {
        mPieChart = pieChart;
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        return mPieChart != null && mPieChart.isUsePercentValuesEnabled() ? getFormattedValue(value) : mFormat.format(value);
    }
}
