// Stand-in for MPAndroidChart's PieChartRenderer: draws each slice as an arc and its value beside it.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer {
    protected PieChart mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mValuePaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    // outside labels need room, so the pie then takes a smaller share of the view
    protected float getRadius() {
        RectF r = mViewPortHandler.getContentRect();
        boolean outside = mChart.getData().getDataSet().getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        return Math.min(r.width(), r.height()) * (outside ? 0.3f : 0.45f);
    }

    protected float getTotal(PieDataSet set) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += set.getEntryForIndex(i).getValue();
        return total;
    }

    /**
     * Plain wedges only: unlike the library, no animation phase from mAnimator scales the sweeps,
     * and there is no hole or centre-text step.
     */
    public void drawData(Canvas c) {
        PieDataSet set = mChart.getData().getDataSet();
        float total = getTotal(set), radius = getRadius(), angle = mChart.getRotationAngle();
        if (total <= 0f) return;
        RectF r = mViewPortHandler.getContentRect();
        RectF box = new RectF(r.centerX() - radius, r.centerY() - radius, r.centerX() + radius, r.centerY() + radius);
        float gap = (float) Math.toDegrees(Utils.convertDpToPixel(set.getSliceSpace()) / radius);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * mChart.getMaxAngle();
            mRenderPaint.setColor(set.getColor(i));
            if (sweep > gap) c.drawArc(box, angle + gap / 2f, sweep - gap, true, mRenderPaint);
            angle += sweep;
        }
    }

    public void drawValues(Canvas c) {
        PieDataSet set = mChart.getData().getDataSet();
        float total = getTotal(set), radius = getRadius(), angle = mChart.getRotationAngle();
        if (total <= 0f) return;
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        ValueFormatter vf = mChart.getData().getValueFormatter() != null ? mChart.getData().getValueFormatter() : new ValueFormatter();
        RectF r = mViewPortHandler.getContentRect();
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getValue() / total * mChart.getMaxAngle();
            double mid = Math.toRadians(angle + sweep / 2f);
            float d = radius * (outside ? 1.2f : 0.65f);
            float x = r.centerX() + (float) Math.cos(mid) * d, y = r.centerY() + (float) Math.sin(mid) * d;
            float value = mChart.isUsePercentValuesEnabled() ? e.getValue() / total * 100f : e.getValue();
            // Fixed colours here; the library uses the data set's value text colour.
            mValuePaint.setColor(outside ? Color.DKGRAY : Color.WHITE);
            mValuePaint.setTextAlign(!outside ? Paint.Align.CENTER : Math.cos(mid) >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            if (mChart.getData().isDrawValuesEnabled()) c.drawText(vf.getPieLabel(value, e), x, y, mValuePaint);
            if (mChart.isDrawEntryLabelsEnabled() && e.getLabel() != null) {
                // Entry labels reuse the value paint here; the library has its own entry label
                // paint.
                c.drawText(e.getLabel(), x, y + mValuePaint.getFontSpacing(), mValuePaint);
            }
            angle += sweep;
        }
    }
}
