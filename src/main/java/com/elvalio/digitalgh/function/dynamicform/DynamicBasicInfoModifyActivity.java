/*
 * Edits an existing dynamic form's title, tip and columns. The form arrives serialized in the
 * intent under "obj_argument", and init fills the two text fields and inserts one widget per
 * column into contentLayout. Submit writes the edits back into that same DynamicForm instance and
 * passes it to the presenter. The presenter answers through showCreateResult, and on success the
 * screen broadcasts refresh intents and closes.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.utils.ActivityUtils;
import com.elvalio.digitalgh.widget.dynamic.DynamicFormFactory;

import java.util.List;

public class DynamicBasicInfoModifyActivity extends DynamicBasicInfoModifyView {

    @BindView(R.id.title)
    EditText titleView;
    @BindView(R.id.tip)
    EditText tipView;
    @BindView(R.id.content)
    LinearLayout contentLayout;
    @BindView(R.id.flow_layer)
    View flowLayerView;

    private DynamicForm dynamicForm;

    /**
     * init reads the form back from this same "obj_argument" extra, so the screen expects to be
     * opened through this method.
     */
    public static void startActivity(Context context, DynamicForm dynamicForm) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj_argument", dynamicForm);
        ActivityUtils.startActivity(context, DynamicBasicInfoModifyActivity.class, bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dynamic_basic_info_modify;
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle("智能表单修改");

        // dynamicForm is kept for the life of the screen, and submit edits it in place before
        // sending.
        dynamicForm = (DynamicForm) getIntent().getSerializableExtra("obj_argument");
        titleView.setText(dynamicForm.getName());
        tipView.setText(dynamicForm.getComment());
        initDynamicForm(dynamicForm.getColumns());
    }

    @OnClick({R.id.submit_btn, R.id.reset_btn, R.id.flow_layer})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.submit_btn:
                String title = titleView.getText().toString();
                String tip = tipView.getText().toString();

                // Only the title is required. An empty tip is saved as an empty string.
                if(TextUtils.isEmpty(title)) {
                    showToast("表单标题不能为空");
                    return;
                }

                dynamicForm.setName(title);
                dynamicForm.setComment(tip);
                List<DynamicForm.FormItem> columns = dynamicForm.getColumns();
                List<DynamicForm.FormItem> dynamicColumn = dynamicForm.getDynamicColumn();
                // When columns is null or empty but dynamicColumn has entries, those entries are
                // copied into columns. The update then carries the same fields that
                // initDynamicForm displayed. For example, empty columns and a three-item
                // dynamicColumn send three columns.
                if((columns == null || columns.isEmpty()) && dynamicColumn != null && !dynamicColumn.isEmpty()) {
                    dynamicForm.setColumns(dynamicColumn);
                }
                presenter.updateDynamicForm(dynamicForm);
                break;
            case R.id.reset_btn:
                // Reset clears only the two text fields. The form widgets and dynamicForm itself
                // stay unchanged until the next submit.
                titleView.setText(null);
                tipView.setText(null);
                break;
        }
    }

    @Override
    public void showCreateResult(boolean success, String message) {
        // On success the toast is shown before finish. On failure the screen stays open so the
        // user can edit and submit again.
        if(success) {
            refreshFormList();
            showToast(message);
            finish();
        } else {
            showToast(message);
        }
    }

    private void initDynamicForm(List<DynamicForm.FormItem> list) {
        // Falls back to dynamicColumn when columns is null or empty. This matches the fallback used
        // on submit.
        if(list == null || list.isEmpty()) {
            list = dynamicForm.getDynamicColumn();
        }

        if(list == null) return;

        // Each type code maps to one factory widget. An unknown code leaves formItem null, and
        // that column is skipped.
        for(DynamicForm.FormItem item : list) {

            View formItem = null;
            switch (item.getType()){
                // 问答题
                case "10":
                    formItem = DynamicFormFactory.createQuestionView(this,
                            item.getName(), item.getTip(), item.isRequired(), item.getExample());
                    break;
                // 单选题
                case "20":
                    formItem = DynamicFormFactory.createSingleSelectView(this,
                            item.getName(), item.getTip(), item.isRequired());
                    break;
                // 多选题
                case "30":
                    formItem = DynamicFormFactory.createMultiSelectView(this,
                            item.getName(), item.getTip(), item.isRequired());
                    break;
                // 图片选择题
                case "40":
                    formItem = DynamicFormFactory.createPictureSelectView(this,
                            item.getName(), item.isRequired());
                    break;
                // 位置选择题
                case "50":
                    formItem = DynamicFormFactory.createLocationView(this,
                            item.getName(), item.isRequired());
                    break;
            }

            if(formItem == null) continue;

            // Each widget is inserted before the last child, so the layout's final child stays at
            // the bottom and the columns keep list order. Starting with one child, the first item
            // goes to index 0 and the second to index 1, since the count is then 2.
            contentLayout.addView(formItem, contentLayout.getChildCount() - 1);
        }

        // This is posted so it runs after layout, when the parent has a measured height. While the
        // overlay is visible, it is stretched to the parent's full height so it covers all the
        // added widgets.
        post(() -> {
            if(flowLayerView.getVisibility() == View.VISIBLE) {
                ViewGroup.LayoutParams params = flowLayerView.getLayoutParams();
                params.height = ((ViewGroup) flowLayerView.getParent()).getHeight();
                flowLayerView.setLayoutParams(params);
            }
        });
    }

    /**
     * Sends two broadcasts: a plain "refresh" action, and "update_dynamic_form" with the edited
     * form stored under that same key.
     */
    private void refreshFormList() {
        sendBroadcast(new Intent("refresh"));
        Intent intent = new Intent("update_dynamic_form");
        intent.putExtra("update_dynamic_form", dynamicForm);
        sendBroadcast(intent);
    }
}
