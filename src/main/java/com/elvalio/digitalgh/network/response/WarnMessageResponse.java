/*
 * Warning detail: the data pairs a WarnMessage with the handlers, given as one plain string rather
 * than a list.
 */
package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.WarnMessage;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

/**
 * 预警消息详情
 */
public class WarnMessageResponse extends BaseResponse<WarnMessageResponse.WarnMessageData> {

    public static class WarnMessageData {
        private WarnMessage warningMonitor;
        /**
         * A single String, so any splitting into separate users is left to the caller.
         */
        private String handlerUserList;

        public WarnMessage getWarningMonitor() {
            return warningMonitor;
        }

        public String getHandlerUserList() {
            return handlerUserList;
        }
    }
}
