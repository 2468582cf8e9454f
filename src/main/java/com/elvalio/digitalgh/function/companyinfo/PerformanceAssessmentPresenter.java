/*
 * Sends the fragment's network requests, runs each on an IO scheduler with the result delivered on
 * the Android UI thread, and passes each result to a fragment callback. Every subscription is
 * registered through addDisposable, and every request error goes to the base class's e handler.
 * Performance and production results are forwarded only when the response reports success. Upload
 * files are forwarded without that check, and any exception thrown by the fragment is caught and
 * logged.
 */
package com.elvalio.digitalgh.function.companyinfo;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.Constants;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.PerformancesResponse;
import com.elvalio.digitalgh.network.response.ProductionAndOperationsResponse;
import com.elvalio.digitalgh.network.response.UploadFilesResponse;

import java.util.ArrayList;
import java.util.List;

public class PerformanceAssessmentPresenter extends BasePresenter<PerformanceAssessmentFragment> {

    /**
     * The years list is sent as given, and the id is wrapped in a one-element list of strings.
     */
    public void getPerformance(final int companyId, List<String> years) {
        addDisposable(RequestFactory.getInsightApi().getPerformance(companyIdWrapper(companyId), years)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(this::performanceResponse, this::e));
    }


    /**
     * A response that is not successful is dropped, and the fragment is not updated.
     */
    private void performanceResponse(PerformancesResponse performancesResponse) {
        if (performancesResponse.isSuccess()) {
            view.onPerformancesResponse(performancesResponse.getData());
        }
    }

    public void getProductionAndOperations(final int companyId) {
        // Asks for the year's production figures with an empty list. No screen shown here calls
        // this.
        addDisposable(RequestFactory.getInsightApi().getProductionAndOperations(companyIdWrapper(companyId), new ArrayList<>(), Constants.PRODUCTION_TYPE_YEAR)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(this::productionAndOperationResponse, this::e));
    }

    private void productionAndOperationResponse(ProductionAndOperationsResponse response) {
        if (response.isSuccess()) {
            view.onProductionAndOperation(response.getData());
        }
    }

    /**
     * Wraps one id in a list of strings, because the insight API takes lists; 42 becomes ["42"].
     */
    private List<String> companyIdWrapper(final int companyId) {
        List<String> companyIds = new ArrayList<>();
        companyIds.add(String.valueOf(companyId));
        return companyIds;
    }

    public void getUploadFile(int companyId) {
        // This endpoint takes the id as a plain string, so 42 becomes "42" rather than a list.
        addDisposable(RequestFactory.getCompanyApi().getPerformanceReportings("" + companyId)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(this::uploadFileResponse, this::e));
    }

    /**
     * No success check is made here; if the data is null, onUploadFileResult throws and the
     * exception is logged.
     */
    private void uploadFileResponse(UploadFilesResponse response) {
        try {
            view.onUploadFileResult(response.getData());
        } catch (Exception e) {
            e(e);
        }
    }
}
