/*
 * Loads statements through the user API, running each request on an IO thread and delivering the
 * result to the view on the Android UI thread.
 */
package com.elvalio.digitalgh.function.account;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.network.RequestFactory;

/**
 * 获取声明内容，失败时只记录日志
 */
public class StatementPresenter extends BasePresenter<StatementView> {

    public void getStatement(int type) {
        addDisposable(RequestFactory.getUserApi().getStatement(type)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> {
                    // The view is called only when the response succeeded and carries a non-null
                    // list; otherwise nothing happens, so the view must not wait for a callback.
                    if (response.isSuccess() && response.getData() != null) view.onStatementResult(response.getData());
                }, this::e));
    }

    public void getDisclaimer() {
        addDisposable(RequestFactory.getUserApi().getDisclaimer()
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> {
                    // Unlike getStatement, the data is not null-checked here, so
                    // onDisclaimerResult may receive null on a successful response.
                    if (response.isSuccess()) view.onDisclaimerResult(response.getData());
                }, this::e));
    }
}
