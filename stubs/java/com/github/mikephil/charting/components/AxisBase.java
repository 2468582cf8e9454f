// Stand-in for MPAndroidChart's AxisBase: range, label values, formatter and text settings shared by both axes.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

public class AxisBase {
    public float[] mEntries = new float[0];
    public float mAxisMinimum, mAxisMaximum, mInterval;
    protected boolean mCustomAxisMin, mCustomAxisMax, mEnabled = true, mGranularityEnabled, mCenterAxisLabels;
    protected float mGranularity = 1f, mTextSize = Utils.convertDpToPixel(10f);
    protected float mXOffset = Utils.convertDpToPixel(5f), mYOffset = Utils.convertDpToPixel(5f);
    protected int mLabelCount = 6;
    protected Typeface mTypeface;
    protected ValueFormatter mValueFormatter;

    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public boolean isEnabled() { return mEnabled; }
    public void setTextSize(float dp) { mTextSize = Utils.convertDpToPixel(dp); }
    public float getTextSize() { return mTextSize; }
    public Typeface getTypeface() { return mTypeface; }
    public float getXOffset() { return mXOffset; }
    public float getYOffset() { return mYOffset; }
    public void setLabelCount(int count) { mLabelCount = count; }
    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }
    public ValueFormatter getValueFormatter() { return mValueFormatter != null ? mValueFormatter : new ValueFormatter(); }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public void resetAxisMinimum() { mCustomAxisMin = false; }
    public void resetAxisMaximum() { mCustomAxisMax = false; }

    public void calculate(float dataMin, float dataMax) {
        if (!mCustomAxisMin) mAxisMinimum = dataMin;
        if (!mCustomAxisMax) mAxisMaximum = dataMax;
        // When max does not exceed min, only one bound moves by 1 here; the library widens an
        // empty range on both sides, so 3 to 3 becomes 2 to 4 there but 3 to 4 here.
        if (mAxisMaximum <= mAxisMinimum) {
            if (!mCustomAxisMax) mAxisMaximum = mAxisMinimum + 1f;
            else if (!mCustomAxisMin) mAxisMinimum = mAxisMaximum - 1f;
        }
    }

    // label values: about mLabelCount round steps over [min, max] (no finer than the granularity); centred labels
    // keep exact steps from min and sit between them
    public void computeEntries(float min, float max) {
        float range = max - min, interval = range / Math.max(1, mLabelCount), first = min;
        if (!mCenterAxisLabels && interval > 0f) {
            double mag = Math.pow(10, Math.floor(Math.log10(interval))), n = interval / mag;
            interval = (float) ((n > 5 ? 10 : n > 2 ? 5 : n > 1 ? 2 : 1) * mag);
        }
        if (mGranularityEnabled && interval < mGranularity) interval = mGranularity;
        if (!mCenterAxisLabels && interval > 0f) first = (float) Math.ceil(min / interval) * interval + 0f;
        int count = interval <= 0f ? 1 : (int) Math.floor((max - first) / interval + 1e-4f) + (mCenterAxisLabels ? 0 : 1);
        mEntries = new float[Math.max(count, 0)];
        for (int i = 0; i < mEntries.length; i++) mEntries[i] = first + i * interval;
        mInterval = interval;
    }

    public float getEntryPosition(int index) {
        return mEntries[index] + (mCenterAxisLabels ? mInterval / 2f : 0f);
    }

    public String getFormattedLabel(int index) {
        return index >= 0 && index < mEntries.length ? getValueFormatter().getFormattedValue(mEntries[index]) : "";
    }
}
