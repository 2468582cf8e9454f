/*
 * Abstract view for the department people screen: the presenter delivers the list, which may be
 * null, and refresh lets the list fragment ask for a reload.
 */
package com.elvalio.digitalgh.function.companyinfo;

import com.elvalio.digitalgh.entities.UserInfo;
import com.elvalio.digitalgh.function.AppBaseView;

import java.util.List;

/**
 * 部门人员
 */
public abstract class CompanyDepartmentEmployeeView extends AppBaseView<CompanyDepartmentEmployeePresenter> {

    abstract void onUserInfosResult(List<UserInfo> userInfos);

    abstract void refresh();
}
