package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.Property;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

/**
 * 企业树形结构
 */
public class CompanyOrgnizationResponse extends BaseResponse<Property> {
}
