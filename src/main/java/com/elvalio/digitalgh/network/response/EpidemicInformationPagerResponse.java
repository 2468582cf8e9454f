package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.network.response.base.BaseResponse;

/**
 * 疫情信息
 */
public class EpidemicInformationPagerResponse extends BaseResponse<Object> {
}
