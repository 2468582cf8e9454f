package com.elvalio.common.widget;

import android.content.Context;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Android EditText可编辑和不可编辑切换
 */
public class EditChangableView extends EditText {

    private KeyListener keyListener;

    public EditChangableView(Context context) {
        super(context);
    }

    public EditChangableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditChangableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEditable(boolean editable) {
        // Restores only the listener saved by an earlier disable call; enabling twice does
        // nothing.
        if (editable) {
            if (keyListener != null) {
                setKeyListener(keyListener);
                keyListener = null;
            }
        } else if (getKeyListener() != null) {
            keyListener = getKeyListener();
            setKeyListener(null);
        }
    }
}
