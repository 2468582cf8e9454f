package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.Company;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

/**
 * 企业列表（分页）
 */
public class CompanyPagerResponse extends BaseResponse<PagerInfo<Company>> {
}
