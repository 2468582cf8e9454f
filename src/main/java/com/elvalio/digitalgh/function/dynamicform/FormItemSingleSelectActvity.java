/*
 * Screen for building a single-choice form item from a title, a required flag and a variable list
 * of option rows held in itemsLayout. init and the add button register each row's radio button in
 * radioButtons with one shared listener, which keeps at most one of them checked across rows.
 * Submit checks the title and the options, and joins the option texts with commas to form the tip.
 * It then returns a DynamicForm.FormItem with type code "20" under "result_argument" with
 * RESULT_OK.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.utils.ActivityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FormItemSingleSelectActvity extends FormItemSingleSelectView {

    @BindView(R.id.select_item_layout)
    LinearLayout itemsLayout;

    @BindView(R.id.title)
    EditText titleView;

    @BindView(R.id.required)
    CheckBox requiredView;

    /**
     * The radio buttons sit in separate row parents, so no single RadioGroup holds them all; this
     * list and the listener below enforce the single choice. Weak references keep the list from
     * holding a removed row's button, and cleared entries are skipped.
     */
    private List<WeakReference<RadioButton>> radioButtons = new ArrayList<>();
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
        if(isChecked) {
            for(WeakReference<RadioButton> ref : radioButtons) {
                RadioButton button = ref.get();
                // Unchecking the others calls this listener again with isChecked false, which does
                // nothing, so the loop does not cascade.
                if(button != null && button != buttonView && button.isChecked()) {
                    button.setChecked(false);
                }
            }
        }
    };

    public static void startActivityForResult(Activity activity) {
        ActivityUtils.startActivityForResult(activity, FormItemSingleSelectActvity.class, 0);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_form_item_single_select;
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle("单选题");
        // Each row must hold, at child index 1, a ViewGroup whose child 0 is the RadioButton and
        // whose child 1 is the option EditText. getRadioButton and the reset and submit loops all
        // rely on this shape.
        int count = itemsLayout.getChildCount();
        for(int i = 0; i < count; i++) {
            ViewGroup viewGroup = (ViewGroup) itemsLayout.getChildAt(i);
            RadioButton radioButton = getRadioButton(viewGroup);
            radioButtons.add(new WeakReference<>(radioButton));
            radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    @OnClick({R.id.add_btn, R.id.remove_btn, R.id.submit_btn, R.id.reset_btn})
    public void onClick(View view) {
        if(view.getId() == R.id.add_btn) {
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this)
                    .inflate(R.layout.include_dialog_item_single_select, itemsLayout, false);
            itemsLayout.addView(viewGroup);
            RadioButton radioButton = getRadioButton(viewGroup);
            radioButtons.add(new WeakReference<>(radioButton));
            radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
        } else if(view.getId() == R.id.remove_btn) {
            // Only the last row is removed, and with no rows left the tap does nothing.
            if (itemsLayout.getChildCount() > 0) {
                itemsLayout.removeViewAt(itemsLayout.getChildCount() - 1);
            }
        } else if(view.getId() == R.id.reset_btn) {
            requiredView.setChecked(false);
            titleView.setText(null);
            int count = itemsLayout.getChildCount();
            for(int i = 0; i < count; i++) {
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) itemsLayout.getChildAt(i)).getChildAt(1);
                EditText editText = (EditText) viewGroup.getChildAt(1);
                editText.setText(null);
            }
        } else if(view.getId() == R.id.submit_btn) {
            String title = titleView.getText().toString();
            if(TextUtils.isEmpty(title)) {
                showToast("题目不能为空");
                return;
            }
            // Empty and duplicate option texts are rejected.
            List<String> items = new ArrayList<>();
            int count = itemsLayout.getChildCount();
            StringBuilder stringBuilder = new StringBuilder();
            // Rows are checked in order, so the first empty or repeated text stops the submit.
            // contains compares exact strings, so "A" and "a" count as different options.
            for(int i = 0; i < count; i++) {
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) itemsLayout.getChildAt(i)).getChildAt(1);
                EditText editText = (EditText) viewGroup.getChildAt(1);
                String item = editText.getText().toString();
                if(TextUtils.isEmpty(item)) {
                    showToast("选项不能为空");
                    return;
                }
                if(items.contains(item)) {
                    showToast("选项不能重复");
                    return;
                }
                items.add(item);
                stringBuilder.append(item);
                // A comma goes only between items, so options A, B and C give the tip "A,B,C".
                if(i != count - 1) {
                    stringBuilder.append(",");
                }
            }
            String tip = stringBuilder.toString();
            // Items are already non-empty and distinct, so this check mainly requires at least two
            // entries. No rows gives "", and one row "A" splits into one entry and fails. Two rows
            // give "A,B", which splits into two entries and passes. An option text that contains a
            // comma splits into several entries here.
            if(TextUtils.isEmpty(tip)
                    || TextUtils.isEmpty(tip.replace(",", ""))
                    || tip.split(",").length < 2) {
                showToast("至少要有两个选项");
                return;
            }
            Intent intent = new Intent();
            DynamicForm.FormItem formItem = new DynamicForm.FormItem();
            formItem.setName(title);
            formItem.setTip(tip);
            formItem.setRequired(requiredView.isChecked());
            formItem.setType("20");
            intent.putExtra("result_argument", formItem);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Follows the row shape described in init: the radio button is child 0 of the row's child at
     * index 1.
     */
    private RadioButton getRadioButton(ViewGroup viewGroup) {
        return (RadioButton) ((ViewGroup) viewGroup.getChildAt(1)).getChildAt(0);
    }

}
