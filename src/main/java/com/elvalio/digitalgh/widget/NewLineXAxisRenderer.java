/*
 * Draws x-axis labels that contain line breaks as stacked lines, starting at the label position
 * and going down.
 */
package com.elvalio.digitalgh.widget;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class NewLineXAxisRenderer extends XAxisRenderer {

    public NewLineXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor,
                             float angleDegrees) {
        String[] lines = formattedLabel.split("\n");
        for (int i = 0; i < lines.length; i++) {
            // Each line moves down by one text size, truncated to whole pixels; with size 30,
            // "Mon\n12" draws "12" 30 pixels below "Mon".
            int vOffset = (int) (i * mAxisLabelPaint.getTextSize());
            Utils.drawXAxisValue(c, lines[i], x, y + vOffset, mAxisLabelPaint, anchor, angleDegrees);
        }
    }

    public float getTextSize(){
        // Exposes the paint size used for this line spacing.
        return mAxisLabelPaint.getTextSize();
    }
}
