/*
 * Fetches one company's detail by id and passes it to the view's onCompanyDetail; the subscription
 * is registered through addDisposable.
 */
package com.elvalio.digitalgh.function.companyinfo;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.CompanyResponse;

public class CompanyDetailPresenter extends BasePresenter<CompanyDetailView> {
    public void getCompanyDetail(int id) {
        addDisposable(RequestFactory.getCompanyApi()
                .getCompanyDetail(id)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(
                    (result) -> {
                        companyResponse(result);
                    },
                    (e) -> {
                        // Errors go to the inherited e handler; the view's onCompanyDetail is not
                        // called.
                        e(e);
                    }
                ));
    }

    private void companyResponse(CompanyResponse result) {
        // A reply that is not a success is dropped, so the view gets no callback.
        if (result.isSuccess()) {
            view.onCompanyDetail(result.getData());
        }
    }
}
