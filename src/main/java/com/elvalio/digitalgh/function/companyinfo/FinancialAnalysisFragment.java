/*
 * Shows one company's financial figures as a horizontal grouped bar chart, plus a list of uploaded
 * report files. initView styles the chart, resolves the company and builds a one-entry time scale.
 * It then asks the presenter for the operating data and the file list, or re-renders results
 * cached from an earlier call. onProductionAndOperationResult sorts the list and charts four
 * figures of its first element as four grouped bars. onUploadFileResult removes files with
 * duplicate URLs and adds one clickable row per file, which opens the file after a
 * storage-permission check.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.elvalio.common.base.BaseFragmentView;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Company;
import com.elvalio.digitalgh.entities.ProductionAndOperation;
import com.elvalio.digitalgh.entities.UploadFile;
import com.elvalio.digitalgh.function.webview.TBSViewActivity;
import com.elvalio.digitalgh.utils.ChartUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FinancialAnalysisFragment extends BaseFragmentView<FinancialAnalysisPresenter> {
    @BindView(R.id.bar_chart)
    HorizontalBarChart barChart;
    @BindView(R.id.reportings)
    LinearLayout reportingsLayout;
    @BindView(R.id.file_layout)
    LinearLayout fileLayout;
    /**
     * Read from the "obj_argument" serializable argument.
     */
    private Company company;

    /**
     * Caches of the last results; null means not loaded yet, and a non-null list is re-rendered in
     * initView instead of requested again.
     */
    private List<ProductionAndOperation> productionAndOperations;
    private List<UploadFile> uploadFiles;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        company = (Company) args.getSerializable("obj_argument");

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_financial_analysis;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Styling is applied before any data, so it also holds for an empty chart.
        ChartUtils.setHorizontalBarChartStyle(barChart);

        if (company == null) {
            company = (Company) getArguments().get("obj_argument");
        }

        // Time scale "2019/1,2,...,12"
        List<String> timeScale = new ArrayList<>();
        // The built value is "2019/1,2,3,4,5,6,7,8,9,10,11,12", sent as the only element of the
        // list.
        StringBuilder value = new StringBuilder();
        value.append(2019).append("/");
        for (int i = 1; i <= 12; i++) {
            value.append(i);
            if (i < 12) {
                value.append(",");
            }
        }
        timeScale.add(value.toString());

        if (productionAndOperations == null) {
            // The id is turned into a string by concatenation, e.g. 42 becomes "42".
            presenter.getProductionAndOperationData(company.getId() + "", timeScale);
        } else {
            onProductionAndOperationResult(productionAndOperations);
        }

        if (uploadFiles == null) {
            presenter.getUploadFile(company.getId());
        } else {
            onUploadFileResult(uploadFiles);
        }
    }

    void onUploadFileResult(List<UploadFile> uploadFileList) {
        // Stored before the empty check, so an empty result counts as loaded.
        this.uploadFiles = uploadFileList;
        if (uploadFileList.isEmpty()) {
            return;
        }
        // The file section is made visible only when there is at least one file, and old rows are
        // cleared so a re-render does not duplicate them.
        fileLayout.setVisibility(View.VISIBLE);
        reportingsLayout.removeAllViews();
        // Drop files with duplicate URLs
        Set<String> urls = new HashSet<>();
        List<UploadFile> fileList = new ArrayList<>();
        for (UploadFile uploadFile : uploadFileList){
            // The first file with a given URL is kept and the original order is preserved.
            if(!urls.contains(uploadFile.getUrl())){
                urls.add(uploadFile.getUrl());
                fileList.add(uploadFile);
            }
        }
        // Any exception while building the rows is logged; rows added before the failure stay on
        // screen.
        try {
            for (UploadFile file : fileList) {
                TextView textView = new TextView(context);
                // The name is the text after the last '/', e.g. "a/b/q1.pdf" gives "q1.pdf", or
                // the whole URL if it has no '/'; the name is also stored on the UploadFile handed
                // to the viewer.
                String fileName = file.getUrl().substring(file.getUrl().lastIndexOf("/")+1);
                textView.setText(fileName);
                file.setFileName(fileName);
                textView.setTextColor(getResources().getColor(R.color.colorDataHeader));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Converts 10 dp to pixels for the screen density, e.g. 30 px at a density of 3.
                params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                reportingsLayout.addView(textView, params);
                textView.setOnClickListener(v -> {
                    d("permission:" + context.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName()));
                    // The permission is checked on each click; when it is denied the user only
                    // sees a toast and no permission request is made.
                    if(context.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName()) == PackageManager.PERMISSION_DENIED){
                        showToast(R.string.set_write_permission);

                    }else {

                        TBSViewActivity.startActivity(context, file);
                    }


                });

            }
        } catch (Exception e) {
            e(e.getLocalizedMessage(), e);
        }
    }

    void onProductionAndOperationResult(List<ProductionAndOperation> list) {
        this.productionAndOperations = list;
        if (list.isEmpty()) {
            return;
        }

        // Sorting uses ProductionAndOperation's natural ordering, which decides which element is
        // charted below.
        Collections.sort(list);

        // Chart height is sized by the number of records, though only one group of bars is drawn.
        ChartUtils.setHorizontalBarChartHeight(barChart, list.size());

        ProductionAndOperation data = list.get(0);
        List<BarEntry> operatingIncomeTotalList = new ArrayList<>();
        List<BarEntry> totalProfitList = new ArrayList<>();
        List<BarEntry> netProfitList = new ArrayList<>();
        List<BarEntry> netProfitParentList = new ArrayList<>();
        float operatingIncome = Float.valueOf(data.getOperatingIncomeTotal());
        float totalProfit = Float.valueOf(data.getTotalProfit());
        float netProfit = Float.valueOf(data.getNetProfit());
        float netProfitParent = Float.valueOf(data.getNetProfitParent());

        // Starting at 0 makes this min(0, values) and the next block max(0, values), e.g. figures
        // 5, -2, 3, 1 give -2 and 5.
        float valueMinimum = 0;
        if (valueMinimum > operatingIncome) {
            valueMinimum = operatingIncome;
        }
        if (valueMinimum > totalProfit) {
            valueMinimum = totalProfit;
        }
        if (valueMinimum > netProfit) {
            valueMinimum = netProfit;
        }
        if (valueMinimum > netProfitParent) {
            valueMinimum = netProfitParent;
        }

        float valueMaximum = 0;
        if (valueMaximum < operatingIncome) {
            valueMaximum = operatingIncome;
        }
        if (valueMaximum < totalProfit) {
            valueMaximum = totalProfit;
        }
        if (valueMaximum < netProfit) {
            valueMaximum = netProfit;
        }
        if (valueMaximum < netProfitParent) {
            valueMaximum = netProfitParent;
        }
        operatingIncomeTotalList.add(new BarEntry(0, operatingIncome));
        totalProfitList.add(new BarEntry(0, totalProfit));
        netProfitList.add(new BarEntry(0, netProfit));
        netProfitParentList.add(new BarEntry(0, netProfitParent));

        BarDataSet operatingIncomeTotalDataSet = new BarDataSet(operatingIncomeTotalList, getString(R.string.operatingIncomeTotal));
        operatingIncomeTotalDataSet.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);

        BarDataSet totalProfitDataSet = new BarDataSet(totalProfitList, getString(R.string.totalProfit));
        totalProfitDataSet.setColor(ColorTemplate.VORDIPLOM_COLORS[1]);

        BarDataSet netProfitDataSet = new BarDataSet(netProfitList, getString(R.string.netProfit));
        netProfitDataSet.setColor(ColorTemplate.VORDIPLOM_COLORS[2]);

        BarDataSet netProfitParentDataSet = new BarDataSet(netProfitParentList, getString(R.string.netProfitParent));
        netProfitParentDataSet.setColor(ColorTemplate.VORDIPLOM_COLORS[3]);

        BarData chartData = new BarData(operatingIncomeTotalDataSet, totalProfitDataSet, netProfitDataSet, netProfitParentDataSet);
        barChart.setData(chartData);

        // Clears limits left from a previous call before the new ones are set.
        barChart.getAxisLeft().resetAxisMinimum();
        barChart.getAxisLeft().resetAxisMaximum();
        // If no figure is positive, the maximum is fixed at 1; if all are non-negative and one is
        // positive, the minimum is fixed at -1, e.g. 5, 3, 2, 1 give an axis from -1; mixed signs
        // keep the automatic range.
        if (valueMaximum <= 0) {
            barChart.getAxisLeft().setAxisMaximum(1);
        } else {
            if (valueMinimum >= 0) {
                barChart.getAxisLeft().setAxisMinimum(-1);
            }
        }
        // The bar width must be set before groupBars, which spaces the bars by it.
        float barWidth = 0.2f;
        barChart.getBarData().setBarWidth(barWidth);
        barChart.getXAxis().resetAxisMinimum();
        barChart.getXAxis().setLabelCount(list.size());

        // The group width is 4 × (0.2 + 0.03) + 0.08 = 1.0, so each group takes exactly one x
        // unit.
        float groupSpace = 0.08f;
        float barSpace = 0.03f; // x4 DataSet
        // Places the four single-entry datasets side by side in one group starting at x = 0.
        barChart.groupBars(0, groupSpace, barSpace);

        barChart.getXAxis().resetAxisMaximum();
        // The maximum is the group width times the record count, e.g. 1.0 × 3 = 3.
        barChart.getXAxis().setAxisMaximum(0 + barChart.getBarData().getGroupWidth(groupSpace, barSpace) * list.size());
        barChart.getXAxis().setAxisMinimum(0f);
        // The x axis shows no labels.
        barChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });
        barChart.invalidate();
    }
}
