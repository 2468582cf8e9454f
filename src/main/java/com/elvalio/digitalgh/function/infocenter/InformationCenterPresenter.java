/*
 * Keeps the number of the next page to fetch and requests that page of messages for the logged-in
 * user. Successful rows are handed back to the view with their page number.
 */
package com.elvalio.digitalgh.function.infocenter;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.Constants;
import com.elvalio.digitalgh.network.RequestFactory;

/**
 * 分页获取当前用户的消息，成功后页码加一
 */
public class InformationCenterPresenter extends BasePresenter<InformationCenterView> {
    /**
     * The next page to request; reset on refresh and advanced after each successful page.
     */
    private int pageNo = Constants.DEFAULT_FIRST_PAGE_NO;

    public void getMessages(boolean reset) {
        // reset true goes back to the first page; false keeps the counter left by the last
        // success.
        pageNo = reset ? Constants.DEFAULT_FIRST_PAGE_NO : pageNo;
        addDisposable(RequestFactory.getMessageApi().getMessage(pageNo, App.getAppContext().getLoginedUser().getUserId())
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        view.onMessagesResult(response.getData().getRows(), pageNo);
                        // Incremented only after success and after the view call, so the view gets
                        // the requested number and a failed page is asked for again on the next
                        // load-more.
                        pageNo++;
                    }
                }, this::e));
    }
}
