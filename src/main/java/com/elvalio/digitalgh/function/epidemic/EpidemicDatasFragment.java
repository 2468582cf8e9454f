/*
 * Shows today's daily health reports in two tables: morning (type 0) and afternoon (type 1).
 * initView always requests the morning data. It requests the afternoon data only when the device
 * clock is in the PM half of the day. Each result arrives through onDailyHealthDatasResult, which
 * swaps the matching table with its no-data view. It then fills that table's adapter with names
 * and each person's temperature, health state and address.
 */
package com.elvalio.digitalgh.function.epidemic;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.elvalio.common.base.BaseFragmentView;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DailyHealthInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 每日健康数据
 */
public class EpidemicDatasFragment extends BaseFragmentView<EpidemicDatasPresenter> {
    @BindView(R.id.pm_datas) ScrollablePanel pmScrollablePanel;
    @BindView(R.id.am_datas) ScrollablePanel amScrollablePanel;

    @BindView(R.id.am_no_data) View amNoDataView;
    @BindView(R.id.pm_no_data) View pmNoDataView;

    /**
     * One adapter per half-day, created in initView and refilled whenever the matching result
     * arrives.
     */
    DailyHealthAdapter pmDailyHealthAdapter;
    DailyHealthAdapter amDailyHealthAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_epidemic_datas;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar today = Calendar.getInstance();
        String currentDate = simpleDateFormat.format(today.getTime());
        presenter.getHealthDailyDatas(currentDate, 0);
        // Before noon only the morning request is sent, so the afternoon views stay as the layout
        // defines them.
        if (today.get(Calendar.AM_PM) == Calendar.PM) {
            presenter.getHealthDailyDatas(currentDate, 1);
        }

        amDailyHealthAdapter = new DailyHealthAdapter(context);
        pmDailyHealthAdapter = new DailyHealthAdapter(context);
    }

    void onDailyHealthDatasResult(List<DailyHealthInfo> dailyHealthInfoList,
                                  int type) {
        // Column titles: temperature, health state and home address. Each person's data row below
        // is built in this same order.
        List<String> titles = new ArrayList<>();
        titles.add("体温");
        titles.add("健康状态");
        titles.add("家庭住址");

        // Only types 1 and 0 are handled; any other type is ignored.
        if(type == 1) {
            // Null and empty lists both show the no-data view and hide the table. The adapter
            // still gets empty lists below.
            if (dailyHealthInfoList == null || dailyHealthInfoList.isEmpty()) {
                pmNoDataView.setVisibility(View.VISIBLE);
                pmScrollablePanel.setVisibility(View.GONE);
            } else {
                pmNoDataView.setVisibility(View.GONE);
                pmScrollablePanel.setVisibility(View.VISIBLE);
            }


            List<String> names = new ArrayList<>();
            List<List<String>> dataInfos = new ArrayList<>();
            if (dailyHealthInfoList != null) {
                // Each report adds one name and one three-entry row, so names and dataInfos keep
                // the same length, as the adapter requires. For example, two reports give a 3-row
                // by 4-column grid, counting the header row and name column.
                for (DailyHealthInfo dailyHealthInfo : dailyHealthInfoList) {
                    names.add(dailyHealthInfo.getName());

                    List<String> infos = new ArrayList<>();
                    infos.add(dailyHealthInfo.getTemperature());
                    infos.add(dailyHealthInfo.getHealthState());
                    infos.add(dailyHealthInfo.getReportAddress());

                    dataInfos.add(infos);
                }
            }

            pmDailyHealthAdapter.setTitles(titles);
            pmDailyHealthAdapter.setNames(names);
            pmDailyHealthAdapter.setDataInfos(dataInfos);

            // The adapter is attached only after all three lists are replaced, so the panel reads
            // the new titles, names and rows together.
            pmScrollablePanel.setPanelAdapter(pmDailyHealthAdapter);
        }
        else if (type == 0) {
            // Same steps as the afternoon branch, applied to the morning views and adapter.
            if (dailyHealthInfoList == null || dailyHealthInfoList.isEmpty()) {
                amNoDataView.setVisibility(View.VISIBLE);
                amScrollablePanel.setVisibility(View.GONE);
            } else {
                amNoDataView.setVisibility(View.GONE);
                amScrollablePanel.setVisibility(View.VISIBLE);
            }


            List<String> names = new ArrayList<>();
            List<List<String>> dataInfos = new ArrayList<>();
            if (dailyHealthInfoList != null) {
                for (DailyHealthInfo dailyHealthInfo : dailyHealthInfoList) {
                    names.add(dailyHealthInfo.getName());

                    List<String> infos = new ArrayList<>();
                    infos.add(dailyHealthInfo.getTemperature());
                    infos.add(dailyHealthInfo.getHealthState());
                    infos.add(dailyHealthInfo.getReportAddress());

                    dataInfos.add(infos);
                }
            }

            amDailyHealthAdapter.setTitles(titles);
            amDailyHealthAdapter.setNames(names);
            amDailyHealthAdapter.setDataInfos(dataInfos);

            amScrollablePanel.setPanelAdapter(amDailyHealthAdapter);



        }
    }
}
