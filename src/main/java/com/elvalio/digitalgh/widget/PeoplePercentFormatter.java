/*
 * Builds pie slice labels that put the entry's label and count in front of the library's percent
 * text.
 */
package com.elvalio.digitalgh.widget;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

public class PeoplePercentFormatter extends PercentFormatter {
    private final String empty_value = "0.0 %";

    public PeoplePercentFormatter(PieChart pieChart) {
        super(pieChart);
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        String pieLabel = super.getPieLabel(value, pieEntry);
        if (pieEntry != null)
            return pieEntry.getLabel() + " " + ((int) pieEntry.getValue()) + "人 " + pieLabel;
        return pieLabel;
    }
}
