/*
 * Shows one company's performance data: setArguments or initView reads the company from the
 * "obj_argument" bundle entry, getData asks the presenter for performance rows and uploaded report
 * files, and the presenter's callbacks draw a grouped horizontal bar chart and a list of clickable
 * file names. initView must find a company before getData runs, because both requests use its id.
 * When the performances or uploadFiles fields are non-null, getData renders them directly instead
 * of requesting them. Only the first performance after sorting becomes bars on the chart.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.Manifest.permission;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.elvalio.common.base.BaseFragmentView;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Company;
import com.elvalio.digitalgh.entities.Performance;
import com.elvalio.digitalgh.entities.ProductionAndOperation;
import com.elvalio.digitalgh.entities.UploadFile;
import com.elvalio.digitalgh.function.performance.ProductionOperationAdapter;
import com.elvalio.digitalgh.function.webview.TBSViewActivity;
import com.elvalio.digitalgh.utils.ChartUtils;
import com.elvalio.digitalgh.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PerformanceAssessmentFragment extends BaseFragmentView<PerformanceAssessmentPresenter> {
    /**
     * Set in setArguments or, failing that, in initView; while it stays null, initView returns
     * before any view setup or request.
     */
    private Company company;
    private ProductionOperationAdapter productionOperationAdapter;
    @BindView(R.id.production_operations)
    ScrollablePanel productionOperationView;
    @BindView(R.id.reportings)
    LinearLayout reportingsLayout;
    @BindView(R.id.barChart)
    HorizontalBarChart barChart;
    @BindView(R.id.file_layout)
    LinearLayout fileLayout;
    /**
     * Filter list sent with the performance request; initView clears it before adding its single
     * entry, so repeated initView calls never build up duplicates.
     */
    private List<String> years = new ArrayList<>();
    private List<Performance> performances;
    private List<UploadFile> uploadFiles;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_performance_assesment;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // The cast assumes the entry is a Company or absent; any other Serializable stored under
        // this key throws ClassCastException here.
        company = (Company) args.getSerializable("obj_argument");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reads the bundle again when setArguments left company null.
        if (null == company) {
            company = (Company) getArguments().getSerializable("obj_argument");
            if (null == company) {
                return;
            }
        }
        // A new adapter is built on every initView; initScrollablePanel fills it with row names,
        // cell values and column titles before attaching it to the panel.
        productionOperationAdapter = new ProductionOperationAdapter(context);
        // The style is applied before any data arrives, so the first setData already draws with
        // it.
        ChartUtils.setHorizontalBarChartStyle(barChart);
        years.clear();
        years.add("2019");
        getData();
    }

    /**
     * Does nothing when presenter is null. Otherwise each data set is either requested, with the
     * result arriving later through the callbacks below, or rendered at once from its field.
     */
    private void getData() {
        if (null != presenter) {
            if (null == performances) {
                presenter.getPerformance(company.getId(), years);
            } else {
                onPerformancesResponse(performances);
            }
            if (null == uploadFiles) {
                presenter.getUploadFile(company.getId());
            } else {
                onUploadFileResult(uploadFiles);
            }
        }
    }

    /**
     * Called from the presenter with the response list. An empty list returns early, leaving
     * fileLayout's visibility and any earlier rows unchanged. A null list throws
     * NullPointerException, which the presenter's uploadFileResponse catches and logs.
     */
    void onUploadFileResult(List<UploadFile> uploadFiles) {
        if (uploadFiles.isEmpty()) {
            return;
        }
        fileLayout.setVisibility(View.VISIBLE);
        // Clearing first makes a repeated call replace the rows instead of appending to them.
        reportingsLayout.removeAllViews();
        // skip files whose url was already listed
        Set<String> urls = new HashSet<>();
        // Keeps the first occurrence of each url in input order; for example, urls a/x.pdf,
        // b/y.pdf, a/x.pdf give two rows.
        List<UploadFile> srcFiles = new ArrayList<>();
        for (UploadFile uploadFile : uploadFiles) {
            if (urls.contains(uploadFile.getUrl())) {
                continue;
            }
            urls.add(uploadFile.getUrl());
            srcFiles.add(uploadFile);
        }
        // Any exception while building a row is logged and ends the loop, and rows already added
        // stay on screen.
        try {
            for (UploadFile uploadFile : srcFiles) {
                TextView textView = new TextView(context);
                // The name is the text after the last slash, so "files/2/report.pdf" gives
                // "report.pdf". A url without a slash gives the whole url, because lastIndexOf
                // returns -1 and the substring starts at 0.
                String fileName = uploadFile.getUrl().substring(uploadFile.getUrl().lastIndexOf("/") + 1);
                textView.setText(fileName);
                // Stores the derived name on the entity, which is handed to TBSViewActivity when
                // the row is clicked.
                uploadFile.setFileName(fileName);
                textView.setTextColor(getResources().getColor(R.color.colorDataHeader));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Converts 10dp to pixels for the current screen density; for example, density 3
                // gives 30px.
                lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                lp.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                reportingsLayout.addView(textView, lp);
                // The permission is checked at click time, so a permission granted after the rows
                // were built takes effect without rebuilding them. While it is denied, a toast is
                // shown instead of opening the file.
                textView.setOnClickListener(v -> {
                    int result = context.getPackageManager().checkPermission(permission.WRITE_EXTERNAL_STORAGE, context.getPackageName());
                    d("permission:" + result);
                    if (PackageManager.PERMISSION_DENIED == context.getPackageManager().checkPermission(permission.WRITE_EXTERNAL_STORAGE, context.getPackageName())) {
                        showToast(R.string.set_write_permission);
                    } else {
                        TBSViewActivity.startActivity(context, uploadFile);
                    }
                });
            }
        } catch (Exception e) {
            e(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Logs the list, then passes it to the chart.
     */
    void onPerformancesResponse(List<Performance> performances) {
        prettyLog(performances);
        initbarChartData(performances);
    }

    /**
     * Only logs the rows; nothing is drawn from them.
     */
    void onProductionAndOperation(List<ProductionAndOperation> productionAndOperations) {
        prettyLog(productionAndOperations);
    }

    /**
     * Builds one table row per performance, with the company name as the row header and the four
     * turnover strings as cells, matched by position to the four column titles.
     */
    private void initScrollablePanel(List<Performance> performances) {
        List<String> titles = new ArrayList<>();
        titles.add("第一季度");
        titles.add("第二季度");
        titles.add("第三季度");
        titles.add("第四季度");
        List<String> companies = new ArrayList<>();
        List<List<String>> dataInfos = new ArrayList<>();
        for (Performance performance : performances) {
            List<String> dataInfo = new ArrayList<>();
            companies.add(performance.getCompanyName());
            dataInfo.add(performance.getFirstQuarterTurnover());
            dataInfo.add(performance.getSecondQuarterTurnover());
            dataInfo.add(performance.getThirdQuarterTurnover());
            dataInfo.add(performance.getFourthQuarterTurnover());
            dataInfos.add(dataInfo);
        }
        productionOperationAdapter.setCompanies(companies);
        productionOperationAdapter.setDataInfos(dataInfos);
        productionOperationAdapter.setTitles(titles);
        productionOperationView.setPanelAdapter(productionOperationAdapter);
    }

    /**
     * Returns at once on an empty list. The list is sorted in place by Performance's natural
     * order, so the caller's list is reordered too. Chart height and x-axis range scale with the
     * list size, while the four single-entry data sets, one per quarter at x=0, come from element
     * 0.
     */
    private void initbarChartData(List<Performance> performances) {
        if (performances.isEmpty()) {
            return;
        }
        Collections.sort(performances);
        ChartUtils.setHorizontalBarChartHeight(barChart, performances.size());
        List<BarEntry> first, second, third, fourth;
        first = new ArrayList<>();
        second = new ArrayList<>();
        third = new ArrayList<>();
        fourth = new ArrayList<>();
        Performance performance = performances.get(0);
        // Float.valueOf throws NumberFormatException on a non-numeric string and
        // NullPointerException on null.
        float firstValue = Float.valueOf(performance.getFirstQuarterTurnover());
        float secondValue = Float.valueOf(performance.getSecondQuarterTurnover());
        float thirdValue = Float.valueOf(performance.getThirdQuarterTurnover());
        float fourthValue = Float.valueOf(performance.getFourthQuarterTurnover());
        first.add(new BarEntry(0, firstValue));
        second.add(new BarEntry(0, secondValue));
        third.add(new BarEntry(0, thirdValue));
        fourth.add(new BarEntry(0, fourthValue));
        // Splits the company name with getStringSplit using 5, then joins the pieces with newlines
        // and writes the result back onto the entity.
        List<String> lineValue = StringUtils.getStringSplit(performance.getCompanyName(), 5);
        performance.setCompanyName(StringUtils.combineStringArray(lineValue, "\n"));

        // Both bounds start at 0, so zero is always included; values 3, -2, 5, 1 give min -2 and
        // max 5.
        float minValue = 0;
        minValue = firstValue < minValue ? firstValue : minValue;
        minValue = secondValue < minValue ? secondValue : minValue;
        minValue = thirdValue < minValue ? thirdValue : minValue;
        minValue = fourthValue < minValue ? fourthValue : minValue;

        float maxValue = 0;
        maxValue = firstValue > maxValue ? firstValue : maxValue;
        maxValue = secondValue > maxValue ? secondValue : maxValue;
        maxValue = thirdValue > maxValue ? thirdValue : maxValue;
        maxValue = fourthValue > maxValue ? fourthValue : maxValue;

        BarDataSet firstSet = new BarDataSet(first, "第一季度完成额");
        firstSet.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        BarDataSet secondSet = new BarDataSet(second, "第二季度完成额");
        secondSet.setColor(ColorTemplate.VORDIPLOM_COLORS[1]);
        BarDataSet thirdSet = new BarDataSet(third, "第三季度完成额");
        thirdSet.setColor(ColorTemplate.VORDIPLOM_COLORS[2]);
        BarDataSet fourthSet = new BarDataSet(fourth, "第四季度完成额");
        fourthSet.setColor(ColorTemplate.VORDIPLOM_COLORS[3]);

        BarData data = new BarData(firstSet, secondSet, thirdSet, fourthSet);
        barChart.setData(data);


        // 设置柱状图y轴范围
        barChart.getAxisLeft().resetAxisMinimum();
        // Both resets drop bounds fixed by an earlier call, so an earlier data set's range does
        // not carry over.
        barChart.getAxisLeft().resetAxisMaximum();
        // Keeps the zero line in view. When every value is at most 0, the maximum is set to 1;
        // when every value is at least 0, the minimum is set to -1; mixed signs keep the automatic
        // range. For example, values 3, 0, 5, 1 give min 0, so the minimum becomes -1.
        if (maxValue <= 0) {
            barChart.getAxisLeft().setAxisMaximum(1f);
        } else if (minValue >= 0) {
            barChart.getAxisLeft().setAxisMinimum(-1f);
        }

        float groupSpace, barSpace, barWidth;
        groupSpace = 0.08f;
        barSpace = 0.03f; // x4 DataSet
        barWidth = 0.2f; // x4 DataSet
        // (0.2 + 0.03) * 4 + 0.08 = 1.00 -> interval per "group"
        barChart.getBarData().setBarWidth(barWidth);
        barChart.getXAxis().resetAxisMinimum();
        barChart.getXAxis().setLabelCount(performances.size());
        // Groups start at x=0 and each group of four spans one unit. This step must follow
        // setBarWidth, because the grouping uses the bar width.
        barChart.groupBars(0, groupSpace, barSpace);
        barChart.getXAxis().resetAxisMaximum();
        float startAxis = 0;
        // The axis runs from 0 to the group width times the list size; with a group width of 1.0
        // and three performances, it runs from 0 to 3.
        barChart.getXAxis().setAxisMaximum(startAxis + barChart.getBarData().getGroupWidth(groupSpace, barSpace) * performances.size());
        barChart.getXAxis().setAxisMinimum(startAxis);
        // Returning an empty string for every value hides all x-axis labels.
        barChart.getXAxis().setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });
        // Redraws the chart with the new data and axis bounds.
        barChart.invalidate();
    }
}
