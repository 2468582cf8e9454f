/*
 * Serializable company record read through getters, with one conversion into a select-list entry.
 */
package com.elvalio.digitalgh.entities;

import com.elvalio.common.CommonConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 企业信息
 */
public class Company implements Serializable {
    private int id;
    private String name;
    private String tel;
    private String email;
    private String address;
    private String introduction;
    private String shareholder;
    /**
     * Contribution amount and stock ratio are kept as strings and are not parsed into numbers
     * here.
     */
    private String contributionAmount;
    private String stockRatio;
    private String stockMode;
    private String businessModificationTime;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getShareholder() {
        return shareholder;
    }

    public String getContributionAmount() {
        return contributionAmount;
    }

    public String getStockRatio() {
        return stockRatio;
    }

    public String getStockMode() {
        return stockMode;
    }

    public String getBusinessModificationTime() {
        return businessModificationTime;
    }

    /**下拉选择项：显示名称，值为企业id*/
    public Map<String, Object> toSelectItem() {
        // Builds a new map on each call, so callers may change it.
        Map<String, Object> item = new HashMap<>();
        // Name goes under SELECT_ID and id under SELECT_VALUE; for example, company "A" with id 7
        // becomes {SELECT_ID: "A", SELECT_VALUE: 7}.
        item.put(CommonConfig.SELECT_ID, name);
        item.put(CommonConfig.SELECT_VALUE, id);
        return item;
    }
}
