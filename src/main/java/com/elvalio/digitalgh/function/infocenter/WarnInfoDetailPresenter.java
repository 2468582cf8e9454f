/*
 * Makes the three network calls behind the warning detail screen: load detail, add a suggestion,
 * and report upward. Each request is composed with RxUtils' IO-to-UI scheduling and registered
 * through addDisposable. Every branch, whether success, failure or error, answers the view, either
 * with a null result or with a failure toast.
 */
package com.elvalio.digitalgh.function.infocenter;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.GsonUtils;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.network.RequestFactory;

public class WarnInfoDetailPresenter extends BasePresenter<WarnInfoDetailView> {

    public void getWarnMessageDetail(int messageId) {
        addDisposable(RequestFactory.getMessageApi().getWarnMessageDetail(messageId)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(dataResponse -> {
                    d(GsonUtils.toJsonStr(dataResponse));
                    // A non-success response is handled like a network error: the view gets (null,
                    // null) and shows its failure toast.
                    if (dataResponse.isSuccess()) {
                        view.onWarnMessageResult(dataResponse.getData().getWarningMonitor(),dataResponse.getData().getHandlerUserList());
                    } else {
                        view.onWarnMessageResult(null,null);
                    }
                }, throwable -> {
                    e(throwable);
                    view.onWarnMessageResult(null,null);
                }));
    }


    public void addSuggestion(int messageId, String content) {
        addDisposable(RequestFactory.getMessageApi()
                .addSuggestion(messageId, content)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> {
                    d(GsonUtils.toJsonStr(response));
                    // There is no isSuccess check here; the view decides the outcome from whether
                    // the data map is null or empty.
                    view.onAddSuggestionResult(response.getData());
                }, throwable -> {
                    e(throwable);
                    view.onAddSuggestionResult(null);
                }));
    }

    public void handlerUp(int messageId) {
        addDisposable(RequestFactory.getMessageApi().handlerUp(messageId)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(voidDataResponse -> {
                    d(GsonUtils.toJsonStr(voidDataResponse));
                    // The success flag only chooses between two toasts, and no view callback
                    // follows.
                    view.showToast(voidDataResponse.isSuccess() ? "汇报成功" : "汇报失败");
                }, throwable -> {
                    e(throwable);
                    view.showToast("汇报失败");
                }));
    }
}
