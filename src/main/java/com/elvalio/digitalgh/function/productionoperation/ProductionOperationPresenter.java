/*
 * Fetches data for the production-operation screen. Each public method sends one request,
 * registers the subscription with addDisposable, and passes a successful response's data to the
 * matching ProductionOperationView callback. Responses whose isSuccess is false reach no callback,
 * and errors are handed to e.
 */
package com.elvalio.digitalgh.function.productionoperation;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.CompanyListResponse;
import com.elvalio.digitalgh.network.response.ProductionAndOperationsResponse;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 生产经营
 */

public class ProductionOperationPresenter extends BasePresenter<ProductionOperationView> {

    /**
     * 获取所有的company
     */
    public void getAllCompany() {
        // Company names come from the company API, and the result is handled by companiesResult.
        Disposable disposable = RequestFactory.getCompanyApi().getCompanyNames()
                .compose(RxUtils.<CompanyListResponse>scheduleIO2AndroidUI())
                .subscribe(companyListResponse -> companiesResult(companyListResponse), throwable -> e(throwable));
        addDisposable(disposable);
    }

    private void companiesResult(CompanyListResponse response) {
        if (response.isSuccess()) {
            view.onCompaniesResult(response.getData());
        }
    }

    /**
     * The company list, date list and type are sent unchanged to the insight API. The screen is
     * updated only through onProductionAndOperation.
     */
    public void getProductionAndOperation(List<String> companys, List<String> dates, int type) {
        Disposable disposable = RequestFactory.getInsightApi().getProductionAndOperations(companys, dates, type)
                .compose(RxUtils.<ProductionAndOperationsResponse>scheduleIO2AndroidUI())
                .subscribe(response -> productionAndOperationResponse(response), throwable -> e(throwable));
        addDisposable(disposable);
    }

    /**
     * A failed response leaves the view untouched, so the screen keeps whatever data it showed
     * before.
     */
    private void productionAndOperationResponse(ProductionAndOperationsResponse response) {
        if (response.isSuccess()) {
            view.onProductionAndOperation(response.getData());
        }
    }
}
