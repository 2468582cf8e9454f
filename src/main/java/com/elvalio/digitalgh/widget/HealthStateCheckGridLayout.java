/*
 * A multi-select variant of the check grid that keeps a list of the checked items it accepts, in
 * check order. Items with value "0" or "2" are exclusive. Any accepted click on an item with a
 * non-empty value unchecks and drops tracked "0" or "2" items. A "0" or "2" item is refused while
 * the first tracked item has value "1". Unlike the parent, other children are left checked.
 * getSelectedValue and getSelectedText read the tracked list rather than the children.
 */
package com.elvalio.digitalgh.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.ArrayList;
import java.util.List;

public class HealthStateCheckGridLayout extends CustomCheckGridLayout {
    public HealthStateCheckGridLayout(Context context) {
        super(context);
    }

    public HealthStateCheckGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tracked items in check order; every entry is a CustomCheckText, because only those are
     * added.
     */
    private List<Checkable> checkables = new ArrayList<>();

    @Override
    public void notifyCheckStatusChanged(Checkable customCheckText) {
        // Unchecking a tracked item only removes it and returns, so the listener is not told about
        // it.
        if (!customCheckText.isChecked() && checkables.contains(customCheckText)) {
            checkables.remove(customCheckText);
            return;
        }
        if (customCheckText instanceof CustomCheckText) {
            String value = ((CustomCheckText) customCheckText).getValue();
            // An item whose value is null or empty is neither tracked nor reported.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            if ("0".equals(value) || "2".equals(value)) {
                // For example, when the tracked list starts with a "1" item, clicking a "2" item
                // unchecks it again and returns with no report.
                if (!checkables.isEmpty() && "1".equals(((CustomCheckText) checkables.get(0)).getValue())) {
                    customCheckText.setChecked(false);
                    return;
                }
            }
            for (int i = 0; i < checkables.size(); i++) {
                Checkable tracked = checkables.get(i);
                String trackedValue = ((CustomCheckText) tracked).getValue();
                if ("0".equals(trackedValue) || "2".equals(trackedValue)) {
                    tracked.setChecked(false);
                    checkables.remove(tracked);
                    // Steps back so the element shifted into slot i is not skipped; for example,
                    // tracked "0","2","1" ends as just "1" after both removals.
                    i--;
                }
            }
            // Runs for unchecks of untracked items too; only a checked item is tracked.
            if (customCheckText.isChecked()) checkables.add(customCheckText);
        }
        String value = "";
        int index = -1;
        boolean isChecked = customCheckText.isChecked();
        // Reporting works as in the parent, except that siblings stay checked.
        if (isChecked) {
            if (customCheckText instanceof CustomCheckText)
                value = ((CustomCheckText) customCheckText).getValue();
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (customCheckText == child)
                    index = i;
            }
        } else {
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

    @Override
    public String getSelectedValue() {
        if (checkables.isEmpty())
            return "";
        // Returns the earliest tracked item's value, which need not be the first checked child in
        // layout order.
        return ((CustomCheckText) checkables.get(0)).getValue();
    }

    public String getSelectedText() {
        StringBuilder sb = new StringBuilder();
        // Joins trimmed texts with commas in check order; for example, " A " then "B" gives "A,B",
        // and an empty list gives "".
        for (int i = 0; i < checkables.size(); i++) {
            sb.append(((CustomCheckText) checkables.get(i)).getText().trim());
            if (i != checkables.size() - 1)
                sb.append(",");
        }
        return sb.toString();
    }
}
