/*
 * Dialog for building a multi-select form item: the user types a title, ticks the required box,
 * and adds or removes option rows with the add and remove buttons. On submit, the option texts are
 * joined with commas and passed to DynamicFormFactory. The resulting view goes to the
 * createCallback inherited from ViewCreateDialog, and then the dialog closes.
 * AddMultiSelectDialog_ViewBinding fills the bound fields from this package, so they must not be
 * made private.
 */
package com.elvalio.digitalgh.widget.dynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.digitalgh.R;

public class AddMultiSelectDialog extends ViewCreateDialog {
    @BindView(R.id.select_item_layout)
    LinearLayout itemsLayout;
    @BindView(R.id.required)
    CheckBox requiredView;
    @BindView(R.id.title)
    EditText titleView;

    public AddMultiSelectDialog(Context context) {
        super(context, R.layout.view_dialog_multi_select);
    }

    private CheckBox getCheckboxView(ViewGroup frameLayout) {
        return (CheckBox) ((ViewGroup)frameLayout.getChildAt(1)).getChildAt(0);
    }

    @OnClick({R.id.add_btn, R.id.remove_btn, R.id.submit_btn, R.id.reset_btn})
    public void onClick(View v) {
        if (v.getId() == R.id.add_btn) {
            // The row is inflated with itemsLayout as parent but attachToRoot false, so it gets
            // layout params from itemsLayout; addView then appends it as the last row.
            ViewGroup frameLayout = (ViewGroup) LayoutInflater.from(context)
                    .inflate(R.layout.include_dialog_item_multi_select, itemsLayout, false);
            itemsLayout.addView(frameLayout);
        } else if (v.getId() == R.id.remove_btn) {
            // Only the last row is removed; with no rows this does nothing.
            if (itemsLayout.getChildCount() > 0) {
                itemsLayout.removeViewAt(itemsLayout.getChildCount() - 1);
            }
        } else if (v.getId() == R.id.reset_btn) {
            requiredView.setChecked(false);
            titleView.setText(null);
            int count = itemsLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                ViewGroup frameLayout = (ViewGroup) itemsLayout.getChildAt(i);
                // Each row must hold a group at child index 1 whose child 1 is the option
                // EditText; any other row layout fails this cast.
                EditText item = (EditText) ((ViewGroup)frameLayout.getChildAt(1)).getChildAt(1);
                item.setText(null);
            }
        } else if (v.getId() == R.id.submit_btn) {
            // Without a callback, submit does nothing and the dialog stays open.
            if (createCallback != null) {
                String title = titleView.getText().toString();
                boolean required = requiredView.isChecked();
                StringBuilder options = new StringBuilder();
                int count = itemsLayout.getChildCount();
                // A comma goes only between options, so rows Red and Blue give Red,Blue. An option
                // text that itself contains a comma becomes two options when the factory splits
                // the string.
                for (int i = 0; i < count; i++) {
                    ViewGroup frameLayout = (ViewGroup) itemsLayout.getChildAt(i);
                    EditText item = (EditText) ((ViewGroup)frameLayout.getChildAt(1)).getChildAt(1);
                    options.append(item.getText().toString());
                    if (i != count - 1) {
                        options.append(",");
                    }
                }
                createCallback.onCreate(DynamicFormFactory.createMultiSelectView(getContext(), title, options.toString(), required));
                dismiss();
            }
        }
    }
}
