/*
 * Single-method callback that receives the current text of an editable field.
 */
package com.elvalio.common.callback;

import android.text.Editable;

/**
 * 输入框按下软键盘动作键（搜索/完成）时回调当前文字
 */
public interface OnEditorTextCallback {

    void onTextCallback(Editable text);
}
