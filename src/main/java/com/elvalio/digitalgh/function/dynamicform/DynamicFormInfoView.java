/*
 * Declares the callbacks through which DynamicFormInfoPresenter delivers its results. They are
 * package-private and abstract, so only classes in this package can implement them, and the column
 * and data callbacks receive null after a failed request.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.entities.FormDataInfo;
import com.elvalio.digitalgh.function.AppBaseView;

import java.util.List;

public abstract class DynamicFormInfoView extends AppBaseView<DynamicFormInfoPresenter> {
    abstract void onDynamicFormResult(DynamicForm dynamicForm);
    abstract void onFillFormResult(boolean success);
    abstract void onDynamicFormColumnResult(List<DynamicForm.FormItem> formItems);
    abstract void onDynamicFormDataResult(FormDataInfo formDataInfo);
}
