/*
 * Dialog that builds a picture-select form item from a title and a required flag. Submit passes
 * both to DynamicFormFactory, sends the new view to the inherited createCallback and closes the
 * dialog; reset clears both inputs.
 */
package com.elvalio.digitalgh.widget.dynamic;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.digitalgh.R;

public class AddPictureSelectDialog extends ViewCreateDialog {
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.required)
    CheckBox requiredView;

    public AddPictureSelectDialog(Context context) {
        super(context, R.layout.view_dialog_picture_select);
    }

    @OnClick({R.id.submit_btn, R.id.reset_btn})
    public void onClick(View v) {
        if (v.getId() == R.id.submit_btn) {
            // 提交
            if (createCallback != null) {
                // Reached only when a callback is set; without one, submit does nothing and the
                // dialog stays open.
                String title = titleView.getText().toString();
                boolean required = requiredView.isChecked();
                createCallback.onCreate(DynamicFormFactory.createPictureSelectView(context, title, required));
                dismiss();
            }
        } else if (v.getId() == R.id.reset_btn) {
            // 重置
            titleView.setText(null);
            requiredView.setChecked(false);
        }
    }
}
