/*
 * Fetches the logged-in user's roles by username off the UI thread and delivers them to the view
 * on the UI thread. A failed request is logged and reported as null, which the view treats as an
 * error.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.network.RequestFactory;

public class FormHomePresenter extends BasePresenter<FormHomeView> {

    public void getRole() {
        addDisposable(RequestFactory.getUserApi()
                .getRole(App.getAppContext().getLoginedUser().getUsername())
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(rolelistResponse -> {
                    view.onRoleResult(rolelistResponse.getData());
                }, throwable -> {
                    e(throwable);
                    view.onRoleResult(null);
                }));
    }
}
