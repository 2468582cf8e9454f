/*
 * A horizontal row that pairs a checkbox with a text label and serves as one option of a
 * multi-choice field. The checkbox holds the checked state and the label holds the option text.
 * Tapping the label flips the checkbox through setChecked, so both targets change the same state.
 */
package com.elvalio.digitalgh.widget.dynamic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MultiSelectItem extends LinearLayout {

    private CheckBox checkBox;

    private TextView optionView;

    public MultiSelectItem(Context context) {
        super(context);
        this.init(context);
    }

    public MultiSelectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public MultiSelectItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        checkBox = new CheckBox(context);
        addView(checkBox);

        optionView = new TextView(context);
        // The label fills the rest of the row's width, so a tap anywhere to the right of the box
        // toggles the option.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        optionView.setLayoutParams(params);
        optionView.setPadding(0, 0 ,0, 0);
        // The current value is flipped, so a tap on a checked row clears it and the next tap sets
        // it again.
        optionView.setOnClickListener(v -> setChecked(!isChecked()));
        addView(optionView);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setText(String text) {
        optionView.setText(text);
    }

    public String getText() {
        return optionView.getText().toString();
    }
}
