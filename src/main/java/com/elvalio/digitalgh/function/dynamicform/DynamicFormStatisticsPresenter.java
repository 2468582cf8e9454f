/*
 * Loads today's insight counts for a form and downloads the same day's export as a spreadsheet
 * file, reporting each result to the statistics view. The insight request yields a map of counts
 * or an error text. The download streams the response body into a local file named after today's
 * date and hands the file path to the view.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.digitalgh.Constants;
import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.GsonUtils;
import com.elvalio.common.utils.LogUtils;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DynamicFormStatisticsPresenter extends BasePresenter<DynamicFormStatisticsView> {
    public void getInsightData(int formId){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // formId goes in as a string, and today's date is formatted as year-month-day.
        addDisposable(RequestFactory.getDynamicFormApi().getInsightData("" + formId,simpleDateFormat.format(Calendar.getInstance().getTime()) )
        .compose(RxUtils.scheduleIO2AndroidUI())
        .subscribe(response->{
            d(GsonUtils.toJsonStr(response));
            // The four outcomes are: success gives (data, null); 403 shows a toast only; other
            // server failures give (null, message); and a transport error gives (null, null).
            if(response.isSuccess()) view.onInsightData(response.getData(),null);
            else if(response.getCode()==403)view.showToast("您无权限查看统计数据");
            else view.onInsightData(null,response.getMessage());
        },e->{
            LogUtils.e(TAG,e);
            view.onInsightData(null,null);
        }));
    }

    public void downloadInsightExcel(int formId) {
        // Each download of the same day writes to the same name plus the .xls extension.
        String fileName = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The export URL is built from the host constant with formId and today's date as query
        // parameters.
        addDisposable(RequestFactory.getCompanyApi().downloadFile(Constants.HOST + "dynamicData/export?formId="+formId
        + "&exportDate=" + simpleDateFormat.format(Calendar.getInstance().getTime()))
                .map(responseBody->FileUtils.writeToTargetFile(responseBody, fileName+".xls"))
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(file->{
                    d(file);
                    view.onExcelDownloaded(file);
                },e->{
                    e(e);
                    view.onExcelDownloaded(null);
                }));
    }
}
