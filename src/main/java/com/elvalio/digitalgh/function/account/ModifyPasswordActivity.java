/*
 * Change-password screen. It validates the three fields and sends the old and new passwords
 * through the presenter. Once the server accepts the change, it deletes the stored users and
 * returns to login. The presenter calls two callbacks in order: onModifyuPassword after the
 * request, then onLogout once the local delete finishes.
 */
package com.elvalio.digitalgh.function.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.utils.ActivityUtils;

public class ModifyPasswordActivity extends ModifyPasswordView {
    @BindView(R.id.old_password)
    TextView oldPassWdView;
    @BindView(R.id.new_password)
    TextView newPassWdView;
    @BindView(R.id.new_password_confirm)
    TextView newPassWdConfirmView;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, ModifyPasswordActivity.class);
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle(R.string.modify_password);
    }

    @OnClick({R.id.submit_btn, R.id.reset_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                String oldPassWd = oldPassWdView.getText().toString();
                String newPassword = newPassWdView.getText().toString();
                String confirmPassword = newPassWdConfirmView.getText().toString();
                // The old and new passwords must be non-empty, and the confirmation must equal the
                // new password exactly; the first failure shows a toast and stops. An empty
                // confirmation fails only the equality check.
                if (TextUtils.isEmpty(oldPassWd)) {
                    showToast(R.string.old_password_must_no_empty);
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    showToast(R.string.new_password_must_no_empty);
                    return;
                }

                if (!newPassword.equals(confirmPassword)) {
                    showToast(R.string.cofirm_password_failed);
                    return;
                }
                presenter.modifyPassword(oldPassWd, newPassword);
                break;
            case R.id.reset_btn:
                // Reset only clears the three fields; nothing is sent.
                oldPassWdView.setText(null);
                newPassWdView.setText(null);
                newPassWdConfirmView.setText(null);
                break;

            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_modify_password;
    }

    @Override
    void onModifyuPassword(boolean result) {
        // The presenter calls this only with true, so the false branch does nothing.
        if (result) {
            showToast("密码修改成功");
            presenter.logout(App.getAppContext().getLoginedUser());
        }
    }

    @Override
    void onLogout(int result) {
        // result comes from deleteAllUser. Only a positive value clears the in-memory user and
        // goes to login, so 0 leaves this screen open.
        if (result > 0) {
            App.getAppContext().setLoginedUser(null);
            LoginActivity.startActivity(this);
            finish();
        }
    }
}
