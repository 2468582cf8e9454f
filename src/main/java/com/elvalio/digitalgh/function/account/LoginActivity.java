/*
 * Login screen that collects a username and password and requires the agreement image to be
 * selected before it hands the credentials to the presenter. Success comes back through
 * onLoginSuccess, which shows a toast and replaces this screen with the main screen. The close
 * button goes to the main screen without logging in. The agreement and privacy links open the
 * statement screen or the web screen. The back key is intercepted, so it never finishes this
 * activity directly.
 */
package com.elvalio.digitalgh.function.account;

import com.elvalio.digitalgh.Constants;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.common.utils.AppUtils;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.User;
import com.elvalio.digitalgh.function.main.MainActivity;
import com.elvalio.digitalgh.function.webview.WebViewActivity;
import com.elvalio.digitalgh.utils.ActivityUtils;

public class LoginActivity extends LoginView {
    @BindView(R.id.username)
    EditText usernameView;
    @BindView(R.id.password)
    EditText passwordView;
    @BindView(R.id.readed_img)
    ImageView readedImgView;
    @BindView(R.id.version_view)
    TextView versionView;

    /**
     * Copies of the last submitted input, read fresh from the fields on every login press.
     */
    private String username;
    private String password;

    /**
     * Time of the last back-key press in ms. It starts at 0, so the first press never counts as a
     * double press.
     */
    private long lastBackPressTime;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, LoginActivity.class);
    }

    @Override
    protected void init() {
        // Formats the installed app's version name into the current_version string.
        versionView.setText(getString(R.string.current_version, AppUtils.getCurrentAppVersionName(getApplicationContext())));
    }

    @OnClick({R.id.readed_img, R.id.close_View, R.id.login_btn, R.id.user_agreement, R.id.disclaimer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.readed_img:
                // The image's selected state is the agreement flag: each tap toggles it, and the
                // login branch checks it.
                readedImgView.setSelected(!readedImgView.isSelected());
                break;
            case R.id.close_View:
                MainActivity.startActivity(this);
                finish();
                break;
            case R.id.login_btn:
                username = usernameView.getText().toString();
                password = passwordView.getText().toString();
                // Checks run in the order account, password, agreement; the first failure shows
                // its toast and stops, and the presenter is called only when all three pass. Input
                // made only of spaces is not empty to TextUtils.isEmpty, so it passes.
                if (TextUtils.isEmpty(username)) {
                    showToast(getString(R.string.account_cannot_empty));
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    showToast(getString(R.string.password_cannot_empty));
                    return;
                }

                if (!readedImgView.isSelected()) {
                    showToast(R.string.read_agreement);
                    return;
                }
                presenter.login(username, password);
                break;

            case R.id.user_agreement:
                // Type 1 makes StatementActivity load the statement of that type instead of the
                // disclaimer.
                StatementActivity.startStatementActivity(this, 1);
                break;
            case R.id.disclaimer:
                // Opens the privacy statement page under Constants.HOST, passing an empty second
                // argument.
                WebViewActivity.startActivity(this, Constants.HOST + "privacyStatement", "");
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    void onLoginSuccess(User user) {
        showToast(getString(R.string.login_success));
        // Finishing after starting the main screen removes login from the back stack.
        MainActivity.startActivity(this);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within 500 ms sends the user to the home screen. The time is
            // stored after the check, so each press starts a new window; releases don't count.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            if ((System.currentTimeMillis() - lastBackPressTime) < 500) {
                ActivityUtils.startHome(this);
            }
            lastBackPressTime = System.currentTimeMillis();
            return true;
        } else {

            // Every other key gets the normal dispatch.
            return super.dispatchKeyEvent(event);
        }
    }
}
