/*
 * Contact-list person with id, name, company, department, position and phone, read through getters
 * only.
 */
package com.elvalio.digitalgh.entities;

/**
 * 人才（通讯录人员）
 */
public class Employee {
    private int id;
    private String name;
    private String companyName;
    private String companyDepart;
    private String position;
    private String phone;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyDepart() {
        return companyDepart;
    }

    public String getPosition() {
        return position;
    }

    public String getPhone() {
        return phone;
    }

    /**列表中显示的名称*/
    public String getEntityName() {
        // Returns name unchanged; EmployeeTree uses it for display.
        return name;
    }
}
