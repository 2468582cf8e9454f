/*
 * Read-only details of one person: user id, name, mobile number, department and role name. There
 * are no setters, so a new instance holds 0 and nulls.
 */
package com.elvalio.digitalgh.entities;

/**
 * 用户详情
 */
public class UserInfo {
    private int userId;
    private String name;
    private String mobile;
    private String deptName;
    private String roleName;

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getRoleName() {
        return roleName;
    }
}
