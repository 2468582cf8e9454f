/*
 * Sends three form actions. Each posts to its API on an IO thread and answers the view on the UI
 * thread with a success flag: revocateForm posts the form id and a status to review, pushMsg sends
 * a fill reminder by form id, and deleteDynamicForm deletes by an ids string. Failed requests are
 * logged and reported to the view as false.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.GsonUtils;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.network.RequestFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 表单设置：撤回、催填、删除
 */
public class DynamicFormSettingPresenter extends BasePresenter<DynamicFormSettingView> {

    /**
     * 撤回表单
     */
    public void revocateForm(int formId, String status) {
        Map<String, String> body = new HashMap<>();
        // The id is sent as a string; for example formId 12 becomes "12".
        body.put("id", String.valueOf(formId));
        body.put("status", status);
        addDisposable(RequestFactory.getDynamicFormApi().review(body)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(result -> {
                    d("revocateForm:" + GsonUtils.toJsonStr(result));
                    // Code 403 shows a no-permission toast instead of calling onRevocate, so in
                    // that case the view gets no result callback.
                    if (result.getCode() == 403) view.showToast("抱歉，暂无权限！");
                    else view.onRevocate(result.isSuccess());
                }, throwable -> {
                    e(throwable);
                    view.onRevocate(false);
                }));
    }

    /**
     * 催填
     */
    public void pushMsg(int formId) {
        Map<String, String> params = new HashMap<>();
        params.put("formId", String.valueOf(formId));
        addDisposable(RequestFactory.getMessageApi().pushMessageFill(params)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(result -> view.onPushMsg(result.isSuccess()), throwable -> {
                    e(throwable);
                    view.onPushMsg(false);
                }));
    }

    /**
     * 删除表单
     */
    public void deleteDynamicForm(String ids) {
        addDisposable(RequestFactory.getDynamicFormApi().deleteDynamicForm(ids)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(result -> view.onDynamicFormDeleted(result.isSuccess(), ids), throwable -> {
                    e(throwable);
                    view.onDynamicFormDeleted(false, ids);
                }));
    }
}
