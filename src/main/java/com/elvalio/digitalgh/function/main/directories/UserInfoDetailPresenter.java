/*
 * Requests a user's detail by id from the employee API, logs the response as JSON and delivers its
 * data to the view on the UI thread, with errors sent to the base e handler.
 */
package com.elvalio.digitalgh.function.main.directories;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.GsonUtils;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.network.RequestFactory;

public class UserInfoDetailPresenter extends BasePresenter<UserInfoDetailView> {
    public void getTalentDetailInfo(int id) {
        addDisposable(RequestFactory.getEmployeeApi().getUserInfoDetail(id)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(employeeResponse -> {
                    d(GsonUtils.toJsonStr(employeeResponse));
                    view.onEmployeeDetailResult(employeeResponse.getData());
                }, this::e));
    }
}
