/*
 * Declares the callbacks DynamicFormPublishPresenter uses to report the department tree, the
 * submit outcome and the form-update outcome to its screen.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.digitalgh.entities.DepartmentOrganizationTree;
import com.elvalio.digitalgh.function.AppBaseView;

import java.util.List;

public abstract class DynamicFormPublishView extends AppBaseView<DynamicFormPublishPresenter>
{
    abstract void onDepartmentTreeResult(List<DepartmentOrganizationTree> departmentOrganizationTrees);
    abstract void onSubmit(boolean success);
    public abstract void showCreateResult(boolean result);
}
