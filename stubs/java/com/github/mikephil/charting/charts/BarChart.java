// Stand-in for MPAndroidChart's BarChart: keeps data and settings, draws bars as plain rectangles.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends View {
    protected boolean mHorizontal;
    private BarData mData;
    private String mNoDataText = "No chart data available.";
    private boolean mFitBars, mPinchZoom, mScaleXEnabled = true, mScaleYEnabled = true, mDrawBarShadow, mDrawGridBackground;
    private float mExtraBottomOffset;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Transformer mTransformer = new Transformer();
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mTransformer);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setFitBars(boolean enabled) { mFitBars = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }
    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setNoDataText(String text) { mNoDataText = text; }
    public void setExtraBottomOffset(float offsetDp) { mExtraBottomOffset = Utils.convertDpToPixel(offsetDp); }
    public void setXAxisRenderer(XAxisRenderer renderer) { mXAxisRenderer = renderer; }
    public XAxisRenderer getRendererXAxis() { return mXAxisRenderer; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public XAxis getXAxis() { return mXAxis; }
    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    /**
     * Both axis dependencies share one transformer here, while the library keeps one per y axis.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) { return mTransformer; }
    public void setData(BarData data) { mData = data; }
    public BarData getData() { return mData; }
    public BarData getBarData() { return mData; }

    public void clear() {
        mData = null;
        invalidate();
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        mData.groupBars(fromX, groupSpace, barSpace);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        // Empty data also shows the no-data text here, whereas the library shows it only when the
        // data is null and otherwise draws an empty chart.
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setColor(Color.GRAY);
            mPaint.setTextAlign(Paint.Align.CENTER);
            c.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        for (BarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        // The x range is always widened by half a bar width here; the library does so only after
        // setFitBars(true), and mFitBars is never read.
        float half = mData.getBarWidth() / 2f;
        mXAxis.calculate(xMin - half, xMax + half);
        // No top or bottom space is added around the y range, unlike the library's YAxis, which
        // pads it by a percentage by default.
        mAxisLeft.calculate(yMin, yMax);
        mAxisLeft.computeEntries(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);

        // offsets: x labels at the left (horizontal) or bottom, value labels the other way, legend below all
        mPaint.setTextSize(mAxisLeft.getTextSize());
        float yLabelWidth = 0f;
        for (int i = 0; i < mAxisLeft.mEntries.length; i++) {
            yLabelWidth = Math.max(yLabelWidth, mPaint.measureText(mAxisLeft.getFormattedLabel(i)));
        }
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled(), yLabels = mAxisLeft.isEnabled();
        float pad = Utils.convertDpToPixel(5f), left, bottom;
        if (mHorizontal) {
            left = xLabels ? mXAxis.mLabelRotatedWidth + mXAxis.getXOffset() : 0f;
            bottom = yLabels ? mPaint.getFontSpacing() + mAxisLeft.getYOffset() : 0f;
        } else {
            left = yLabels ? yLabelWidth + mAxisLeft.getXOffset() : 0f;
            bottom = xLabels ? mXAxis.mLabelRotatedHeight + mXAxis.getYOffset() : 0f;
        }
        mViewPortHandler.restrainViewPort(left + pad, pad, (mHorizontal ? yLabelWidth / 2f : 0f) + pad, bottom + mLegend.getHeight() + mExtraBottomOffset + pad);
        RectF content = mViewPortHandler.getContentRect();
        mTransformer.prepare(content, mXAxis.mAxisMinimum, mXAxis.mAxisMaximum,
                mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, mHorizontal);

        ValueFormatter vf = mData.getValueFormatter() != null ? mData.getValueFormatter() : new ValueFormatter();
        float[] p = new float[4];
        for (BarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                p[0] = e.getX() - half; p[1] = 0f; p[2] = e.getX() + half; p[3] = e.getY();
                mTransformer.pointValuesToPixel(p);
                mPaint.setColor(set.getColor(i));
                c.drawRect(Math.min(p[0], p[2]), Math.min(p[1], p[3]), Math.max(p[0], p[2]), Math.max(p[1], p[3]), mPaint);
                if (!mData.isDrawValuesEnabled()) continue;
                String s = vf.getFormattedValue(e.getY());
                boolean neg = e.getY() < 0;
                mPaint.setColor(Color.DKGRAY);
                if (mHorizontal) {
                    mPaint.setTextAlign(neg ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    c.drawText(s, p[2] + (neg ? -pad : pad) / 2f, (p[1] + p[3]) / 2f + mPaint.getTextSize() / 3f, mPaint);
                } else {
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    c.drawText(s, (p[0] + p[2]) / 2f, neg ? p[3] + mPaint.getTextSize() : p[3] - pad / 2f, mPaint);
                }
            }
        }

        if (mAxisLeft.isDrawZeroLineEnabled()) {
            p[0] = mXAxis.mAxisMinimum; p[1] = 0f; p[2] = mXAxis.mAxisMaximum; p[3] = 0f;
            mTransformer.pointValuesToPixel(p);
            mPaint.setColor(mAxisLeft.getZeroLineColor());
            mPaint.setStrokeWidth(mAxisLeft.getZeroLineWidth());
            c.drawLine(p[0], p[1], p[2], p[3], mPaint);
        }
        if (yLabels) {
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextAlign(mHorizontal ? Paint.Align.CENTER : Paint.Align.RIGHT);
            for (int i = 0; i < mAxisLeft.mEntries.length; i++) {
                p[0] = mXAxis.mAxisMinimum; p[1] = mAxisLeft.mEntries[i];
                mTransformer.pointValuesToPixel(p);
                if (mHorizontal) {
                    // Horizontal charts put these labels below the content here, while the library
                    // draws the left axis along the top.
                    c.drawText(mAxisLeft.getFormattedLabel(i), p[0], content.bottom + mAxisLeft.getYOffset() + mPaint.getTextSize(), mPaint);
                } else {
                    c.drawText(mAxisLeft.getFormattedLabel(i), content.left - mAxisLeft.getXOffset(), p[1] + mPaint.getTextSize() / 3f, mPaint);
                }
            }
        }
        // Grid lines, the right axis, the description, bar shadows and the grid background are
        // never drawn, and there is no touch zoom.
        mXAxisRenderer.renderAxisLabels(c);
        mLegend.draw(c, mData.getDataSets(), getWidth(), getHeight());
    }
}
