/*
 * Requests the three data sets the performance screen needs: available years, company names, and
 * quarterly performance for given company ids and years. Each request runs on an IO thread with
 * its result delivered on the UI thread. Only successful responses reach the view; unsuccessful
 * ones are dropped and errors go to e.
 */
package com.elvalio.digitalgh.function.performance;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.network.RequestFactory;

import java.util.List;

/**
 * 绩效考核：已有绩效年份、公司列表、各公司季度绩效
 */
public class PerformanceAssessmentPresenter extends BasePresenter<PerformanceAssessmentView> {

    public void getYears() {
        // addDisposable registers the request with the presenter's disposables so it can be
        // cancelled along with them.
        addDisposable(RequestFactory.getInsightApi().getYears()
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> {
                    if (response.isSuccess()) view.onYearsResult(response.getData());
                }, this::e));
    }

    public void getAllCompany() {
        addDisposable(RequestFactory.getCompanyApi().getCompanyNames()
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> {
                    if (response.isSuccess()) view.onCompaniesResult(response.getData());
                }, this::e));
    }

    /**
     * companyIds may be empty, which the activity uses for all companies; years currently carries
     * the one selected year.
     */
    public void getPerformance(List<String> companyIds, List<String> years) {
        addDisposable(RequestFactory.getInsightApi().getPerformance(companyIds, years)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> {
                    if (response.isSuccess()) view.onPerformancesResult(response.getData());
                }, this::e));
    }
}
