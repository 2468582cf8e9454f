/*
 * Requests health-status statistics for a date and type, then logs the whole response as JSON. Its
 * data map goes to the EpidemicChartView, and errors go to the base presenter's e handler.
 */
package com.elvalio.digitalgh.function.epidemic;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.GsonUtils;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.network.RequestFactory;

/**
 * 数据统计
 */
public class EpidemicChartPresenter extends BasePresenter<EpidemicChartView> {
  public void getHealthStatusData(String date, int type) {
    // The type is sent as text, so 1 becomes "1". The subscription is registered through
    // addDisposable.
    addDisposable(RequestFactory.getEpidemicApi()
                                .getHealthStatusData(date, String.valueOf(type))
                                .compose(RxUtils.scheduleIO2AndroidUI())
                                .subscribe(mapResponse -> {
                                             d(GsonUtils.toJsonStr(mapResponse));
                                             // Nothing checks success here. The data map is passed
                                             // on as is, and the fragment ignores a null or empty
                                             // one.
                                             view.onHealthStatusResuolt(
                                                 mapResponse.getData());
                                           },
                                           this::e));
  }
}
