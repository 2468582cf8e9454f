/*
 * Runs the login request for LoginView and handles the reply. On success it tells the view, keeps
 * the returned user with the typed password as the app's logged-in user, and writes a copy to the
 * local user table on an IO thread. On failure it shows the server's message. The request's
 * subscription is registered through addDisposable.
 */
package com.elvalio.digitalgh.function.account;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.callback.IOCallback;
import com.elvalio.common.utils.GsonUtils;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.entities.User;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.UserResponse;

public class LoginPresenter extends BasePresenter<LoginView> {

    public void login(String username, String password) {
        // "002" and the push client id are sent along with the credentials. The reply is handled
        // on the UI thread, and a network error is logged and shown.
        addDisposable(RequestFactory.getUserApi().login(username, password, "002", App.getAppContext().getGetuiClientId())
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(userResponse -> userLoginResult(userResponse, password), e -> {
                    e(e.getLocalizedMessage(), e);
                    view.showToast(e.getLocalizedMessage());
                }));
    }

    private void userLoginResult(UserResponse userResponse, String password) {
        // Logs the whole response as JSON before checking it.
        d(GsonUtils.toJsonStr(userResponse));
        if (userResponse.isSuccess()) {
            // The view is told first, so its handler runs before setLoginedUser below.
            view.onLoginSuccess(userResponse.getData());
            User user = userResponse.getData();
            // The typed password is put on the returned user before that user is kept in App.
            user.setPassword(password);
            App.getAppContext().setLoginedUser(user);
            saveUser(user);
        } else {
            view.showToast(userResponse.getMessage());
        }
    }

    private void saveUser(User user) {
        // A copy is blanked and written, so the user handed to setLoginedUser keeps its password.
        User stored = GsonUtils.toObject(GsonUtils.toJsonStr(user), User.class);
        stored.setPassword("");
        // The DAO insert runs on an IO thread. Its Long result is only logged, and a failure is
        // logged without telling the view.
        RxUtils.runOnIoThread(() -> view.getDatabase().getUserDao().addUser(stored)
                , new IOCallback<Long>() {
                    @Override
                    public void onSuccess(Long result) {
                        d("save user success, result :" + result);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        e("save user failed", throwable);
                    }
                });
    }
}
