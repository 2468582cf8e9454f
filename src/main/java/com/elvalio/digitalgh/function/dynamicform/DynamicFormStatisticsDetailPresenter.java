/*
 * Fetches today's report-user data for one form and passes it to the detail view, with null
 * standing for any failure except a 403.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.GsonUtils;
import com.elvalio.common.utils.LogUtils;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.network.RequestFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DynamicFormStatisticsDetailPresenter extends BasePresenter<DynamicFormStatisticsDetailView> {
    public void getReportedNum(int formId) {
        // The date is today's date in year-month-day form, which scopes the query to the current
        // day.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime());
         addDisposable(RequestFactory.getDynamicFormApi().getReportUserData(formId,date)
        .compose(RxUtils.scheduleIO2AndroidUI())
        .subscribe(response->{
            d(GsonUtils.toJsonStr(response));
            // A 403 shows a no-permission toast and does not call onReportDataResult, so the view
            // keeps whatever it showed before; other failures and errors send null.
            if(response.isSuccess()){
                view.onReportDataResult(response.getData());
            }else if(response.getCode()==403){
                view.showToast("您无权限查看统计数据");
            }else view.onReportDataResult(null);
        },e->{
            LogUtils.e(TAG,e);
            view.onReportDataResult(null);
        }));
    }
}
