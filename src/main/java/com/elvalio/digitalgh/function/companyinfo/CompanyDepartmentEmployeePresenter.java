/*
 * Fetches the people of a department through the employee API off the UI thread and answers the
 * view on every outcome: with the list on success, or null when the response is unsuccessful or
 * the request errors.
 */
package com.elvalio.digitalgh.function.companyinfo;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.network.RequestFactory;

/**
 * 获取部门下的人员，失败时返回null
 */
public class CompanyDepartmentEmployeePresenter extends BasePresenter<CompanyDepartmentEmployeeView> {

    public void getUserInfos(String deptId) {
        addDisposable(RequestFactory.getEmployeeApi().getUserInfo(deptId)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> view.onUserInfosResult(response.isSuccess() ? response.getData() : null), e -> {
                    e(e);
                    view.onUserInfosResult(null);
                }));
    }
}
