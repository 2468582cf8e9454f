package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.Company;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

/**
 * 企业详情
 */
public class CompanyResponse extends BaseResponse<Company> {
}
