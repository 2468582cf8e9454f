/*
 * A horizontal row that pairs a radio button with a text label and serves as one option of a
 * single-choice field. Every change to the radio button's state is reported to the parent when
 * that parent is a SingleSelectContainer, which then clears the other rows. Under any other parent
 * the rows act on their own. Tapping the label flips the state through setChecked, so it triggers
 * the same report.
 */
package com.elvalio.digitalgh.widget.dynamic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

public class SingleSelectItem extends LinearLayout {

    private RadioButton radioButton;

    private TextView optionView;

    public SingleSelectItem(Context context) {
        super(context);
        init(context);
    }

    public SingleSelectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SingleSelectItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        radioButton = new RadioButton(context);
        // The listener fires for checks and unchecks alike, including changes made in code; the
        // container ignores the unchecks.
        radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ViewParent view = getParent();
            if (view instanceof SingleSelectContainer) {
                ((SingleSelectContainer) view).onItemCheckChanged(this);
            }
        });
        addView(radioButton);
        optionView = new TextView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        optionView.setLayoutParams(params);
        optionView.setPadding(0, 0 ,0, 0);

        // A tap on the radio button itself only checks it, but a tap on the label can also clear a
        // checked row.
        optionView.setOnClickListener(v -> setChecked(!isChecked()));
        addView(optionView);
    }

    public boolean isChecked() {
        return radioButton.isChecked();
    }

    public void setChecked(boolean checked) {
        radioButton.setChecked(checked);
    }

    public void setText(String text) {
        optionView.setText(text);
    }

    public String getText() {
        return optionView.getText().toString();
    }

}
