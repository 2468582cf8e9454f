/*
 * Department record forming a recursive tree: each node has an id, a name and child departments of
 * the same type.
 */
package com.elvalio.digitalgh.entities;

import java.util.List;

/**
 * 部门（根节点为企业），children为下级部门
 */
public class DepartmentOrganizaiton {
    private String id;
    private String name;
    /**
     * May be null for a leaf; nothing here replaces null with an empty list.
     */
    private List<DepartmentOrganizaiton> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DepartmentOrganizaiton> getChildren() {
        return children;
    }

    public void setChildren(List<DepartmentOrganizaiton> children) {
        this.children = children;
    }
}
