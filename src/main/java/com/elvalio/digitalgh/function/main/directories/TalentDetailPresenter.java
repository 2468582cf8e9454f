/*
 * Requests one employee's detail by id, logs the response as JSON, and passes its data to the view
 * on the UI thread; failures go to the base e handler.
 */
package com.elvalio.digitalgh.function.main.directories;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.GsonUtils;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.network.RequestFactory;

public class TalentDetailPresenter extends BasePresenter<TalentDetailView> {
    public void getTalentDetailInfo(int id) {
        addDisposable(RequestFactory.getEmployeeApi().getEmployeeDetail(id)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(employeeResponse -> {
                    d(GsonUtils.toJsonStr(employeeResponse));
                    // Unlike DirectoriesPresenter, the data is passed on without checking
                    // isSuccess.
                    view.onEmployeeDetailResult(employeeResponse.getData());
                }, this::e));
    }
}
