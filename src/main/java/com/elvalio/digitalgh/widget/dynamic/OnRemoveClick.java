/*
 * Callback that a form field calls with itself when its remove button is tapped.
 */
package com.elvalio.digitalgh.widget.dynamic;

import android.view.View;

public interface OnRemoveClick {
    void onRemove(View view);
}
