/*
 * Fetches the splash screen's data and hands it to the view: saved users come from the local
 * database and splash pictures from the picture API. Each request is registered through
 * addDisposable, and errors in either go to e without calling the view.
 */
package com.elvalio.digitalgh.function.splash;

import android.text.TextUtils;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.entities.User;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.PicturesResponse;

import java.util.List;

public class SplashPresenter extends BasePresenter<SplashView> {

    public void getLoginedUser() {
        addDisposable(view.getDatabase().getUserDao().queryAllUser()
                .compose(RxUtils.<List<User>>maybeScheduleIO2AndroidUI())
                .subscribe(this::loginUserResult, this::e));
    }

    private void loginUserResult(List<User> users) {
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                // The first user with a non-empty cookie is passed on; with none, onUserResult is
                // never called and the splash pictures are never requested.
                if (!TextUtils.isEmpty(user.getCookie())) {
                    view.onUserResult(user);
                    break;
                }
            }
        }
    }

    public void getSplashPics() {
        addDisposable(RequestFactory.getPicApi().getSplashPics()
                .compose(RxUtils.<PicturesResponse>scheduleIO2AndroidUI())
                .subscribe(this::splashPicsResult, this::e));
    }

    private void splashPicsResult(PicturesResponse response) {
        prettyLog(response);
        // A failed response is only logged, so the view gets no picture list.
        if (response.isSuccess()) {
            view.onSplashPicsResult(response.getData());
        }
    }

}
