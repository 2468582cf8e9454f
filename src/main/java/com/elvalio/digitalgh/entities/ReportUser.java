/*
 * Read-only record of a form submitter: user id, name and department; with no setters, a new
 * instance keeps 0 and nulls.
 */
package com.elvalio.digitalgh.entities;

/**
 * 表单报送人员
 */
public class ReportUser {
    private int userId;
    private String name;
    private String deptName;

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getDeptName() {
        return deptName;
    }
}
