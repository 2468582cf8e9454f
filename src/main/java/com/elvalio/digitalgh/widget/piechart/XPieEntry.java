/*
 * Lets an int count build a pie slice; the library stores it as a float.
 */
package com.elvalio.digitalgh.widget.piechart;

import com.github.mikephil.charting.data.PieEntry;

/**
 * 以整数计数构造的饼图数据项
 */
public class XPieEntry extends PieEntry {

    public XPieEntry(int value, String label) {
        super(value, label);
    }
}
