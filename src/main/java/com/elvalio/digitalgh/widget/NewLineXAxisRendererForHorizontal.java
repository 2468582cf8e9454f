/*
 * An x-axis renderer for horizontal bar charts that draws multi-line labels line by line and sizes
 * the axis to fit them. computeSize asks getLongestLabel for the longest first line and the
 * largest line count across all entries. It sets the label width from that line plus padding, and
 * the height as one line's height times the count. drawLabel then stacks each label's lines one
 * text size apart.
 */
package com.elvalio.digitalgh.widget;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart;
import com.github.mikephil.charting.utils.FSize;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 用来实现水平柱状图显示多行的效果
 */
public class NewLineXAxisRendererForHorizontal extends XAxisRendererHorizontalBarChart {
    /**
     * Keys of the map that getLongestLabel returns and computeSize reads.
     */
    private final String LABEL = "label";
    private final String LINES = "lines";

    public NewLineXAxisRendererForHorizontal(ViewPortHandler viewPortHandler, XAxis xAxis,
                                             Transformer trans, BarChart chart) {
        super(viewPortHandler, xAxis, trans, chart);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor,
                             float angleDegrees) {
        String[] lines = formattedLabel.split("\n");
        for (int i = 0; i < lines.length; i++) {
            int vOffset = (int) (i * mAxisLabelPaint.getTextSize());
            Utils.drawXAxisValue(c, lines[i], x, y + vOffset, mAxisLabelPaint, anchor, angleDegrees);
        }
    }

    @Override
    protected void computeSize() {
        Map<String, Object> labelAndLines = getLongestLabel();
        String longestLabel = labelAndLines.get(LABEL).toString();
        // The stored Integer is unboxed by the cast.
        int lines = (int) labelAndLines.get(LINES);

        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());

        final FSize labelSize = Utils.calcTextSize(mAxisLabelPaint, longestLabel);
        // Padding is 3.5 times the x offset; with width 40.3 and offset 5 this gives 57.8,
        // truncated to 57.
        final float labelWidth = (int) (labelSize.width + mXAxis.getXOffset() * 3.5f);
        // Height grows with the line count; for example, a 12-pixel line and up to 3 lines gives
        // 36.
        final float labelHeight = labelSize.height * lines;

        final FSize labelRotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(
                labelSize.width,
                labelHeight,
                mXAxis.getLabelRotationAngle());

        mXAxis.mLabelWidth = Math.round(labelWidth);
        mXAxis.mLabelHeight = Math.round(labelHeight);
        // The rotated width gets the same padding, while the rotation itself uses the unpadded
        // width.
        mXAxis.mLabelRotatedWidth = (int) (labelRotatedSize.width + mXAxis.getXOffset() * 3.5f);
        mXAxis.mLabelRotatedHeight = Math.round(labelRotatedSize.height);

        // Returned to the library's FSize pool; labelSize is not recycled here.
        FSize.recycleInstance(labelRotatedSize);
    }

    private Map<String, Object> getLongestLabel() {
        Map<String, Object> map = new HashMap<>();
        String longest = "";
        int lines = 0;
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            String text = mXAxis.getFormattedLabel(i);
            // Null labels are skipped; with no entries the result is an empty label and 0 lines,
            // which gives zero height.
            if (text == null) continue;
            String[] lineSplit = text.split("\n");
            if (lines < lineSplit.length) lines = lineSplit.length;
            // Only the first line is measured for width, so a longer second line does not widen
            // the axis.
            String line = lineSplit[0];
            if (line != null && longest.length() < line.length()) longest = line;
        }
        map.put(LABEL, longest);
        map.put(LINES, lines);
        return map;
    }

    public float getTextSize() {
        return mAxisLabelPaint.getTextSize();
    }
}
