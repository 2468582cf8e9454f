/*
 * Formats chart values with exactly two decimal places, so 3.14159 becomes "3.14" and 2 becomes
 * "2.00".
 */
package com.elvalio.digitalgh.widget;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class CustomValueFormatter extends ValueFormatter{
    private DecimalFormat format = new DecimalFormat("0.00");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
