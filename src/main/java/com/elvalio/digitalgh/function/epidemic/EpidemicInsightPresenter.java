/*
 * Fetches the data behind the health statistics screen and passes the results back to the bound
 * EpidemicInsightView. getRoleList and getDailyHealthNum each make one request and report to the
 * view, and getDailyHealthNum turns a 403 code into the no-permission dialog. exportData requests
 * the morning and afternoon check-in records together and writes them into a two-sheet Excel file.
 * It then calls onExcelExpoted with the file path on success, or with null when a request or the
 * file writing fails. Each subscription is registered through addDisposable.
 */
package com.elvalio.digitalgh.function.epidemic;

import android.text.TextUtils;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.GsonUtils;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.entities.DailyHealthInfo;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.utils.FileUtils;

import io.reactivex.Flowable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class EpidemicInsightPresenter extends BasePresenter<EpidemicInsightView> {

    public void getRoleList(){
        addDisposable(RequestFactory.getUserApi()
                .getRoleList(App.getAppContext().getLoginedUser().getUsername())
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(roleListResponse -> {
                    d(GsonUtils.toJsonStr(roleListResponse));
                    // Only a successful response reaches the view; a failed response and a thrown
                    // error are only logged.
                    if (roleListResponse.isSuccess()){
                        view.onRolesResult(roleListResponse.getData());
                    }
                }, throwable -> e(throwable))
        );
    }

    public void getDailyHealthNum(String createTime, int type){
        addDisposable(RequestFactory.getEpidemicApi()
                .getDailyHealthNum(createTime, String.valueOf(type))
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(mapResponse -> {
                    d("getDailyHealthNum   " + GsonUtils.toJsonStr(mapResponse));
                    // A 403 code means no permission, and the dialog is skipped if the screen is
                    // already closing. Any other code, including other failures, hands its data to
                    // the view with the original type, 0 or 1.
                    if(mapResponse.getCode() == 403){
                        if(!view.isFinishing()) view.showNoPermissionDialog();
                    } else {
                        view.onDailyHealtyNumResult(mapResponse.getData(), type);
                    }
                }, this::e)
        );
    }

    public void exportData() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = sdf.format(Calendar.getInstance().getTime());
        Map<String, String> amParams = new HashMap<>();
        amParams.put("createTime", currentTime);
        amParams.put("type", "0");
        Map<String, String> pmParams = new HashMap<>();
        pmParams.put("createTime", currentTime);
        pmParams.put("type", "1");
        // zip waits for both requests and pairs their responses. If either request fails, the
        // chain goes to the error handler and the view gets null.
        addDisposable(Flowable.zip(RequestFactory.getEpidemicApi().getDailyHealthInfo(amParams),
                RequestFactory.getEpidemicApi().getDailyHealthInfo(pmParams),
                (amResponse, pmResponse) -> {
                    Map<String, List<DailyHealthInfo>> result = new HashMap<>();
                    result.put("am", amResponse.getData());
                    result.put("pm", pmResponse.getData());
                    return result;
                })
                .map(result->{
                    // The file name is the formatted day plus .xls, read again when the file is
                    // built, so every export on one day uses the same name.
                    String fileName = sdf.format(Calendar.getInstance().getTime()) + ".xls";
                    String path = FileUtils.createExcelFile(fileName);
                    File file = new File(path);
                    WritableWorkbook workbook = null;
                    try {
                        workbook = Workbook.createWorkbook(file);
                        // The centered format is applied only to the header row; data cells use
                        // the default format.
                        WritableCellFormat format = new WritableCellFormat();
                        format.setAlignment(Alignment.CENTRE);
                        WritableSheet amSheet = workbook.createSheet("上午填报数据", 0);
                        WritableSheet pmSheet = workbook.createSheet("下午填报数据", 1);

                        String[] amTitles = {"姓名", "当前位置", "体温", "上班乘坐交通工具", "车牌号", "乘坐时间"};
                        for (int i = 0; i < amTitles.length; i++) {
                            amSheet.addCell(new Label(i, 0, amTitles[i], format));
                        }
                        List<DailyHealthInfo> amData = result.get("am");
                        if (amData != null) {
                            // The header is row 0, so entry i goes to row i + 1: the third entry,
                            // i = 2, fills row 3. A null list leaves the sheet with only its
                            // header. This sheet writes the raw transportation value without
                            // passing it through getVehicle.
                            for (int i = 0; i < amData.size(); i++) {
                                DailyHealthInfo dailyHealthInfo = amData.get(i);
                                amSheet.addCell(new Label(0, i + 1, dailyHealthInfo.getName()));
                                amSheet.addCell(new Label(1, i + 1, dailyHealthInfo.getReportAddress()));
                                amSheet.addCell(new Label(2, i + 1, dailyHealthInfo.getTemperature()));
                                amSheet.addCell(new Label(3, i + 1, dailyHealthInfo.getTransportation()));
                                amSheet.addCell(new Label(4, i + 1, dailyHealthInfo.getTransportationId()));
                                amSheet.addCell(new Label(5, i + 1, dailyHealthInfo.getTime()));
                            }
                        }
                        String[] pmTitles = {"姓名", "当前位置", "状态", "体温", "将康情况", "上班乘坐交通工具", "车牌号", "乘坐时间", "近期接触人", "外出情况"};
                        for (int i = 0; i < pmTitles.length; i++) {
                            pmSheet.addCell(new Label(i, 0, pmTitles[i], format));
                        }
                        List<DailyHealthInfo> pmData = result.get("pm");
                        if (pmData != null) {
                            for (int i = 0; i < pmData.size(); i++) {
                                DailyHealthInfo info = pmData.get(i);
                                pmSheet.addCell(new Label(0, i + 1, info.getName()));
                                pmSheet.addCell(new Label(1, i + 1, info.getReportAddress()));
                                // The afternoon sheet turns the state and transportation codes
                                // into labels through getState and getVehicle.
                                pmSheet.addCell(new Label(2, i + 1, getState(info.getCurrentState())));
                                pmSheet.addCell(new Label(3, i + 1, info.getTemperature()));
                                pmSheet.addCell(new Label(4, i + 1, info.getHealthState()));
                                pmSheet.addCell(new Label(5, i + 1, getVehicle(info.getTransportation())));
                                pmSheet.addCell(new Label(6, i + 1, info.getTransportationId()));
                                pmSheet.addCell(new Label(7, i + 1, info.getTime()));
                                pmSheet.addCell(new Label(8, i + 1, info.getContactInfo()));
                                pmSheet.addCell(new Label(9, i + 1, info.getOutingAddress()));
                            }
                        }
                        // The cells are written to the file by write, which has to run before the
                        // workbook is closed.
                        workbook.write();
                    } catch (Exception e) {
                        e(e);
                        // The error is logged and rethrown, so the subscriber's error branch
                        // reports null to the view.
                        throw e;
                    } finally {
                        if (workbook != null) {
                            try {
                                workbook.close();
                            } catch (Exception e) {
                            }
                        }
                    }
                    return path;
                })
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(path ->{
                            view.onExcelExpoted(path);
                }, throwable -> {
                    view.onExcelExpoted(null);
                    e(throwable);
                }));
    }

    /**
     * Maps a state code to its label. Empty or null gives 无, codes 0 to 6 give their labels, and
     * any other code gives null.
     */
    private String getState(String state) {
        if (TextUtils.isEmpty(state)) return "无";
        switch (state) {
            case "0":
                return "正常上班";
            case "1":
                return  "居家隔离";
            case "2":
                return  "诊疗后居家";
            case "3":
                return  "集中收治";
            case "4":
                return "隔离治疗";
            case "5":
                return "治愈出院";
            case "6":
                return "隔离观察";
        }
        return null;
    }

    /**
     * Maps a transportation code to its label. Empty or null gives 无, codes 0 to 4 give their
     * labels, and any other code gives null.
     */
    private String getVehicle(String transportation) {
        if(TextUtils.isEmpty(transportation)) return "无";
        switch (transportation) {
            case "0":
                return "私家车";
            case "1":
                return "公交车";
            case "2":
                return "出租车";
            case "3":
                return "班车";
            case "4":
                return "其他";
        }
        return null;
    }
}
