/*
 * A LinearLayout whose children must all be SingleSelectItem rows. Whenever one row becomes
 * checked, it clears every other row.
 */
package com.elvalio.digitalgh.widget.dynamic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SingleSelectContainer extends LinearLayout {


    public SingleSelectContainer(Context context) {
        super(context);
    }

    public SingleSelectContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleSelectContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Unchecking a sibling fires that sibling's own listener, which calls back here. The early
     * return for unchecked items ends that chain after one level.
     */
    public void onItemCheckChanged(SingleSelectItem item) {
        if (!item.isChecked()) {
            return;
        }
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            SingleSelectItem child = (SingleSelectItem) this.getChildAt(i);
            if (child != item) {
                child.setChecked(false);
            }
        }
    }
}
