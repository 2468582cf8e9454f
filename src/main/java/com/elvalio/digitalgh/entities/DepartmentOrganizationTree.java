/*
 * Tree-list node wrapping a department record, taking its name from that record.
 */
package com.elvalio.digitalgh.entities;

import com.elvalio.common.entities.ItemTreeData;

/**
 * 部门树节点，孩子为下级部门，加载后也可包含人员节点（EmployeeTree）
 */
public class DepartmentOrganizationTree extends ItemTreeData<String, DepartmentOrganizationTree, DepartmentOrganizaiton> {

    @Override
    public String getEntityName() {
        return getData().getName();
    }

    /**孩子是否全为部门（即尚未加载人员）*/
    public boolean isAllStructureChildren() {
        // Typed as Object because the list can hold other node types at runtime. An empty list
        // counts as all departments.
        for (Object child : getTreeChildren()) {
            if (!(child instanceof DepartmentOrganizationTree)) {
                return false;
            }
        }
        return true;
    }
}
