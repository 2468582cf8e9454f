/*
 * Holds one page of items under two alternative keys; whichever key the response lacks stays null.
 */
package com.elvalio.digitalgh.network.response;

import java.util.List;

/**
 * 分页数据：多数接口为rows，/dynamic/form/findDynamicFormInfo为records
 */
public class PagerInfo<T> {

    private List<T> rows;
    private List<T> records;

    public List<T> getRows() {
        return rows;
    }

    public List<T> getRecords() {
        return records;
    }
}
