/*
 * Personal-centre screen that shows the logged-in user's name and user name and wires four rows to
 * open password change, the statement list, the about page, or log out. Logout deletes the stored
 * users on an IO thread and, once that finishes, clears the in-memory user and returns to login.
 */
package com.elvalio.digitalgh.function.account;

import android.content.Context;
import android.widget.TextView;

import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.User;
import com.elvalio.digitalgh.function.AppBaseView;
import com.elvalio.digitalgh.utils.ActivityUtils;

/**
 * 个人中心：修改密码、用户协议、关于我们、退出登录
 */
public class UserInfoActivity extends AppBaseView {

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, UserInfoActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle("个人中心");
        // The logged-in user may be null, in which case both text views keep whatever the layout
        // shows.
        User user = App.getAppContext().getLoginedUser();
        if (user != null) {
            ((TextView) findViewById(R.id.user_name)).setText(user.getName());
            ((TextView) findViewById(R.id.user_phone)).setText(user.getUsername());
        }
        findViewById(R.id.modify_password_layout).setOnClickListener(v -> ModifyPasswordActivity.startActivity(this));
        findViewById(R.id.statement_layout).setOnClickListener(v -> StatementListActivity.startActivity(this));
        findViewById(R.id.about_layout).setOnClickListener(v -> AboutGHActivity.startActivity(this));
        findViewById(R.id.logout_btn).setOnClickListener(v -> logout());
    }

    /**
     * 与修改密码后相同：删除本地保存的用户，回到登录页
     */
    private void logout() {
        // The deletion runs on an IO thread and the UI callback runs only after it completes, so
        // the stored user is gone before the login screen opens.
        addDisposable(RxUtils.runOnIOThreadWithUIThreadCallback(
                () -> getDatabase().getUserDao().deleteAllUser(),
                result -> {
                    App.getAppContext().setLoginedUser(null);
                    LoginActivity.startActivity(this);
                    // Finishing closes this screen, so pressing back from login does not return to
                    // the logged-out account.
                    finish();
                }));
    }
}
