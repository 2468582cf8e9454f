/*
 * Single-line text view whose overflowing text scrolls sideways without end, with faded edges.
 * Every constructor applies the same setup, and the view always reports itself focused so the
 * scrolling runs without real focus.
 */
package com.elvalio.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯效果的text view
 */
public class MarqueueTextView extends AppCompatTextView {
    public MarqueueTextView(Context context) {
        super(context);
        init();
    }

    public MarqueueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueueTextView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setMarqueeRepeatLimit(-1);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setHorizontallyScrolling(true);
        setHorizontalFadingEdgeEnabled(true);
    }

    /**
     * TextView only animates a marquee while focused or selected, so returning true keeps it
     * moving.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
