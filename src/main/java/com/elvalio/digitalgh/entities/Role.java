/*
 * Holds only a read-only numeric role id, which is 0 in a new instance.
 */
package com.elvalio.digitalgh.entities;

/**
 * 用户角色
 */
public class Role {
    private int roleId;

    public int getRoleId() {
        return roleId;
    }
}
