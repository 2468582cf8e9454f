/*
 * Screen for building a free-text form item from a title, a tip, a required flag and example text.
 * Submit returns them as a DynamicForm.FormItem with type code "10" under the "result_argument"
 * extra with RESULT_OK. The field views are filled in by the binding before any click arrives, and
 * onClick handles both submit and reset.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.utils.ActivityUtils;

public class FormItemQuestionActivity extends FormItemQuestionView {

    @BindView(R.id.title)
    TextView titleView;

    @BindView(R.id.tip)
    TextView tipView;

    @BindView(R.id.required)
    CheckBox requiredView;

    @BindView(R.id.example)
    EditText exampleView;

    public static void startActivityForResult(Activity activity) {
        ActivityUtils.startActivityForResult(activity, FormItemQuestionActivity.class, 0);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_form_item_question;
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
            String tip = tipView.getText().toString();
            // The title is the only mandatory input. If it is missing, a toast appears and the
            // screen stays open without a result.
            if(TextUtils.isEmpty(title)) {
                showToast("题目不可为空，请输入");
                return;
            }
            // A blank tip is replaced by a default prompt, so the returned item never carries an
            // empty tip.
            if(TextUtils.isEmpty(tip)) {
                tip = "请输入";
            }
            Intent intent = new Intent();
            DynamicForm.FormItem formItem = new DynamicForm.FormItem();
            formItem.setName(title);
            formItem.setTip(tip);
            formItem.setRequired(requiredView.isChecked());
            formItem.setType("10");
            // The example is stored exactly as typed, even when it is an empty string.
            formItem.setExample(exampleView.getText().toString());
            intent.putExtra("result_argument", formItem);
            setResult(RESULT_OK, intent);
            finish();
        } else if(view.getId() == R.id.reset_btn) {
            titleView.setText(null);
            tipView.setText(null);
            requiredView.setChecked(false);
        }
    }
}
