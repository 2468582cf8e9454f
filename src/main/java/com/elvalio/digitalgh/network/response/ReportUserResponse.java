/*
 * Splits the users of a form into two lists, reported and unreported, inside the envelope's data;
 * either list stays null if its key is absent.
 */
package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.ReportUser;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

import java.util.List;

/**
 * 表单报送人员：已报送与未报送
 */
public class ReportUserResponse extends BaseResponse<ReportUserResponse.ReportUserData> {

    public static class ReportUserData {
        private List<ReportUser> reportedList;
        private List<ReportUser> unreportedList;

        public List<ReportUser> getReportedList() {
            return reportedList;
        }

        public List<ReportUser> getUnreportedList() {
            return unreportedList;
        }
    }
}
