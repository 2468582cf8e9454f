/*
 * Carries gender statistics as the data of the shared {code, message, data} envelope: three
 * integer totals and a list of GenderOfEmployee entries.
 */
package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.GenderOfEmployee;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

import java.util.List;

/**
 * 人员性别统计：合计与按企业的列表
 */
public class GenderOfEmployeeResponse extends BaseResponse<GenderOfEmployeeResponse.GenderData> {

    public static class GenderData {
        /**
         * Nothing in this class assigns these fields, so an absent key leaves an int at 0 and the
         * list at null.
         */
        private int male;
        private int female;
        private int others;
        private List<GenderOfEmployee> countList;

        public int getMale() {
            return male;
        }

        public int getFemale() {
            return female;
        }

        public int getOthers() {
            return others;
        }

        public List<GenderOfEmployee> getCountList() {
            return countList;
        }
    }
}
