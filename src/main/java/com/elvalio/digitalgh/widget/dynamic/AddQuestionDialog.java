/*
 * Dialog that builds a free-text question item from a title, an optional hint and a required flag.
 * The view made by DynamicFormFactory is handed to the inherited createCallback.
 */
package com.elvalio.digitalgh.widget.dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.digitalgh.R;

public class AddQuestionDialog extends ViewCreateDialog {
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.tip)
    TextView tipView;
    @BindView(R.id.required)
    CheckBox requiredView;

    public AddQuestionDialog(Context context) {
        super(context, R.layout.view_dialog_question);
    }

    @OnClick({ R.id.submit_btn, R.id.reset_btn })
    public void onClick(View v) {
        // The whole handler depends on a callback being set, so without one even reset does
        // nothing.
        if (createCallback != null) {
            if (v.getId() == R.id.submit_btn) {
                String title = titleView.getText().toString();
                String tip = tipView.getText().toString();
                // An empty title only shows a toast and returns, leaving the dialog open so the
                // user can correct it.
                if (TextUtils.isEmpty(title)) {
                    showToast("题目不可为空，请输入");
                    return;
                }
                // An empty hint falls back to a default prompt text.
                if (TextUtils.isEmpty(tip)) {
                    tip = "请输入";
                }
                // No example text is collected here, so null is passed for it.
                createCallback.onCreate(DynamicFormFactory.createQuestionView(context, title, tip, requiredView.isChecked(), null));
                dismiss();
            } else if (v.getId() == R.id.reset_btn) {
                titleView.setText(null);
                tipView.setText(null);
                requiredView.setChecked(false);
            }
        }
    }
}
