/*
 * Sends the built form to the dynamic-form API and reports the outcome to the view. A success
 * response produces a fixed success message. A failure response passes on the server's message,
 * and an error gives a fixed failure text.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.GsonUtils;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.network.RequestFactory;

public class DynamicFormCreatePresenter extends BasePresenter<DynamicFormCreateView> {

    public void createDynamicForm(DynamicForm dynamicForm) {
        // Logs the request body as JSON before sending.
        d("createDynamicForm:" + GsonUtils.toJsonStr(dynamicForm));
        // The subscription is registered with the base presenter through addDisposable.
        addDisposable(RequestFactory.getDynamicFormApi()
                .createDynamicForm(dynamicForm)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> {
                    d("createDynamicForm:" + GsonUtils.toJsonStr(response));
                    if (response.isSuccess()) {
                        view.showCreateResult(true, "表单创建成功");
                    }
                    else {
                        view.showCreateResult(false, response.getMessage());
                    }
                }, e -> {
                    e(e);
                    view.showCreateResult(false, "表单创建失败");
                }));
    }
}
