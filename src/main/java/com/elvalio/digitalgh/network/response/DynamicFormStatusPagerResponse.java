package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.DynamicFormStatus;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

/**
 * 表单审核记录（分页）
 */
public class DynamicFormStatusPagerResponse extends BaseResponse<PagerInfo<DynamicFormStatus>> {
}
