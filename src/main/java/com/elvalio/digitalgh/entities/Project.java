/*
 * Holds one project record together with the company behind it: the project's code, name, profile,
 * industry and budget, and the company's name, phone, main business, experience scope and two
 * descriptions. Every value is a plain string with no checks or formatting. Implementing
 * Serializable lets a whole instance be written out with Java serialization.
 */
package com.elvalio.digitalgh.entities;

import java.io.Serializable;

/**
 * 项目信息
 */
public class Project implements Serializable {
    /**
     * projectId, projectCode and type have getters only; nothing in this class assigns them, so a
     * new instance leaves them null.
     */
    private String projectId;
    private String projectCode;
    private String projectName;
    private String profile;
    private String industry;
    private String companyName;
    /**
     * Budget is free text; nothing parses or checks it, so any number format given is kept exactly
     * as is.
     */
    private String budget;
    /**
     * The phone number is likewise unchecked text.
     */
    private String tel;
    private String type;
    private String mainBusiness;
    private String experienceScope;
    private String companyProfile;
    private String companyIntroduction;

    public String getProjectId() {
        return projectId;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getType() {
        return type;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public String getExperienceScope() {
        return experienceScope;
    }

    public void setExperienceScope(String experienceScope) {
        this.experienceScope = experienceScope;
    }

    public String getCompanyProfile() {
        return companyProfile;
    }

    public void setCompanyProfile(String companyProfile) {
        this.companyProfile = companyProfile;
    }

    public String getCompanyIntroduction() {
        return companyIntroduction;
    }

    public void setCompanyIntroduction(String companyIntroduction) {
        this.companyIntroduction = companyIntroduction;
    }
}
