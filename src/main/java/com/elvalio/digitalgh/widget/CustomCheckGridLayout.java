/*
 * A GridLayout that treats its checkable children as a single-choice group and reports each change
 * to one registered listener. A CustomCheckText child toggles itself on click and then calls
 * notifyCheckStatusChanged. If that child is now checked, every other Checkable child is
 * unchecked. The listener then receives the child's index, its value and its checked state.
 * clearCheckStatus and getSelectedValue read or reset the children directly and never call the
 * listener.
 */
package com.elvalio.digitalgh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.GridLayout;

public class CustomCheckGridLayout extends GridLayout {
    public CustomCheckGridLayout(Context context) {
        super(context);
    }

    public CustomCheckGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shared with subclasses, which call it from their own notifyCheckStatusChanged; while it is
     * null, changes are not reported.
     */
    protected OnSelectChangeListener onSelectChangeListener;

    public void notifyCheckStatusChanged(Checkable customCheckText) {
        String value = "";
        int index = -1;
        boolean isChecked = customCheckText.isChecked();
        if (isChecked) {
            if (customCheckText instanceof CustomCheckText) {
                value = ((CustomCheckText) customCheckText).getValue();
            }
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                // CustomCheckText.setChecked does not call back into this method, so unchecking
                // siblings here causes no recursion.
                if (customCheckText != child) {
                    if (child instanceof Checkable) {
                        ((Checkable) child).setChecked(false);
                    }
                }
                // Index stays -1 when the view is not a direct child of this layout.
                if (customCheckText == child)
                    index = i;
            }
        } else {
            // An uncheck only needs the index, and value stays empty; for example, unchecking the
            // third child reports (2, "", false).
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (customCheckText == child) {
                    index = i;
                }
            }
        }
        if (onSelectChangeListener != null)
            onSelectChangeListener.onSelectChanged(index, value, customCheckText.isChecked());
    }

    public void clearCheckStatus() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Resets every checkable child without notifying the listener.
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(false);
            }
        }
    }

    public String getSelectedValue() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof Checkable && ((Checkable) child).isChecked()) {
                // Checked Checkable children of other types are passed over; if none is checked
                // the result is "".
                if (child instanceof CustomCheckText) {
                    return ((CustomCheckText) child).getValue();
                }
            }
        }
        return "";
    }

    public void setOnSelectChanged(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    public interface OnSelectChangeListener {
        void onSelectChanged(int index, String value,boolean checked);
    }
}
