/*
 * Lets the user assemble a custom form out of item views and submit it. Tapping the add button
 * opens a dialog whose choice launches a per-kind editor screen for a result. onActivityResult
 * turns the returned FormItem into a view, using DynamicFormFactory, and appends it to
 * contentView. On submit, each child of contentView is converted back into a FormItem with a type
 * code and passed to the presenter, which answers through showCreateResult. Three pieces of state
 * tie these steps together: the titles set stops duplicate item names, locationView allows at most
 * one location item, and the submit flag blocks a second submission while one is pending.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.utils.ActivityUtils;
import com.elvalio.digitalgh.widget.dynamic.DynamicFormFactory;
import com.elvalio.digitalgh.widget.dynamic.LocationView;
import com.elvalio.digitalgh.widget.dynamic.MultiSelectView;
import com.elvalio.digitalgh.widget.dynamic.OnRemoveClick;
import com.elvalio.digitalgh.widget.dynamic.PictureSelectView;
import com.elvalio.digitalgh.widget.dynamic.QuestionView;
import com.elvalio.digitalgh.widget.dynamic.SingleSelectView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 创建自定义表单
 */
public class DynamicFormCreateActivity extends DynamicFormCreateView {

    /**
     * Holds the added item views in display order; submitDynamicForm reads its children in this
     * order to build the columns list.
     */
    @BindView(R.id.content)
    LinearLayout contentView;
    @BindView(R.id.form_title)
    EditText titleView;
    @BindView(R.id.comment)
    EditText commentView;

    private LocationView locationView;
    /**
     * Set to true when a submission starts. It is reset to false when the title is empty or when
     * showCreateResult runs, so a repeated tap in between is ignored.
     */
    boolean submit = false;

    // 表单项名称集合
    private Set<String> titles = new HashSet<>();

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DynamicFormCreateActivity.class);
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle("创建表单");
    }

    @OnClick({R.id.submit_btn, R.id.reset_btn, R.id.add_item})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                // Only one create request may be pending at a time.
                if (!submit) {
                    submit = true;
                    submitDynamicForm();
                }
                break;
            case R.id.reset_btn:
                // 重置表单
                titleView.setText(null);
                commentView.setText(null);
                break;
            case R.id.add_item:
                showFormItemSelectDialog();
                break;
        }
    }

    /**
     * Requires a non-empty title. Each child view becomes one FormItem whose type code matches the
     * one onActivityResult switches on: "30" multi-select, "20" single-select, "10" question, "40"
     * picture and "50" location.
     */
    private void submitDynamicForm() {
        DynamicForm form = new DynamicForm();
        String formTitle = titleView.getText().toString();
        String message = commentView.getText().toString();
        if (TextUtils.isEmpty(formTitle)) {
            showToast("请填写表单标题");
            submit = false;
            return;
        }
        // 表单项集合
        List<DynamicForm.FormItem> columns = new ArrayList<>();
        form.setName(formTitle);
        form.setComment(message);
        form.setColumns(columns);
        int childCount = contentView.getChildCount();
        // One FormItem is appended for every child, so a child that matches none of the five view
        // types still adds an item with no fields set.
        for (int i = 0; i < childCount; i++) {
            DynamicForm.FormItem formItem = new DynamicForm.FormItem();
            columns.add(formItem);
            View view = contentView.getChildAt(i);
            if (view instanceof MultiSelectView) {
                MultiSelectView multiSelectView = (MultiSelectView)view;
                formItem.setType("30");
                // Select and question views encode required as "0" and optional as "-1"; the
                // picture and location branches pass their isRequired() result through unchanged.
                formItem.setRequired(multiSelectView.isRequired() ? "0" : "-1");
                formItem.setName(multiSelectView.getTitle());
                formItem.setTip(multiSelectView.getOptions());
            }
            else if (view instanceof SingleSelectView) {
                SingleSelectView singleSelectView = (SingleSelectView) view;
                formItem.setType("20");
                formItem.setRequired(singleSelectView.isRequired() ? "0" : "-1");
                formItem.setName(singleSelectView.getTitle());
                formItem.setTip(singleSelectView.getOptions());
            }
            else if (view instanceof QuestionView) {
                QuestionView questionView = (QuestionView) view;
                formItem.setType("10");
                formItem.setRequired(questionView.isRequired() ? "0" : "-1");
                formItem.setName(questionView.getTitle());
                formItem.setTip(questionView.getTip());
                formItem.setExample(questionView.getExample());
            }
            else if (view instanceof PictureSelectView) {
                PictureSelectView psv = (PictureSelectView) view;
                formItem.setType("40");
                formItem.setRequired(psv.isRequired());
                formItem.setName(psv.getTitle());

            }
            else if (view instanceof LocationView) {
                LocationView lv = (LocationView) view;
                formItem.setType("50");
                formItem.setRequired(lv.isRequired());
                formItem.setName(lv.getTitle());
            }
        }
        // The outcome arrives later in showCreateResult, which also clears the submit flag.
        presenter.createDynamicForm(form);
    }

    /**
     * Dialog positions 0 to 4 map to the question, single-select, multi-select, location and
     * picture editors. onActivityResult accepts only request code 0, so a result is handled only
     * if the editor was started with that code.
     */
    private void showFormItemSelectDialog() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"问答题", "单选题", "多选题", "地理位置", "图片"}, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            FormItemQuestionActivity.startActivityForResult(this);
                            break;
                        case 1:
                            FormItemSingleSelectActvity.startActivityForResult(this);
                            break;
                        case 2:
                            FormItemMultiSelectActivity.startActivityForResult(this);
                            break;
                        case 3:
                            FormItemLocationActivity.startActivityForResult(this);
                            break;
                        case 4:
                            FormItemPictureActivity.startActivityForResult(this);
                            break;
                    }
                })
                .setTitle("选择表单控件")
                .create()
                .show();
    }

    @Override
    public void showCreateResult(boolean success, String message) {
        if (success) {
            showToast(message);
            refreshFormList();
            finish();
        }
        else {
            showToast(message);
        }
        // Re-enables the submit button's handler whether the request succeeded or failed.
        submit = false;
    }

    private void refreshFormList() {
        // Sends an Intent with the action "refresh" to any receiver registered for that action.
        sendBroadcast(new Intent("refresh"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            // The editor screen returns the item as a serializable extra under "result_argument".
            DynamicForm.FormItem formItem = (DynamicForm.FormItem) data.getSerializableExtra("result_argument");
            // Item names must be unique. For example, if an item named "Age" is shown, a second
            // "Age" is rejected with a toast until the first one is removed.
            if (titles.contains(formItem.getName())) {
                showToast("添加表项失败，已存在题目相同的表项");
                return;
            }
            // A name leaves this set when its item's view is removed, so the title can be used again.
            titles.add(formItem.getName());
            // The lambda captures this formItem, so removing the view frees exactly the name that
            // was added for it.
            OnRemoveClick removeItem = (v) -> {
                contentView.removeView(v);
                titles.remove(formItem.getName());
            };

            // A type code outside these five adds no view, but its name stays in titles.
            switch (formItem.getType()) {
                case "10":// 问答题
                    QuestionView questionView = DynamicFormFactory.createQuestionView(this, formItem.getName(),
                            formItem.getTip(), formItem.isRequired(), formItem.getExample());
                    questionView.setOnRemoveClick(removeItem);
                    contentView.addView(questionView);
                    break;
                case "20":// 单选题
                    SingleSelectView singleSelectView = DynamicFormFactory.createSingleSelectView(this, formItem.getName(),
                            formItem.getTip(), formItem.isRequired());
                    singleSelectView.setOnRemoveClick(removeItem);
                    contentView.addView(singleSelectView);
                    break;
                case "30":// 多选题
                    MultiSelectView multiSelectView = DynamicFormFactory.createMultiSelectView(this, formItem.getName(),
                            formItem.getTip(), formItem.isRequired());
                    multiSelectView.setOnRemoveClick(removeItem);
                    contentView.addView(multiSelectView);
                    break;
                case "40":// 图片
                    PictureSelectView psv = DynamicFormFactory.createPictureSelectView(this, formItem.getName(), formItem.isRequired());
                    psv.setOnRemoveClick(removeItem);
                    contentView.addView(psv);
                    break;
                case "50":// 地理位置
                    // Only one location item is allowed; removing it clears this field.
                    if (locationView == null) {
                        locationView = DynamicFormFactory.createLocationView(this, formItem.getName(), formItem.isRequired());
                        // Wraps the shared removal so that clearing locationView lets a new
                        // location item be added afterwards.
                        locationView.setOnRemoveClick((v) -> {
                            removeItem.onRemove(v);
                            locationView = null;
                        });
                        contentView.addView(locationView);
                    }
                    else {
                        // Takes back the name added above, since no view was created for it.
                        titles.remove(formItem.getName());
                        showToast("表单中只能添加一个地理位置表项");
                    }
                    break;
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dynamic_form;
    }
}
