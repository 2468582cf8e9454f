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
        } else {
            // Calling this twice saves the null listener and loses the original, after which
            // editing cannot be restored.
            keyListener = getKeyListener();
            setKeyListener(null);
        }
    }
}
