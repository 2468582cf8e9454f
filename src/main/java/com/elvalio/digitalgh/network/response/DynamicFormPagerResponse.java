package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

/**
 * 动态表单（分页，records）
 */
public class DynamicFormPagerResponse extends BaseResponse<PagerInfo<DynamicForm>> {
}
