/*
 * Dialog base without a title bar; the feature is requested in the constructor, before any content
 * is set.
 */
package com.elvalio.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 无标题栏的对话框基类
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
