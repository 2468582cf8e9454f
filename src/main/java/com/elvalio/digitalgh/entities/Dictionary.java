/*
 * Dictionary item with a code and a display name, convertible to a select-list entry.
 */
package com.elvalio.digitalgh.entities;

import com.elvalio.common.CommonConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据字典项（地区、行业等）
 */
public class Dictionary {
    private String dictItemCode;
    private String dictItemName;

    /**下拉选择项：显示字典名称，值为字典编码*/
    public Map<String, Object> convertToMap() {
        Map<String, Object> item = new HashMap<>();
        // Name goes under SELECT_ID and code under SELECT_VALUE, the same key layout
        // Company.toSelectItem uses.
        item.put(CommonConfig.SELECT_ID, dictItemName);
        item.put(CommonConfig.SELECT_VALUE, dictItemCode);
        return item;
    }
}
