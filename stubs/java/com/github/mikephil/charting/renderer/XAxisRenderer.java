// Stand-in for MPAndroidChart's XAxisRenderer: works out the x labels and their size, draws them below the bars.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.FSize;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        // Fixed label colour; the library takes the axis text colour each time it draws labels.
        mAxisLabelPaint.setColor(Color.DKGRAY);
    }

    /**
     * Values go straight to the axis; the library first swaps them for the visible range when
     * zoomed.
     */
    public void computeAxis(float min, float max) {
        mXAxis.computeEntries(min, max);
        computeSize();
    }

    protected void computeSize() {
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        float width = 0f, height = 0f;
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            FSize size = Utils.calcTextSize(mAxisLabelPaint, mXAxis.getFormattedLabel(i));
            width = Math.max(width, size.width);
            height = Math.max(height, size.height);
        }
        FSize rotated = Utils.getSizeOfRotatedRectangleByDegrees(width, height, mXAxis.getLabelRotationAngle());
        mXAxis.mLabelWidth = Math.round(width);
        mXAxis.mLabelHeight = Math.round(height);
        mXAxis.mLabelRotatedWidth = Math.round(rotated.width);
        mXAxis.mLabelRotatedHeight = Math.round(rotated.height);
    }

    // pixel positions of the labels: x at [2i], y at [2i + 1]
    protected float[] labelPositions() {
        float[] pts = new float[mXAxis.mEntries.length * 2];
        for (int i = 0; i < mXAxis.mEntries.length; i++) pts[2 * i] = mXAxis.getEntryPosition(i);
        mTrans.pointValuesToPixel(pts);
        return pts;
    }

    public void renderAxisLabels(Canvas c) {
        // Always drawn below the content box; the library places labels by the axis position
        // setting.
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        float[] pts = labelPositions();
        float y = mViewPortHandler.getContentRect().bottom + mXAxis.getYOffset();
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            drawLabel(c, mXAxis.getFormattedLabel(i), pts[2 * i], y, new MPPointF(0.5f, 0f), mXAxis.getLabelRotationAngle());
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
