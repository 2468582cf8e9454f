/*
 * Wraps a list payload in the shared response base type and carries a separate int totals count
 * alongside that list.
 */
package com.elvalio.digitalgh.network.response.base;

import java.util.List;

public class ListBaseResponse<T> extends BaseResponse<List<T>> {

    private int totals;

    public int getTotals() {
        return totals;
    }

    public void setTotals(int totals) {
        this.totals = totals;
    }
}
