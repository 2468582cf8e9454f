/*
 * Read-only record of one status change on a form: when it happened, the new status text, who made
 * it and its scope.
 */
package com.elvalio.digitalgh.entities;

/**
 * 动态表单的一条审核（状态变更）记录
 */
public class DynamicFormStatus {
    private String createTime;
    private String statusValue;
    private String createUserName;
    private String scope;

    public String getCreateTime() {
        return createTime;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getScope() {
        return scope;
    }
}
