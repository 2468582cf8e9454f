package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.Company;
import com.elvalio.digitalgh.network.response.base.ListBaseResponse;

/**
 * 企业列表
 */
public class CompanyListResponse extends ListBaseResponse<Company> {
}
