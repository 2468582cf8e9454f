package com.elvalio.digitalgh.network.response;

import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.network.response.base.ListBaseResponse;

/**
 * 动态表单的题目
 */
public class DynamicFormItemResponse extends ListBaseResponse<DynamicForm.FormItem> {
}
