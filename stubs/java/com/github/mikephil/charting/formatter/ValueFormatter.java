// Stand-in for MPAndroidChart's ValueFormatter: turns axis, bar and slice values into text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

public class ValueFormatter {

    public String getFormattedValue(float value) {
        // The library prints String.valueOf instead.
        return new DecimalFormat("0.##").format(value);
    }

    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
