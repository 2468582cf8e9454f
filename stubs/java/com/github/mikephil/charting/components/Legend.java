// Stand-in for MPAndroidChart's Legend: keeps its settings and draws one row of colour squares and labels.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class Legend {
    public enum LegendForm { SQUARE }
    public enum LegendVerticalAlignment { BOTTOM }
    public enum LegendHorizontalAlignment { LEFT, CENTER }
    public enum LegendOrientation { HORIZONTAL }
    public enum LegendDirection { LEFT_TO_RIGHT }

    private boolean mDrawInside, mWordWrapEnabled;
    private LegendForm mForm = LegendForm.SQUARE;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private LegendDirection mDirection = LegendDirection.LEFT_TO_RIGHT;
    private float mXOffset = Utils.convertDpToPixel(5f), mYOffset = Utils.convertDpToPixel(3f), mYEntrySpace;
    private float mTextSize = Utils.convertDpToPixel(10f);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * These settings are only stored: draw below ignores the form, orientation, direction, inside
     * and word-wrap values, which the library's legend renderer honours.
     */
    public void setDrawInside(boolean drawInside) { mDrawInside = drawInside; }
    public void setForm(LegendForm form) { mForm = form; }
    public void setVerticalAlignment(LegendVerticalAlignment alignment) { mVerticalAlignment = alignment; }
    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) { mHorizontalAlignment = alignment; }
    public void setOrientation(LegendOrientation orientation) { mOrientation = orientation; }
    public void setDirection(LegendDirection direction) { mDirection = direction; }
    public void setWordWrapEnabled(boolean enabled) { mWordWrapEnabled = enabled; }
    public void setXOffset(float dp) { mXOffset = Utils.convertDpToPixel(dp); }
    public void setYOffset(float dp) { mYOffset = Utils.convertDpToPixel(dp); }
    public void setYEntrySpace(float dp) { mYEntrySpace = Utils.convertDpToPixel(dp); }
    /**
     * The library clamps text size to between 6 and 24 dp; this stub takes any size.
     */
    public void setTextSize(float dp) { mTextSize = Utils.convertDpToPixel(dp); }

    public float getHeight() {
        return mTextSize * 1.5f + mYOffset;
    }

    /**
     * The library lays the legend out in its renderer; here one unwrapped row of filled squares is
     * drawn.
     */
    public void draw(Canvas c, List<? extends DataSet<?>> sets, float width, float bottom) {
        mPaint.setTextSize(mTextSize);
        float gap = mTextSize / 2f, total = 0f;
        for (DataSet<?> set : sets) total += mTextSize + gap + mPaint.measureText(set.getLabel()) + mTextSize;
        float x = mHorizontalAlignment == LegendHorizontalAlignment.CENTER ? (width - total) / 2f + mXOffset : mXOffset;
        float y = bottom - mYOffset - mTextSize * 0.25f;
        for (DataSet<?> set : sets) {
            mPaint.setColor(set.getColor(0));
            c.drawRect(x, y - mTextSize, x + mTextSize, y, mPaint);
            x += mTextSize + gap;
            mPaint.setColor(Color.DKGRAY);
            c.drawText(set.getLabel(), x, y, mPaint);
            x += mPaint.measureText(set.getLabel()) + mTextSize;
        }
    }
}
