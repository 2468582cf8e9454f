/*
 * Declares the single callback through which the presenter hands the view the flattened department
 * nodes on the UI thread.
 */
package com.elvalio.digitalgh.function.companyinfo;

import com.elvalio.digitalgh.entities.DepartmentOrganizationTree;
import com.elvalio.digitalgh.function.AppBaseView;

import java.util.List;

public abstract class CompanyStructureEmployeeView extends AppBaseView<CompanyStructureEmployeePresenter> {

    abstract void onDepartmentTreeResult(List<DepartmentOrganizationTree> departmentOrganizationTrees);

}
