package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

/**
 * 可填报的动态表单（分页）
 */
public class AvailableDynamicFormResponse extends BaseResponse<PagerInfo<DynamicForm>> {
}
