/*
 * Tree node for a person; its display name comes from the wrapped employee.
 */
package com.elvalio.digitalgh.entities;

import com.elvalio.common.entities.ItemTreeData;

/**
 * 通讯录树中的人员节点
 */
public class EmployeeTree extends ItemTreeData<String, EmployeeTree, Employee> {

    @Override
    public String getEntityName() {
        return getData().getEntityName();
    }
}
