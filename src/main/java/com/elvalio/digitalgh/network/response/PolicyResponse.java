/*
 * Unwraps a policy nested one level down: the envelope's data is an object whose detail field
 * holds the Policy.
 */
package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.Policy;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

/**
 * 政策详情
 */
public class PolicyResponse extends BaseResponse<PolicyResponse.PolicyData> {

    public static class PolicyData {
        private Policy detail;

        public Policy getDetail() {
            return detail;
        }
    }
}
