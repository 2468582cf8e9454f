/*
 * Sends health reports to the epidemic API and hands the results back to a HealthReportView. Each
 * method forwards or builds its request and runs it through RxUtils.scheduleIO2AndroidUI, so the
 * subscriber touches the view on the UI thread. It also registers the subscription with
 * addDisposable, which keeps it tracked by BasePresenter. Both submit methods share the same
 * success and failure handling. Both queries pass result.getData() straight to the view, and
 * errors from any stream go to the presenter's e method.
 */
package com.elvalio.digitalgh.function.dailyhealth;

import android.text.TextUtils;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.GsonUtils;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.network.RequestFactory;

import java.util.HashMap;
import java.util.Map;

public class HealthReportPresenter extends BasePresenter<HealthReportView> {

    /**
     * 提交首页健康信息
     * @param map
     */
    public void addHealthInfo(Map<String, String> map) {

        // The map is sent unchanged. On success the view shows a toast and then gets
        // onUploadSuccess. On failure the server message is shown only when it is non-empty, so a
        // null or blank message produces no toast at all.
        addDisposable(RequestFactory.getEpidemicApi().addHealthInfo(map)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(result -> {
                    d(GsonUtils.toJsonStr(result));
                    if (result.isSuccess()) {
                        view.showToast("提交成功");
                        view.onUploadSuccess();
                    } else {
                       String message = result.getMessage();
                       if (!TextUtils.isEmpty(message)) {
                           view.showToast(message);
                       }
                    }
                }, this::e));

    }

    /**
     * 提交健康日报
     */
    public void addDailyHealth(Map<String, String> map) {
        // Same result handling as addHealthInfo, but the map goes to the daily report endpoint.
        addDisposable(RequestFactory.getEpidemicApi().addHealthDailyReport(map).compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(result -> {
                    d(GsonUtils.toJsonStr(result));
                    if (result.isSuccess()) {
                        view.showToast("提交成功");
                        view.onUploadSuccess();
                    } else {
                        String message = result.getMessage();
                        if (!TextUtils.isEmpty(message)) {
                            view.showToast(message);
                        }
                    }
                }, this::e));
    }

    /**
     * 获取本人健康信息列表
     */
    public void getHealthInfoList() {
        // The user id is read from the logged-in user held by App.getAppContext(). The result's
        // data reaches the view without any isSuccess check.
        addDisposable(RequestFactory.getEpidemicApi().getHealthInfoList(App.getAppContext().getLoginedUser().getUserId())
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(result -> {
                    d(GsonUtils.toJsonStr(result));
                    view.onHealthInfoListResult(result.getData());
                }, this::e));
    }

    /**
     * 获取日报明细
     * @param createTime
     * @param type
     */
    public void getDailyHealthInfo(String createTime, String type) {
        // Sends createTime, type and the logged-in user's id as staffId, all as string values in
        // one query map.
        Map<String, String> map = new HashMap<>();
        map.put("createTime", createTime);
        map.put("type", String.valueOf(type));
        map.put("staffId", String.valueOf(App.getAppContext().getLoginedUser().getUserId()));
        addDisposable(RequestFactory.getEpidemicApi().getDailyHealthInfo(map).compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(result -> {
                    d(GsonUtils.toJsonStr(result));
                    view.onDailyHealthInfoResult(result.getData());
                }, this::e));
    }
}
