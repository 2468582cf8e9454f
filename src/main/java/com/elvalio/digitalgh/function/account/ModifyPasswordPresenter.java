/*
 * Handles the change-password flow for ModifyPasswordView. It sends the request on an IO thread
 * and reports the outcome on the UI thread. Its logout step deletes every row in the local user
 * table off the UI thread, then hands the result to onLogout. Both subscriptions are registered
 * through addDisposable.
 */
package com.elvalio.digitalgh.function.account;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.GsonUtils;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.database.RoomDatabase;
import com.elvalio.digitalgh.entities.User;
import com.elvalio.digitalgh.network.RequestFactory;

public class ModifyPasswordPresenter extends BasePresenter<ModifyPasswordView> {

    public void modifyPassword(String oldPassword, String newPassword) {
        addDisposable(
                RequestFactory.getUserApi().modifyPassword(oldPassword, newPassword)
                        .compose(RxUtils.scheduleIO2AndroidUI())
                        .subscribe(userResponse -> {
                            d(GsonUtils.toJsonStr(userResponse));
                            // Only success reaches the view; failures show the server message, and
                            // thrown errors are logged and shown.
                            if (userResponse.isSuccess()) {
                                view.onModifyuPassword(true);
                            } else {
                                view.showToast(userResponse.getMessage());
                            }

                        }, throwable -> {
                            e(throwable);
                            view.showToast(throwable.getLocalizedMessage());
                        })
        );
    }

    public void logout(User user) {
        addDisposable(
                RxUtils.runOnIOThreadWithUIThreadCallback(
                        () -> RoomDatabase.getInstance(App.getAppContext()).getUserDao().deleteAllUser()
                        , (result) -> view.onLogout(result)
                        , throwable -> e(throwable)
                )
        );

    }
}
