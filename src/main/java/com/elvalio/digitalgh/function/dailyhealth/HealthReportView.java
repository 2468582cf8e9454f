/*
 * Callbacks that HealthReportPresenter uses to deliver the first-health list, the daily report
 * detail list, and a signal after a successful submit.
 */
package com.elvalio.digitalgh.function.dailyhealth;

import com.elvalio.digitalgh.entities.DailyHealthInfo;
import com.elvalio.digitalgh.entities.FirstHealthInfo;
import com.elvalio.digitalgh.function.AppBaseView;

import java.util.List;

public abstract class HealthReportView extends AppBaseView<HealthReportPresenter> {
    abstract void onHealthInfoListResult(List<FirstHealthInfo> result);
    abstract void onUploadSuccess();
    abstract void onDailyHealthInfoResult(List<DailyHealthInfo> result);
}
