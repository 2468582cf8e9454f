/*
 * Requests daily health reports for one date and half-day type, and logs the response. It hands
 * the data list, together with the same type, back to EpidemicDatasFragment, which uses the type
 * to pick the table to fill.
 */
package com.elvalio.digitalgh.function.epidemic;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.GsonUtils;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.network.RequestFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 每日健康数据
 */
public class EpidemicDatasPresenter extends BasePresenter<EpidemicDatasFragment> {
    /**
     * 获取每日健康数据
     * @param date 日期
     * @param type 时间段（上、下午）  0-上午，1-下午
     */
    public void getHealthDailyDatas(String date, int type) {
        // Query parameters: createTime carries the date string as given, and type carries the
        // decimal text of the type, e.g. "0" or "1".
        Map<String, String> map = new HashMap<>();
        map.put("createTime", date);
        map.put("type", String.valueOf(type));
        addDisposable(RequestFactory.getEpidemicApi().getDailyHealthInfo(map)
            .compose(RxUtils.scheduleIO2AndroidUI())
            .subscribe(dailyHealthListResponse -> {
                d("getHealthDailyDatas " + date + ",  " + type + "---" +GsonUtils.toJsonStr(dailyHealthListResponse));
                // The type comes from this call, not from the response. Morning and afternoon
                // responses can therefore arrive in either order and still reach the right table.
                view.onDailyHealthDatasResult(dailyHealthListResponse.getData(), type);
            }, this::e));
    }
}
