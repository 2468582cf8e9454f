package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.Policy;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

/**
 * 政策列表（分页）
 */
public class PolicyPagerResponse extends BaseResponse<PagerInfo<Policy>> {
}
