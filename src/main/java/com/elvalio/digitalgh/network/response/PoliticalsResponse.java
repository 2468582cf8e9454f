/*
 * Political-status statistics: the envelope's data carries a list of Political entries and a total
 * count.
 */
package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.Political;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

import java.util.List;

/**
 * 政治面貌统计
 */
public class PoliticalsResponse extends BaseResponse<PoliticalsResponse.PoliticalData> {

    public static class PoliticalData {
        private List<Political> countList;
        /**
         * Stays 0 when the response omits it; nothing here checks it against the list's size.
         */
        private int total;

        public List<Political> getCountList() {
            return countList;
        }

        public int getTotal() {
            return total;
        }
    }
}
