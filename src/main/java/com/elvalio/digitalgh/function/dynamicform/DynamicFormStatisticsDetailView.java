/*
 * View contract for the statistics detail screen; it receives report data, or null on failure.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.digitalgh.function.AppBaseView;
import com.elvalio.digitalgh.network.response.ReportUserResponse;

public abstract class DynamicFormStatisticsDetailView extends AppBaseView<DynamicFormStatisticsDetailPresenter> {
    abstract void onReportDataResult(ReportUserResponse.ReportUserData reportUsers);
}
