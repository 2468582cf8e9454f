/*
 * A form field with a title, an optional required marker, an optional remove button and a vertical
 * list of checkbox options. setOptions fills the container with one MultiSelectItem per string.
 * getOptions, getSelectedOptions, setSelectedOptions and validate then walk those children in
 * order and cast each one, so every child of the container must be a MultiSelectItem. The required
 * state is stored only as the marker's visibility, which isRequired and validate read back.
 * Removal is handed to an OnRemoveClick listener, which receives this view.
 */
package com.elvalio.digitalgh.widget.dynamic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvalio.common.utils.GsonUtils;
import com.elvalio.digitalgh.R;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectView extends FrameLayout {

    private TextView titleView;

    private LinearLayout containerLayout;

    private TextView requiredView;

    private TextView removeBtn;

    private OnRemoveClick onRemoveClick;

    public MultiSelectView(Context context) {
        super(context);
        init(context);
    }

    public MultiSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attach set to true puts the layout's views directly under this frame, so
        // the findViewById calls below search this view's own tree.
        inflater.inflate(R.layout.view_multi_select, this, true);
        titleView = findViewById(R.id.item_title);
        containerLayout = findViewById(R.id.multi_select_container);
        requiredView = findViewById(R.id.required);
        removeBtn = findViewById(R.id.remove_btn);
        removeBtn.setOnClickListener(v -> {
            if (onRemoveClick != null) {
                onRemoveClick.onRemove(this);
            }
        });
    }

    /**
     * The remove button becomes visible only when a listener is given. Passing null clears the
     * listener but leaves the button as it was, and a click on it then does nothing.
     */
    public void setOnRemoveClick(OnRemoveClick onRemoveClick) {
        if (onRemoveClick != null) {
            removeBtn.setVisibility(VISIBLE);
        }
        this.onRemoveClick = onRemoveClick;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    /**
     * Joins every option text with commas and no spaces, in display order. Options "A", "B", "C"
     * give "A,B,C", and an empty container gives "".
     */
    public String getOptions() {
        int childCount = containerLayout.getChildCount();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < childCount; i++) {
            MultiSelectItem item = (MultiSelectItem) containerLayout.getChildAt(i);
            builder.append(item.getText());
            if (i != childCount -1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Collects the texts of the checked rows in display order and serialises the list with
     * GsonUtils. An empty list is passed when nothing is checked.
     */
    public String getSelectedOptions() {
        List<String> list = new ArrayList<>();
        int count = containerLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            MultiSelectItem item = (MultiSelectItem) containerLayout.getChildAt(i);
            if (item.isChecked()) {
                list.add(item.getText());
            }
        }
        return GsonUtils.toJsonStr(list);
    }

    public void setRequired(boolean required) {
        requiredView.setVisibility(required ? VISIBLE : GONE);
    }

    public boolean isRequired() {
        return requiredView.getVisibility() == VISIBLE;
    }

    /**
     * Appends rows without clearing the existing ones, so a second call adds a second set after
     * the first. A null list is ignored.
     */
    public void setOptions(List<String> options) {
        if (options == null) {
            return;
        }
        for (int i = 0; i < options.size(); i++) {
            String option = options.get(i);
            MultiSelectItem item = new MultiSelectItem(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            item.setText(option);
            if (i != 0) {
                params.topMargin = 0;
            }
            item.setLayoutParams(params);
            containerLayout.addView(item);
        }
    }

    /**
     * Only checks rows whose text appears in the list. Rows that are already checked stay checked,
     * and list entries that match no row are ignored.
     */
    public void setSelectedOptions(List<String> options) {
        if (options == null) {
            return;
        }
        int count = containerLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            MultiSelectItem item = (MultiSelectItem) containerLayout.getChildAt(i);
            if (options.contains(item.getText())) {
                item.setChecked(true);
            }
        }
    }

    /**
     * A required field passes only when at least one row is checked. A field that is not required
     * always passes, even with no options.
     */
    public boolean validate() {
        if (isRequired()) {
            int childCount = containerLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                MultiSelectItem item = (MultiSelectItem) containerLayout.getChildAt(i);
                if (item.isChecked()) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }
}
