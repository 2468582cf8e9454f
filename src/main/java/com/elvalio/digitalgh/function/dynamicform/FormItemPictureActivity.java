/*
 * Screen for building one form item from a title and a required flag. Submit packs them into a
 * DynamicForm.FormItem with type code "40" and hands it back to the caller as the
 * "result_argument" extra with RESULT_OK, then closes. The caller opens it through
 * startActivityForResult, and onClick serves both buttons, branching on the view id. Reset only
 * clears the inputs.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.utils.ActivityUtils;

public class FormItemPictureActivity extends FormItemQuestionView {

    @BindView(R.id.title)
    TextView titleView;

    @BindView(R.id.required)
    CheckBox requiredView;

    public static void startActivityForResult(Activity activity) {
        ActivityUtils.startActivityForResult(activity, FormItemPictureActivity.class, 0);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_form_item_picture;
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle("问答题");
    }

    @OnClick({R.id.submit_btn, R.id.reset_btn})
    public void onClick(View view) {
        if(view.getId() == R.id.submit_btn) {
            String title = titleView.getText().toString();
            // An empty title shows a toast and leaves the screen open with no result set.
            if(TextUtils.isEmpty(title)) {
                showToast("题目不可为空，请输入");
                return;
            }
            Intent intent = new Intent();
            DynamicForm.FormItem formItem = new DynamicForm.FormItem();
            formItem.setName(title);
            formItem.setRequired(requiredView.isChecked());
            formItem.setType("40");
            intent.putExtra("result_argument", formItem);
            setResult(RESULT_OK, intent);
            finish();
        } else if(view.getId() == R.id.reset_btn) {
            // Reset keeps the screen open, and nothing is returned until a submit succeeds.
            titleView.setText(null);
            requiredView.setChecked(false);
        }
    }
}
