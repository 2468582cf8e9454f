/*
 * Declares the two callbacks DirectoriesPresenter uses to deliver results to the directory
 * fragment: the built department tree, and the employee nodes for one clicked department.
 */
package com.elvalio.digitalgh.function.main.directories;

import com.elvalio.common.base.BaseFragmentView;
import com.elvalio.common.entities.ItemTreeData;
import com.elvalio.digitalgh.entities.DepartmentOrganizationTree;
import com.elvalio.digitalgh.entities.EmployeeTree;

import java.util.List;

public abstract class DirectoriesFragmentView extends BaseFragmentView<DirectoriesPresenter> {

    abstract void onDepartmentTreeResult(List<DepartmentOrganizationTree> treeList);

    abstract void onEmplyessResult(List<EmployeeTree> employeeTrees, ItemTreeData fatherTree);
}
