/*
 * Shows per-company quarterly turnover for a chosen year as a scrollable table and a grouped
 * horizontal bar chart. On startup the presenter loads companies and available years. The year
 * list fills its popup and auto-selects the latest year, which triggers the first performance
 * request. Changing the company multi-select or the year rebuilds companyIds or years and requests
 * again. Results are sorted and rendered into both the table adapter and the chart, and the two
 * filter popups share one anchor and close each other.
 */
package com.elvalio.digitalgh.function.performance;

import android.content.Context;
import android.widget.TextView;

import com.elvalio.common.widget.popup.TextListSelectPopLayout;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Company;
import com.elvalio.digitalgh.entities.Performance;
import com.elvalio.digitalgh.utils.ActivityUtils;
import com.elvalio.digitalgh.utils.ChartUtils;
import com.elvalio.digitalgh.utils.StringUtils;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.kelin.scrollablepanel.library.ScrollablePanel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绩效考核：按年份、公司筛选，各公司季度完成额的表格与柱状图
 */
public class PerformanceAssessmentActivity extends PerformanceAssessmentView {
    /**
     * Four quarters; the table column titles, the number of chart datasets and the index into
     * quarterValues all rely on this order.
     */
    private static final List<String> QUARTERS = Arrays.asList("第一季度", "第二季度", "第三季度", "第四季度");

    private TextView companyView;
    private TextView yearView;
    private ScrollablePanel performancesView;
    private HorizontalBarChart barChart;

    private TextListSelectPopLayout companiesPopupLayout;
    private TextListSelectPopLayout yearsPopupLayout;
    private ProductionOperationAdapter performanceAdapter;

    /**
     * Empty stands for all companies, since then no id is sent.
     */
    private List<String> companyIds = new ArrayList<>();
    /**
     * Holds at most one year, set by selectYear; performance requests wait until it is non-empty.
     */
    private List<String> years = new ArrayList<>();

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, PerformanceAssessmentActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_performance_assessment;
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle("绩效考核");
        companyView = findViewById(R.id.company);
        yearView = findViewById(R.id.year);
        performancesView = findViewById(R.id.production_operations);
        barChart = findViewById(R.id.barChart);
        performanceAdapter = new ProductionOperationAdapter(this);
        ChartUtils.setHorizontalBarChartStyle(barChart);

        companiesPopupLayout = new TextListSelectPopLayout(this);
        // The sentinel value marks the "all companies" item so the selection listener can detect
        // it.
        companiesPopupLayout.enableMultiSelect("dic_select_all");
        companiesPopupLayout.setControlBtnView(companyView);
        companiesPopupLayout.setOnDismissListener(() -> companyView.setSelected(false));
        companiesPopupLayout.setOnDataSelectListener(datas -> {
            // Rebuilt on every selection; if the "all" item is among the picks the list ends empty
            // whatever else was chosen, e.g. all plus two companies gives an empty list.
            companyIds.clear();
            for (Map<String, Object> companyMap : datas) {
                // 选择全部公司时不传公司id
                if ("dic_select_all".equals(companyMap.get("value"))) {
                    companyIds.clear();
                    break;
                }
                companyIds.add(String.valueOf(companyMap.get("value")));
            }
            getData();
        });

        yearsPopupLayout = new TextListSelectPopLayout(this);
        yearsPopupLayout.setControlBtnView(yearView);
        yearsPopupLayout.setOnDismissListener(() -> yearView.setSelected(false));
        yearsPopupLayout.setOnDataSelectListener(datas -> {
            // Year items keep the year under "id"; only the first selected item is used, and an
            // empty selection changes nothing.
            if (!datas.isEmpty()) selectYear(String.valueOf(datas.get(0).get("id")));
        });

        companyView.setOnClickListener(v -> showPopup(companiesPopupLayout, yearsPopupLayout, companyView));
        yearView.setOnClickListener(v -> showPopup(yearsPopupLayout, companiesPopupLayout, yearView));

        presenter.getAllCompany();
        presenter.getYears();
    }

    private void showPopup(TextListSelectPopLayout popup, TextListSelectPopLayout other, TextView controlView) {
        // Closing the other popup first keeps at most one open; tapping the same control again
        // closes its own popup.
        other.dismiss();
        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            controlView.setSelected(true);
            // Both popups drop down below the shared filter bar; setSelected highlights the
            // control until the dismiss listener clears it.
            popup.showAsDropDown(findViewById(R.id.filter_layout));
        }
    }

    private void selectYear(String year) {
        years.clear();
        years.add(year);
        yearView.setText(year + "年");
        getData();
    }

    private void getData() {
        // No request is made until a year is known, so a company choice made before years load
        // only updates companyIds.
        if (!years.isEmpty()) presenter.getPerformance(companyIds, years);
    }

    @Override
    void onYearsResult(List<String> result) {
        // With no years the picker gets no items and no performance request is made.
        if (result == null || result.isEmpty()) return;
        List<Map<String, Object>> datas = new ArrayList<>();
        for (String year : result) {
            Map<String, Object> item = new HashMap<>();
            item.put("id", year);
            datas.add(item);
        }
        yearsPopupLayout.setData(datas, "id");
        // 默认显示最近一年
        String latest = Collections.max(result);
        for (Map<String, Object> item : datas) {
            // Matches by id so the popup marks the latest year as selected, in step with the text
            // shown by selectYear.
            if (latest.equals(item.get("id"))) yearsPopupLayout.setSelectedData(item);
        }
        selectYear(latest);
    }

    @Override
    void onCompaniesResult(List<Company> companies) {
        // The "all" item goes first, labelled from a string resource and carrying the sentinel
        // value the selection listener checks.
        Map<String, Object> allItem = new HashMap<>();
        allItem.put("id", getString(R.string.all_companies));
        allItem.put("value", "dic_select_all");
        List<Map<String, Object>> datas = new ArrayList<>();
        datas.add(allItem);
        for (Company company : companies) {
            datas.add(company.toSelectItem());
        }
        companiesPopupLayout.setData(datas, "id");
    }

    @Override
    void onPerformancesResult(List<Performance> performances) {
        // The list is logged and then sorted in place by Performance's natural order, so table
        // rows and chart groups share one order.
        prettyLog(performances);
        Collections.sort(performances);
        initScrollablePanel(performances);
        initBarChartData(performances);
    }

    /**
     * Returns the four quarter values in the same order as QUARTERS.
     */
    private List<String> quarterValues(Performance performance) {
        return Arrays.asList(performance.getFirstQuarterTurnover(), performance.getSecondQuarterTurnover(),
                performance.getThirdQuarterTurnover(), performance.getFourthQuarterTurnover());
    }

    /**
     * Each company becomes one table row with four quarter columns titled by QUARTERS.
     */
    private void initScrollablePanel(List<Performance> performances) {
        List<String> companies = new ArrayList<>();
        List<List<String>> dataInfos = new ArrayList<>();
        for (Performance performance : performances) {
            companies.add(performance.getCompanyName());
            dataInfos.add(quarterValues(performance));
        }
        performanceAdapter.setCompanies(companies);
        performanceAdapter.setDataInfos(dataInfos);
        performanceAdapter.setTitles(QUARTERS);
        performancesView.setPanelAdapter(performanceAdapter);
    }

    private void initBarChartData(List<Performance> performances) {
        // Clearing and resizing the chart by the row count before the empty check removes stale
        // bars even when no data comes back.
        barChart.clear();
        ChartUtils.setHorizontalBarChartHeight(barChart, performances.size());
        if (performances.isEmpty()) {
            return;
        }
        // One entry list per quarter; company i adds one BarEntry at x = i to each of the four
        // lists.
        List<List<BarEntry>> entries = new ArrayList<>();
        for (int q = 0; q < QUARTERS.size(); q++) {
            entries.add(new ArrayList<>());
        }
        List<String> companyNames = new ArrayList<>();
        int lines = 0;
        // Both bounds start at 0, so min ≤ 0 ≤ max always holds and the checks below only ask
        // whether every value lies on one side of zero.
        float minAxis = 0f;
        float maxAxis = 0f;
        for (int i = 0; i < performances.size(); i++) {
            List<String> values = quarterValues(performances.get(i));
            for (int q = 0; q < QUARTERS.size(); q++) {
                float value = StringUtils.toFloat(values.get(q));
                entries.get(q).add(new BarEntry(i, value));
                minAxis = Math.min(minAxis, value);
                maxAxis = Math.max(maxAxis, value);
            }
            // 公司名称每5个字换行
            List<String> nameLines = StringUtils.getStringSplit(performances.get(i).getCompanyName(), 5);
            // lines keeps the largest line count among the wrapped labels, used later to reserve
            // room under the chart.
            lines = Math.max(lines, nameLines.size());
            companyNames.add(StringUtils.combineStringArray(nameLines, "\n"));
        }
        BarDataSet[] dataSets = new BarDataSet[QUARTERS.size()];
        for (int q = 0; q < QUARTERS.size(); q++) {
            dataSets[q] = new BarDataSet(entries.get(q), QUARTERS.get(q) + "完成额");
            // Each quarter takes its colour from the library's VORDIPLOM palette by quarter index.
            dataSets[q].setColor(ColorTemplate.VORDIPLOM_COLORS[q]);
        }
        barChart.setData(new BarData(dataSets));
        // Clears fixed bounds left by a previous result so the axis scales to the new data before
        // the single-company overrides.
        barChart.getAxisLeft().resetAxisMinimum();
        barChart.getAxisLeft().resetAxisMaximum();
        // With one company and no positive value the top is forced to 1, and with no negative
        // value the bottom to -1; e.g. one company with all zeros gets an axis from -1 to 1.
        if (maxAxis <= 0 && performances.size() == 1) {
            barChart.getAxisLeft().setAxisMaximum(1);
        }
        if (minAxis >= 0 && performances.size() == 1) {
            barChart.getAxisLeft().setAxisMinimum(-1f);
        }
        // Bar width 0.2, group space 0.08 and bar space 0.03 give a group width of
        // 4×(0.2+0.03)+0.08 = 1.0, so each company's group spans exactly one x unit.
        barChart.getBarData().setBarWidth(0.2f);
        barChart.getXAxis().resetAxisMinimum();
        barChart.getXAxis().setLabelCount(performances.size());
        // Bottom space grows with the tallest label's line count times the label text size.
        barChart.setExtraBottomOffset(lines * ChartUtils.DEFAULT_LABLE_TEXT_SIEZE);
        // groupBars lays the groups out from x = 0, which is why the x axis runs from 0 to group
        // width times company count, e.g. 3 companies give 0 to 3.
        barChart.groupBars(0, 0.08f, 0.03f);
        barChart.getXAxis().resetAxisMaximum();
        barChart.getXAxis().setAxisMaximum(barChart.getBarData().getGroupWidth(0.08f, 0.03f) * performances.size());
        barChart.getXAxis().setAxisMinimum(0f);
        // IndexAxisValueFormatter maps each x index to the matching wrapped company name.
        barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(companyNames));
        barChart.invalidate();
    }

    @Override
    protected void onStop() {
        // Both popups are closed when the screen stops so none stays open while it is in the
        // background.
        companiesPopupLayout.dismiss();
        yearsPopupLayout.dismiss();
        super.onStop();
    }
}
