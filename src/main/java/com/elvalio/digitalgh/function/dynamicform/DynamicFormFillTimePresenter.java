/*
 * Sends an edited dynamic form to the server and reports the outcome to the fill-time screen.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.GsonUtils;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.network.RequestFactory;

public class DynamicFormFillTimePresenter extends BasePresenter<DynamicFormFillTimeView> {
    /**
     * 修改动态表单时间
     *
     * @param dynamicForm 修改动态表单参数
     */
    public void updateDynamicForm(DynamicForm dynamicForm) {
        d("updateDynamicForm:" + GsonUtils.toJsonStr(dynamicForm));
        // The request and its result callbacks are wrapped in one subscription that is handed to
        // addDisposable.
        addDisposable(RequestFactory.getDynamicFormApi().updadteDynamicForm(dynamicForm)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> {
                    d("updateDynamicForm:" + GsonUtils.toJsonStr(response));
                    // A success response reports true. Code 403 shows only a no-permission toast
                    // and never calls showCreateResult, so the screen stays open. Any other
                    // response or a thrown error reports false.
                    if (response.isSuccess()) {
                        view.showCreateResult(true);
                    } else if (response.getCode() == 403) {
                        view.showToast("抱歉，暂无权限！");
                    } else {
                        view.showCreateResult(false);
                    }
                }, t -> {
                    e(t);
                    view.showCreateResult(false);
                }));
    }
}
