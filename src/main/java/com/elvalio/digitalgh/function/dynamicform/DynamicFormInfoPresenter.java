/*
 * Issues the dynamic-form network requests for the info screen and hands each outcome to the view.
 * fillForm submits data for a form id, getFormColumns loads the form's items, and getFilledData
 * loads a user's saved entry. Each subscription is registered through addDisposable. Every error
 * is logged and then reported as false or null, so the view callbacks must accept null.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.network.RequestFactory;

public class DynamicFormInfoPresenter extends BasePresenter<DynamicFormInfoView> {

    public void fillForm(String id, String data){
        // Logs the full submitted payload together with the form id.
        d("fillForm:"+id+"      "+data);
        addDisposable(RequestFactory.getDynamicFormApi().fillDynamicForm(id, data)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> view.onFillFormResult(response.isSuccess()),e->{
                    e(e);
                    view.onFillFormResult(false);
                }));
    }

    public void getFormColumns(int id){
        addDisposable(RequestFactory.getDynamicFormApi().getDynamicFormItem(id)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> view.onDynamicFormColumnResult(response.getData()),e->{
                    e(e);
                    view.onDynamicFormColumnResult(null);
                }));
    }

    public void getFilledData(int formId, int id){
        addDisposable(RequestFactory.getDynamicFormApi().findUserFillData(formId, id)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> {
                     view.onDynamicFormDataResult(response.getData());
                },e->{
                    e(e);
                    view.onDynamicFormDataResult(null);
                }));
    }
}
