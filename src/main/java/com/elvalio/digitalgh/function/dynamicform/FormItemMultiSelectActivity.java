/*
 * Builds a multiple-choice question from a title, a required flag and a variable number of option
 * rows, and returns it to the caller. Add and remove grow or shrink the rows at the end of
 * itemsLayout. Reset blanks the inputs but keeps the rows. Submit validates the input, then joins
 * the options into one comma-separated string. The result is a FormItem with type code "30" under
 * "result_argument", sent with RESULT_OK.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class FormItemMultiSelectActivity extends FormItemMultiSelectView {
    @BindView(R.id.select_item_layout)
    LinearLayout itemsLayout;
    @BindView(R.id.title)
    EditText titleView;
    @BindView(R.id.required)
    CheckBox requiredView;

    public static void startActivityForResult(Activity activity) {
        ActivityUtils.startActivityForResult(activity, FormItemMultiSelectActivity.class, 0);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_form_item_multi_select;
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle("多选题");
    }

    @OnClick({R.id.add_btn, R.id.remove_btn, R.id.submit_btn, R.id.reset_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.add_btn) {
            // Inflated against itemsLayout to get its layout params, but not attached, because
            // addView attaches it on the next line.
            ViewGroup itemLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.include_dialog_item_multi_select, itemsLayout, false);
            itemsLayout.addView(itemLayout);
        } else if (view.getId() == R.id.remove_btn) {
            // Remove does nothing when there are no rows.
            if (itemsLayout.getChildCount() > 0) {
                itemsLayout.removeViewAt(itemsLayout.getChildCount() - 1);
            }
        } else if (view.getId() == R.id.reset_btn) {
            requiredView.setChecked(false);
            titleView.setText(null);
            // The child-index casts assume every row was inflated from
            // include_dialog_item_multi_select.
            for (int i = 0, size = itemsLayout.getChildCount(); i < size; i++) {
                ViewGroup itemLayout = (ViewGroup) itemsLayout.getChildAt(i);
                // the option input is the second child of the item's second child
                EditText editText = (EditText) ((ViewGroup) itemLayout.getChildAt(1)).getChildAt(1);
                editText.setText(null);
            }
        } else if (view.getId() == R.id.submit_btn) {
            String title = titleView.getText().toString();
            // Only an empty title is rejected; a title of spaces alone passes.
            if (TextUtils.isEmpty(title)) {
                showToast("题目不能为空");
                return;
            }

            List<String> list = new ArrayList<>();
            StringBuilder itemText = new StringBuilder();
            // Returns at the first empty or repeated option, so nothing is sent back until every
            // row is filled and all rows differ.
            for (int i = 0, size = itemsLayout.getChildCount(); i < size; i++) {
                ViewGroup itemLayout = (ViewGroup) itemsLayout.getChildAt(i);
                EditText editText = (EditText) ((ViewGroup) itemLayout.getChildAt(1)).getChildAt(1);
                String item = editText.getText().toString();
                if (TextUtils.isEmpty(item)) {
                    showToast("选项不能为空");
                    return;
                }
                // Exact duplicates are rejected.
                if (list.contains(item)) {
                    showToast("选项不能重复");
                    return;
                } else {
                    list.add(item);
                }
                itemText.append(item);
                // Commas go only between options, so rows "A", "B" and "C" give "A,B,C".
                if (i != size - 1) {
                    itemText.append(",");
                }
            }

            String resultItems = itemText.toString();
            // This rejects the case where there are no rows.
            if (TextUtils.isEmpty(resultItems) || TextUtils.isEmpty(resultItems.replace(",", ""))) {
                showToast("至少要有一个选项");
                return;
            }

            Intent data = new Intent();
            DynamicForm.FormItem dynamicFormItem = new DynamicForm.FormItem();
            dynamicFormItem.setName(title);
            // The options travel in the tip field as the comma-joined string.
            dynamicFormItem.setTip(resultItems);
            dynamicFormItem.setRequired(requiredView.isChecked());
            dynamicFormItem.setType("30");
            data.putExtra("result_argument", dynamicFormItem);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
