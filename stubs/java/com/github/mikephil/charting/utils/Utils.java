// Stand-in for MPAndroidChart's Utils: dp conversion and text measuring/drawing for axis labels.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Utils {

    public static float convertDpToPixel(float dp) {
        // Uses system display metrics; the library uses metrics from Utils.init and returns dp
        // unchanged before init.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static FSize calcTextSize(Paint paint, String text) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return new FSize(paint.measureText(text), fm.descent - fm.ascent);
    }

    public static FSize getSizeOfRotatedRectangleByDegrees(float width, float height, float degrees) {
        double r = Math.toRadians(degrees);
        float cos = (float) Math.abs(Math.cos(r)), sin = (float) Math.abs(Math.sin(r));
        return new FSize(width * cos + height * sin, width * sin + height * cos);
    }

    // the anchor picks the point of the text box that lands on (x, y), e.g. (0.5, 0) is top centre
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        FSize size = calcTextSize(paint, text);
        float left = x - size.width * anchor.x, baseline = y - size.height * anchor.y - paint.getFontMetrics().ascent;
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        if (angleDegrees != 0f) {
            c.save();
            c.rotate(angleDegrees, x, y);
            c.drawText(text, left, baseline, paint);
            c.restore();
        } else {
            c.drawText(text, left, baseline, paint);
        }
        paint.setTextAlign(align);
    }
}
