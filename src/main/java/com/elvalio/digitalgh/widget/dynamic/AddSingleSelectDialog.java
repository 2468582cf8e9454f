/*
 * Dialog for building a single-select form item. As in the multi-select dialog, option rows are
 * added or removed; on submit their texts are joined with commas and passed to DynamicFormFactory,
 * and the new view goes to the inherited createCallback before the dialog closes. Each row also
 * carries a radio button. Because the buttons sit in separate row layouts, one-at-a-time selection
 * is kept by hand through a shared listener and the radioButtons list. Rows already in the
 * inflated layout are registered in the constructor; rows added later are registered in onClick.
 */
package com.elvalio.digitalgh.widget.dynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.digitalgh.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AddSingleSelectDialog extends ViewCreateDialog {
    @BindView(R.id.select_item_layout)
    LinearLayout itemsLayout;
    @BindView(R.id.required)
    CheckBox requiredView;
    @BindView(R.id.title)
    EditText titleView;

    /**
     * Holds weak references, so this list does not keep row views alive; entries whose referent
     * has been cleared are skipped by the listener.
     */
    private List<WeakReference<RadioButton>> radioButtons = new ArrayList<>();
    /**
     * When a button turns on, every other live button is switched off. For example, checking B
     * while A is on unchecks A. That setChecked(false) calls this listener again with isChecked
     * false, which does nothing, so the calls do not recurse.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
        if (isChecked) {
            for (WeakReference<RadioButton> reference : radioButtons) {
                RadioButton button = reference.get();
                if (button == null || button == buttonView) {
                    continue;
                }
                if (button.isChecked()) {
                    button.setChecked(false);
                }
            }
        }
    };

    public AddSingleSelectDialog(Context context) {
        super(context, R.layout.view_dialog_single_select);
        // Relies on the super constructor having bound itemsLayout. Rows present at inflation get
        // the same listener as rows added later.
        int childCount = itemsLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ViewGroup itemView = (ViewGroup) itemsLayout.getChildAt(i);
            RadioButton button = getRadioButton(itemView);
            radioButtons.add(new WeakReference<>(button));
            button.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    private RadioButton getRadioButton(ViewGroup frameLayout) {
        // The row layout must have a group at child index 1 whose first child is the radio button
        // and whose second child is the option EditText.
        return (RadioButton) ((ViewGroup)frameLayout.getChildAt(1)).getChildAt(0);
    }

    @OnClick({R.id.add_btn, R.id.remove_btn, R.id.submit_btn, R.id.reset_btn})
    public void onClick(View v) {
        if (v.getId() == R.id.add_btn) {
            ViewGroup frameLayout = (ViewGroup) LayoutInflater.from(context)
                    .inflate(R.layout.include_dialog_item_single_select, itemsLayout, false);
            itemsLayout.addView(frameLayout);
            // New rows are registered so that checking them also unchecks the other rows.
            RadioButton button = getRadioButton(frameLayout);
            radioButtons.add(new WeakReference<>(button));
            button.setOnCheckedChangeListener(onCheckedChangeListener);
        } else if (v.getId() == R.id.remove_btn) {
            if (itemsLayout.getChildCount() > 0) {
                // Only the last row is removed; with no rows this has no effect.
                itemsLayout.removeViewAt(itemsLayout.getChildCount() - 1);
            }
        } else if (v.getId() == R.id.reset_btn) {
            requiredView.setChecked(false);
            titleView.setText(null);
            int count = itemsLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                ViewGroup frameLayout = (ViewGroup) itemsLayout.getChildAt(i);
                EditText item = (EditText) ((ViewGroup)frameLayout.getChildAt(1)).getChildAt(1);
                item.setText(null);
            }
        } else if (v.getId() == R.id.submit_btn) {
            // Without a callback, submit does nothing and the dialog stays open.
            if (createCallback != null) {
                String title = titleView.getText().toString();
                boolean required = requiredView.isChecked();
                int count = itemsLayout.getChildCount();
                StringBuilder options = new StringBuilder();
                // Joins option texts with commas, so rows A, B and C give A,B,C, which the factory
                // splits back into a list. A comma inside one option produces extra options.
                for (int i = 0; i < count; i++) {
                    ViewGroup frameLayout = (ViewGroup) itemsLayout.getChildAt(i);
                    EditText item = (EditText) ((ViewGroup)frameLayout.getChildAt(1)).getChildAt(1);
                    options.append(item.getText().toString());
                    if (i != count - 1) {
                        options.append(",");
                    }
                }
                createCallback.onCreate(DynamicFormFactory.createSingleSelectView(getContext(), title, options.toString(), required));
                dismiss();
            }
        }
    }
}
