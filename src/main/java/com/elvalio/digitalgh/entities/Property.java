/*
 * Describes one company in an ownership tree: contact details, business and shareholding data,
 * registration and capital figures, staff and management, and counts of party organizations. A
 * node points to its parent through parentId and may also hold its direct children in the children
 * list. The same hierarchy can therefore be kept flat and linked by ids, or nested. Money amounts,
 * ratios and dates are strings stored exactly as given, while counts and the level are ints. No
 * setter validates or copies its input.
 */
package com.elvalio.digitalgh.entities;

import java.util.List;

public class Property {
    /**
     * Identifier that other nodes refer to through parentId; as an int it reads 0 when never set.
     */
    private int id;
    /**
     * Id of the parent node. This class reserves no value for a root, and an unset field reads as
     * 0, so the code that builds the tree decides how roots are marked.
     */
    private int parentId;
    private String name;
    private String tel;
    private String email;
    private String address;
    private String netAddress;
    private String introduction;
    private String mainBusiness;
    /**
     * Tier of the node exactly as the caller supplies it; nothing here keeps it in step with
     * parentId or the children list.
     */
    private int level;
    private String image;
    private String shareholder;
    private String contributionAmount;
    /**
     * Ratio kept as text, so the caller must parse it before doing any arithmetic.
     */
    private String stockRatio;
    private String stockMode;
    private String registeredCapital;
    private String asset;
    private String ownerEquity;
    private String enterpriseNature;
    private String legalRepresentative;
    private String businessModificationTime;
    /**
     * Registration and modification times are plain strings; no format is enforced.
     */
    private String propertyRegistrationTime;
    private String companyType;
    private String integrationPlan;
    /**
     * Head count. Like the other int fields it reads 0 both when unset and when it is truly zero,
     * and callers cannot tell the two apart.
     */
    private int staffNums;
    private String management;
    private String createTime;
    private String status;
    /**
     * The four party organization counts are independent ints; no total is derived from them here.
     */
    private int partyCommitteeNums;
    private int partyBranchNums;
    private int generalPartyBranchNums;
    private int unitedPartyBranchNums;
    /**
     * Direct child nodes. The list is null until setChildren is called, and null and an empty list
     * are distinct states.
     */
    private List<Property> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNetAddress() {
        return netAddress;
    }

    public void setNetAddress(String netAddress) {
        this.netAddress = netAddress;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getShareholder() {
        return shareholder;
    }

    public void setShareholder(String shareholder) {
        this.shareholder = shareholder;
    }

    public String getContributionAmount() {
        return contributionAmount;
    }

    public void setContributionAmount(String contributionAmount) {
        this.contributionAmount = contributionAmount;
    }

    public String getStockRatio() {
        return stockRatio;
    }

    public void setStockRatio(String stockRatio) {
        this.stockRatio = stockRatio;
    }

    public String getStockMode() {
        return stockMode;
    }

    public void setStockMode(String stockMode) {
        this.stockMode = stockMode;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getOwnerEquity() {
        return ownerEquity;
    }

    public void setOwnerEquity(String ownerEquity) {
        this.ownerEquity = ownerEquity;
    }

    public String getEnterpriseNature() {
        return enterpriseNature;
    }

    public void setEnterpriseNature(String enterpriseNature) {
        this.enterpriseNature = enterpriseNature;
    }

    public String getLegalRepresentative() {
        return legalRepresentative;
    }

    public void setLegalRepresentative(String legalRepresentative) {
        this.legalRepresentative = legalRepresentative;
    }

    public String getBusinessModificationTime() {
        return businessModificationTime;
    }

    public void setBusinessModificationTime(String businessModificationTime) {
        this.businessModificationTime = businessModificationTime;
    }

    public String getPropertyRegistrationTime() {
        return propertyRegistrationTime;
    }

    public void setPropertyRegistrationTime(String propertyRegistrationTime) {
        this.propertyRegistrationTime = propertyRegistrationTime;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getIntegrationPlan() {
        return integrationPlan;
    }

    public void setIntegrationPlan(String integrationPlan) {
        this.integrationPlan = integrationPlan;
    }

    public int getStaffNums() {
        return staffNums;
    }

    public void setStaffNums(int staffNums) {
        this.staffNums = staffNums;
    }

    public String getManagement() {
        return management;
    }

    public void setManagement(String management) {
        this.management = management;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPartyCommitteeNums() {
        return partyCommitteeNums;
    }

    public void setPartyCommitteeNums(int partyCommitteeNums) {
        this.partyCommitteeNums = partyCommitteeNums;
    }

    public int getPartyBranchNums() {
        return partyBranchNums;
    }

    public void setPartyBranchNums(int partyBranchNums) {
        this.partyBranchNums = partyBranchNums;
    }

    public int getGeneralPartyBranchNums() {
        return generalPartyBranchNums;
    }

    public void setGeneralPartyBranchNums(int generalPartyBranchNums) {
        this.generalPartyBranchNums = generalPartyBranchNums;
    }

    public int getUnitedPartyBranchNums() {
        return unitedPartyBranchNums;
    }

    public void setUnitedPartyBranchNums(int unitedPartyBranchNums) {
        this.unitedPartyBranchNums = unitedPartyBranchNums;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this node's children.
     */
    public List<Property> getChildren() {
        return children;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * here.
     */
    public void setChildren(List<Property> children) {
        this.children = children;
    }

    @Override
    public String toString() {
        // Prints every field and ends with children. The list's own toString calls this method on
        // each child, so the whole subtree below the node is printed. The children links must not
        // form a cycle, or the recursion never ends and a StackOverflowError follows. A node whose
        // list was never set prints children=null, and an empty list prints children=[].
        return "{" +
                "id=" + id +
                ", parentId=" + parentId +
                ", name='" + name + '\'' +
                ", tel='" + tel + '\'' +
                ", email='" + email + '\'' +
                ", address='" + address + '\'' +
                ", netAddress='" + netAddress + '\'' +
                ", introduction='" + introduction + '\'' +
                ", mainBusiness='" + mainBusiness + '\'' +
                ", level=" + level +
                ", image='" + image + '\'' +
                ", shareholder='" + shareholder + '\'' +
                ", contributionAmount='" + contributionAmount + '\'' +
                ", stockRatio='" + stockRatio + '\'' +
                ", stockMode='" + stockMode + '\'' +
                ", registeredCapital='" + registeredCapital + '\'' +
                ", asset='" + asset + '\'' +
                ", ownerEquity='" + ownerEquity + '\'' +
                ", enterpriseNature='" + enterpriseNature + '\'' +
                ", legalRepresentative='" + legalRepresentative + '\'' +
                ", businessModificationTime='" + businessModificationTime + '\'' +
                ", propertyRegistrationTime='" + propertyRegistrationTime + '\'' +
                ", companyType='" + companyType + '\'' +
                ", integrationPlan='" + integrationPlan + '\'' +
                ", staffNums=" + staffNums +
                ", management='" + management + '\'' +
                ", createTime='" + createTime + '\'' +
                ", status='" + status + '\'' +
                ", partyCommitteeNums=" + partyCommitteeNums +
                ", partyBranchNums=" + partyBranchNums +
                ", generalPartyBranchNums=" + generalPartyBranchNums +
                ", unitedPartyBranchNums=" + unitedPartyBranchNums +
                ", children=" + children +
                '}';
    }
}
