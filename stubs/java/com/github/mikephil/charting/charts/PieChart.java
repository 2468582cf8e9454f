// Stand-in for MPAndroidChart's PieChart: keeps data and settings, its renderer draws the slices as arcs.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChart extends View {
    private PieData mData;
    private String mNoDataText = "No chart data available.";
    private Description mDescription = new Description();
    private float mRotationAngle = 270f, mMaxAngle = 360f;
    private boolean mUsePercentValues, mDrawEntryLabels = true, mRotationEnabled = true;
    private final ChartAnimator mAnimator = new ChartAnimator();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private PieChartRenderer mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setNoDataText(String text) { mNoDataText = text; }
    public ChartAnimator getAnimator() { return mAnimator; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public void setRenderer(PieChartRenderer renderer) { mRenderer = renderer; }
    public void setRotationAngle(float angle) { mRotationAngle = angle; }
    public float getRotationAngle() { return mRotationAngle; }
    public void setMaxAngle(float maxAngle) { mMaxAngle = maxAngle; }
    public float getMaxAngle() { return mMaxAngle; }
    public void setDescription(Description description) { mDescription = description; }
    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return mUsePercentValues; }
    public void setDrawEntryLabels(boolean enabled) { mDrawEntryLabels = enabled; }
    public boolean isDrawEntryLabelsEnabled() { return mDrawEntryLabels; }
    public void setRotationEnabled(boolean enabled) { mRotationEnabled = enabled; }
    public void setData(PieData data) { mData = data; }
    public PieData getData() { return mData; }

    public void clear() {
        mData = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        // As in BarChart here, empty data also shows this text, where the library needs null data.
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setColor(Color.GRAY);
            mPaint.setTextAlign(Paint.Align.CENTER);
            c.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        // Only slices and values are drawn, while the library also draws the centre hole and text,
        // highlights, legend and description; setRotationEnabled is only stored.
        mRenderer.drawData(c);
        mRenderer.drawValues(c);
    }
}
