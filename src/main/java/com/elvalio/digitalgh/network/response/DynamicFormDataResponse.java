package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.FormDataInfo;
import com.elvalio.digitalgh.network.response.base.BaseResponse;

/**
 * 用户填写的表单内容
 */
public class DynamicFormDataResponse extends BaseResponse<FormDataInfo> {
}
