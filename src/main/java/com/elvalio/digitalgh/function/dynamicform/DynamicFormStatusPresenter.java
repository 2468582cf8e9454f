/*
 * Pages through a form's status history. It keeps the next page number between calls, reports each
 * page to the view, and then advances.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.network.RequestFactory;

public class DynamicFormStatusPresenter extends BasePresenter<DynamicFormStatusView> {
    /**
     * Next page to request; a reset sets it back to 1.
     */
    private int pageIndex = 1;

    public void getLatestStatus(int dynamicFormId) {
        pageIndex = 1;
        getStatus(dynamicFormId);
    }

    public void getStatus(int dynamicFormId) {
        addDisposable(RequestFactory.getDynamicFormApi().getDynamicFormStatus(pageIndex, dynamicFormId)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(dynamicFormStatusPagerResponse -> {
                    // The page just loaded is reported before the increment, so page 1 reaches the
                    // view as 1. Errors are only logged and leave the page number unchanged.
                    view.onDynamicFormStatusResult(dynamicFormStatusPagerResponse.getData().getRows(), pageIndex);
                    pageIndex++;
                }, e -> e(e)));
    }
}
