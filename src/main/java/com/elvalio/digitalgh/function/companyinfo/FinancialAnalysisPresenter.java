package com.elvalio.digitalgh.function.companyinfo;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.Constants;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.ProductionAndOperationsResponse;
import com.elvalio.digitalgh.network.response.UploadFilesResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业管理--生产经营
 */

public class FinancialAnalysisPresenter extends BasePresenter<FinancialAnalysisFragment> {

    /**
     * Wraps the single industry name in a list because the request takes a list of industries; the
     * figures asked for are the month's.
     */
    public void getProductionAndOperationData(String name, List<String> periods) {
        List<String> industries =new ArrayList<>();
        industries.add(name);
        addDisposable(RequestFactory.getInsightApi()
                .getProductionAndOperations(industries, periods, Constants.PRODUCTION_TYPE_MONTH)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(this::productionAndOperationsResult, this::e));
    }

    /**
     * A response that is not successful is logged but never reaches the view, so the screen keeps
     * whatever it showed before.
     */
    private void productionAndOperationsResult(ProductionAndOperationsResponse response) {
        prettyLog(response);
        if (response.isSuccess()) {
            view.onProductionAndOperationResult(response.getData());
        }
    }

    public void getUploadFile(int companyId){
        addDisposable(RequestFactory.getCompanyApi()
                .getProductionReportings(String.valueOf(companyId))
                .compose(RxUtils.<UploadFilesResponse>scheduleIO2AndroidUI())
                .subscribe(this::uploadFileResponse,this::e));
    }
    /**
     * Any exception thrown while the view handles the data goes to the same error handler as a
     * failed request.
     */
    private void uploadFileResponse(UploadFilesResponse response){
        try {
            view.onUploadFileResult(response.getData());
        }catch (Exception e){
           e(e);
        }
    }
}
