/*
 * Lets the user define a question by its title and a required flag, and returns it to the caller.
 * Submit packs them into a FormItem with type code "50" under the "result_argument" extra and
 * finishes with RESULT_OK. Reset clears both inputs. The screen is started for result with request
 * code 0.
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

public class FormItemLocationActivity extends FormItemQuestionView {
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.required)
    CheckBox requiredView;

    public static void startActivityForResult(Activity activity) {
        ActivityUtils.startActivityForResult(activity, FormItemLocationActivity.class, 0);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_form_item_location;
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle("问答题");
    }

    @OnClick({R.id.submit_btn, R.id.reset_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.submit_btn) {
            String title = titleView.getText().toString();
            // Only an empty title is rejected; a title of spaces alone passes.
            if (TextUtils.isEmpty(title)) {
                showToast("题目不可为空，请输入");
                return;
            }

            Intent data = new Intent();
            DynamicForm.FormItem item = new DynamicForm.FormItem();
            item.setName(title);
            item.setRequired(requiredView.isChecked());
            item.setType("50");
            data.putExtra("result_argument", item);
            setResult(RESULT_OK, data);
            finish();

        } else if (view.getId() == R.id.reset_btn) {
            // Reset keeps the activity open and sends no result.
            titleView.setText(null);
            requiredView.setChecked(false);
        }
    }
}
