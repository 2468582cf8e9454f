/*
 * A form field with a title, an optional required marker, an optional remove button and a list of
 * radio options, each a SingleSelectItem added by setOptions. getOptions, getSelectedOption,
 * setSelectedOption and validate walk the container's children in order and cast each one to
 * SingleSelectItem, so the container must hold only those rows. Whether checking one option clears
 * the others depends on whether the container in the layout is a SingleSelectContainer. The
 * required state lives only in the marker's visibility.
 */
package com.elvalio.digitalgh.widget.dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvalio.digitalgh.R;

import java.util.List;

public class SingleSelectView extends FrameLayout {

    private TextView titleView;

    private LinearLayout containerLayout;

    private TextView requiredView;

    private TextView removeBtnView;

    private OnRemoveClick onRemoveClick;

    public SingleSelectView(Context context) {
        super(context);
        init(context);
    }

    public SingleSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SingleSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_single_select, this, true);
        titleView = findViewById(R.id.item_title);
        removeBtnView = findViewById(R.id.remove_btn);
        containerLayout = findViewById(R.id.single_select_container);
        requiredView = findViewById(R.id.required);
        removeBtnView.setOnClickListener(v -> {
            if (onRemoveClick != null) {
                onRemoveClick.onRemove(this);
            }
        });
    }

    /**
     * Shows the remove button only for a non-null listener. Passing null clears the listener
     * without hiding the button.
     */
    public void setOnRemoveClick(OnRemoveClick onRemoveClick) {
        if (onRemoveClick != null) {
            removeBtnView.setVisibility(VISIBLE);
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
     * Joins all option texts with commas in display order, for example "Yes,No". No options give
     * "".
     */
    public String getOptions() {
        StringBuilder builder = new StringBuilder();
        int childCount = containerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            SingleSelectItem item = (SingleSelectItem) containerLayout.getChildAt(i);
            builder.append(item.getText());
            if (i != childCount -1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Returns the text of the first checked row, or "" when none is checked, so an empty result
     * also means no answer.
     */
    public String getSelectedOption() {
        int childCount = containerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            SingleSelectItem item = (SingleSelectItem) containerLayout.getChildAt(i);
            if (item.isChecked()) {
                return item.getText();
            }
        }
        return "";
    }

    /**
     * Checks the first row whose text equals the option and then stops. A null or empty option, or
     * one that matches no row, changes nothing, and other rows are not cleared here.
     */
    public void setSelectedOption(String option) {
        if (TextUtils.isEmpty(option)) {
            return;
        }
        int childCount = containerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            SingleSelectItem item = (SingleSelectItem) containerLayout.getChildAt(i);
            if (option.equals(item.getText())) {
                item.setChecked(true);
                return;
            }
        }
    }

    public void setRequired(boolean required) {
        requiredView.setVisibility(required ? VISIBLE : GONE);
    }

    public boolean isRequired() {
        return requiredView.getVisibility() == VISIBLE;
    }

    /**
     * Appends one row per string without removing earlier rows. A null list is ignored and an
     * empty list adds nothing.
     */
    public void setOptions(List<String> options) {
        if (options == null) {
            return ;
        }
        for (int i = 0; i < options.size(); i++) {
            String option = options.get(i);
            SingleSelectItem item = new SingleSelectItem(this.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            item.setText(option);
            if (i != 0) {
                // set margin top 0
                params.topMargin = 0;
            }
            params.gravity = Gravity.TOP;
            item.setLayoutParams(params);
            this.containerLayout.addView(item);
        }
    }

    /**
     * A required field passes only when some row is checked; a field that is not required passes
     * even with nothing checked.
     */
    public boolean validate() {
        if (isRequired()) {
            int childCount = containerLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                SingleSelectItem item = (SingleSelectItem) containerLayout.getChildAt(i);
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
