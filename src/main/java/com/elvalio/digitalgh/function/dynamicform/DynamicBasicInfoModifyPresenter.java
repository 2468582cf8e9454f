/*
 * Sends an edited DynamicForm to the form API and turns the outcome into one view call. Success
 * reports true with a fixed message. Code 403 shows only a permission toast, and other failures
 * report false with the server message. A stream error is logged and reported as false with a
 * fixed failure text.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.GsonUtils;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.network.RequestFactory;

public class DynamicBasicInfoModifyPresenter extends BasePresenter<DynamicBasicInfoModifyView> {

    public void updateDynamicForm(DynamicForm dynamicForm) {
        d("updateDynamicForm:" + GsonUtils.toJsonStr(dynamicForm));

        addDisposable(RequestFactory.getDynamicFormApi().updadteDynamicForm(dynamicForm)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(result -> {
                    d("updateDynamicForm:" + GsonUtils.toJsonStr(result));
                    if(result.isSuccess()) {
                        view.showCreateResult(true, "表单更新成功");
                    } else {
                        // A 403 skips showCreateResult, so the edit screen neither finishes nor
                        // shows the server message.
                        if(result.getCode() == 403) {
                            view.showToast("抱歉，暂无权限！");
                        } else {
                            view.showCreateResult(false, result.getMessage());
                        }
                    }

                }, e -> {
                    // The error is logged first, then reported as a failure so the user still sees
                    // a message.
                    e(e);
                    view.showCreateResult(false, "表单更新失败");
                }));
    }
}
