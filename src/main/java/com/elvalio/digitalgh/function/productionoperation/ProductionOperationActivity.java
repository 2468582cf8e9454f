/*
 * Shows operating figures per company both as a scrollable table and as a grouped horizontal bar
 * chart, filtered by three popups for companies, months and indicator. init wires each popup's
 * listener to update the shared selection state (companyIds, selectedYear, selectedMonths,
 * selectedIndicators) and then call getData, which turns that state into a request on the
 * presenter. Results come back through onCompaniesResult, which fills the company popup, and
 * onProductionAndOperation, which sorts the rows and feeds both initScrollpanelData and
 * initBarChartData. Rotating or stopping closes any open popup, and rotating also rescales the
 * chart and hides or shows the filter bar.
 */
package com.elvalio.digitalgh.function.productionoperation;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.elvalio.common.widget.popup.GroupSelectPopupLayout;
import com.elvalio.common.widget.popup.MonthSelectPopLayout;
import com.elvalio.common.widget.popup.TextListSelectPopLayout;
import com.elvalio.digitalgh.Constants;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Company;
import com.elvalio.digitalgh.entities.ProductionAndOperation;
import com.elvalio.digitalgh.function.performance.ProductionOperationAdapter;
import com.elvalio.digitalgh.utils.ActivityUtils;
import com.elvalio.digitalgh.utils.ChartUtils;
import com.elvalio.digitalgh.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 经营业绩
 */
public class ProductionOperationActivity extends ProductionOperationView {

    @BindView(R.id.barChart)
    HorizontalBarChart barChart;
    @BindView(R.id.production_operations)
    ScrollablePanel productionOperationView;

    @BindView(R.id.production_operation)
    TextView productionOperationTipView;

    @BindView(R.id.company_arrow)
    ImageView companyArrowView;
    @BindView(R.id.company)
    TextView companyView;

    @BindView(R.id.month_arrow)
    ImageView monthArrowView;
    @BindView(R.id.month)
    TextView monthView;

    @BindView(R.id.more_select_arrow)
    ImageView moreSelectArrowiew;
    @BindView(R.id.more_select)
    TextView moreSelectView;

    @BindView(R.id.filter_layout)
    View filterLayout;

    @BindView(R.id.companies_layout)
    LinearLayout companiesLayout;
    @BindView(R.id.month_layout)
    LinearLayout monthLayout;
    @BindView(R.id.more_select_layout)
    LinearLayout moreSelectLayout;

    /**
     * These are the three filter popups. Opening one through onClick closes the other two, and
     * each popup's dismiss listener clears the selected state of its arrow and label.
     */
    private TextListSelectPopLayout companiesPopupLayout;
    private MonthSelectPopLayout monthPopupLayout;
    private GroupSelectPopupLayout indicatorsPopupLayout;

    private ProductionOperationAdapter productionOperationAdapter;

    /**
     * Filter state read by getData. selectedYear stays 0 until init sets the current year, and
     * companyIds is empty both at start and after the all-companies item is picked.
     */
    private int selectedYear;
    private List<Integer> selectedMonths = new ArrayList<>();
    private List<String> companyIds = new ArrayList<>();
    private List<Integer> selectedIndicators = new ArrayList<>();

    /**
     * Holds the last rows from the presenter for setBarChartScale; it is null until the first
     * result arrives.
     */
    private List<ProductionAndOperation> productionAndOperations;
    private List<Map<String, Object>> companiesMap;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, ProductionOperationActivity.class);
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle(R.string.production_operation);
        enableToolbarHideWithLandscape();

        productionOperationAdapter = new ProductionOperationAdapter(this);

        companiesPopupLayout = new TextListSelectPopLayout(this);
        // The sentinel passed here is the same value that onCompaniesResult gives the
        // all-companies item and that the selection listener checks for.
        companiesPopupLayout.enableMultiSelect("dic_select_all");

        companiesPopupLayout.setOnDismissListener(() -> {
            companyArrowView.setSelected(false);
            companyView.setSelected(false);
        });

        companiesPopupLayout.setOnDataSelectListener(datas -> {
            prettyLog(datas);

            d("selected count :" + datas.size());

            // The list is rebuilt on each selection from each item's "value" entry. If the
            // all-companies item is among the picked items, the list is emptied again and the loop
            // stops, so any companies gathered before it are dropped and an empty list goes to the
            // presenter.
            companyIds.clear();

            for (Map companyMap : datas) {
                if ("dic_select_all".equals(companyMap.get("value"))) {
                    companyIds.clear();
                    break;
                }
                String companyId = String.valueOf(companyMap.get("value"));
                companyIds.add(companyId);
            }

            getData();
        });

        companiesPopupLayout.setControlBtnView(companiesLayout);

        monthPopupLayout = new MonthSelectPopLayout(this);

        monthPopupLayout.setOnDismissListener(() -> {

            monthArrowView.setSelected(false);
            monthView.setSelected(false);
        });

        monthPopupLayout.setOnMonthDataSelectListener((year, months, datas) -> {

            // The new year and months replace the previous choice; datas is used only to fill the
            // tip text after the year.
            selectedMonths.clear();
            selectedYear = year;
            selectedMonths.addAll(months);

            productionOperationTipView.setText(getString(R.string.product_oper_tip_index, selectedYear, datas));
            getData();

        });

        monthPopupLayout.setControlBtnView(monthLayout);

        indicatorsPopupLayout = new GroupSelectPopupLayout(this);

        indicatorsPopupLayout.setOnDismissListener(() -> {
            moreSelectArrowiew.setSelected(false);
            moreSelectView.setSelected(false);
        });

        indicatorsPopupLayout.setOnDataSelectListener(selectedDatas -> {
            selectedIndicators.clear();
            // Only entries whose "id" is an Integer are kept, and getData later sends just the
            // first of them.
            if (!selectedDatas.isEmpty()) {
                for (Object data : selectedDatas) {
                    Map map = (Map) data;
                    Object id = map.get("id");
                    if (id instanceof Integer) {
                        selectedIndicators.add((Integer) id);
                    }
                }
            }
            getData();
        });

        indicatorsPopupLayout.setControlBtnView(moreSelectLayout);

        // The indicator popup needs its items before it can be shown.
        initIndicatorData();

        //初始化Chart样式
        ChartUtils.setHorizontalBarChartStyle(barChart);

        // The default period is every month of the current year, and the month popup is given this
        // selection so it shows it.
        selectedYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 1; i <= 12; i++) {
            selectedMonths.add(i);
        }
        monthPopupLayout.setSelectedTime(selectedYear, selectedMonths);
        productionOperationTipView.setText(getString(R.string.product_oper_tip_int_index, selectedYear));


        // The company list is requested only while companiesMap is null; the answer arrives later
        // in onCompaniesResult.
        if (this.companiesMap == null) {
            presenter.getAllCompany();
        }

        // The first request goes out with no companies chosen, every month of the current year and
        // the default indicator.
        getData();
    }

    private void initIndicatorData() {
        // The popup receives a flat list: a group heading string followed by the list of that
        // group's items. Each item is a map with a constant under "id" and a label under "value",
        // and the selection listener reads the "id" back.
        List<Object> datas = new ArrayList<>();
        List<Map<String, Object>> indicatorDatas = new ArrayList<>();

        datas.add(getString(R.string.indicator));

        Map<String, Object> item = new HashMap<>();
        item.put("id", Constants.PRODUCTION_TYPE_MONTH);
        item.put("value", getString(R.string.current_month_value));
        indicatorDatas.add(item);

        item = new HashMap<>();
        item.put("id", Constants.PRODUCTION_TYPE_YEAR);
        item.put("value", getString(R.string.current_year_cumulative));
        indicatorDatas.add(item);

        item = new HashMap<>();
        item.put("id", Constants.PRODUCTION_TYPE_LAST_YEAR);
        item.put("value", getString(R.string.last_year_same_period));
        indicatorDatas.add(item);

        datas.add(indicatorDatas);

        indicatorsPopupLayout.setDatas(datas, "value");
    }

    private void getData() {
        List<String> months = new ArrayList<>();
        // The months become one string: the year, a slash, and the months joined by commas. For
        // example, months 1, 2 and 3 give the year followed by "/1,2,3". With no year or no
        // months, the list stays empty.
        if (selectedYear > 0 && !selectedMonths.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append(selectedYear).append("/");
            for (int i = 0; i < selectedMonths.size(); i++) {
                sb.append(selectedMonths.get(i));
                if (i < selectedMonths.size() - 1) {
                    sb.append(",");
                }
            }
            months.add(sb.toString());
        }


        // Only one indicator is sent: the first one selected, or PRODUCTION_TYPE_MONTH when none
        // is chosen.
        int indicator = Constants.PRODUCTION_TYPE_MONTH;
        if (!selectedIndicators.isEmpty()) {
            indicator = selectedIndicators.get(0);
        }

        presenter.getProductionAndOperation(companyIds, months, indicator);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_production_operation;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The popups drop down under filterLayout, which is hidden in landscape below, so any open
        // popup is closed first.
        companiesPopupLayout.dismiss();
        monthPopupLayout.dismiss();
        indicatorsPopupLayout.dismiss();

        setBarChartScale();

        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            filterLayout.setVisibility(View.GONE);
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            filterLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    void onCompaniesResult(List<Company> companies) {
        // A leading all-companies entry is added with the sentinel under "value", which is the key
        // the company selection listener reads.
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
    void onProductionAndOperation(List<ProductionAndOperation> productionAndOperations) {
        prettyLog(productionAndOperations);
        // Sorting uses the natural order of ProductionAndOperation, so the table and the chart
        // share the same row order. The table is filled before the chart because initBarChartData
        // rewrites each company name with line breaks; the table's name list was built first and
        // keeps the names as they were.
        Collections.sort(productionAndOperations);
        this.productionAndOperations = productionAndOperations;
        //更新ScrollabelPanel 数据
        initScrollpanelData(productionAndOperations);
        //初始化Chart数据
        initBarChartData(productionAndOperations);
    }

    private void initBarChartData(List<ProductionAndOperation> productionAndOperations) {
        barChart.clear();
        // The height is set from the row count before the empty check, so it is applied even when
        // the method returns early with a cleared chart.
        ChartUtils.setHorizontalBarChartHeight(barChart, productionAndOperations.size());
        if (productionAndOperations.isEmpty()) {
            return;
        }
        List<BarEntry> operatingIncomeTotalEntries = new ArrayList<>();
        List<BarEntry> totalProfitEntries = new ArrayList<>();
        List<BarEntry> netProfitEntries = new ArrayList<>();
        List<BarEntry> netProfitParentEntries = new ArrayList<>();
        List<String> companyNames = new ArrayList<>();
        int maxLineCount = 0;

        // Both bounds start at 0, so the tracked range always includes zero across all four
        // figures of every company.
        float maxAxis = 0f;
        float minAxis = 0f;
        for (int i = 0; i < productionAndOperations.size(); i++) {
            ProductionAndOperation data = productionAndOperations.get(i);
            // The figures arrive as strings, and Float.valueOf throws NumberFormatException for
            // one that is not a number.
            float operatingIncomeTotal = Float.valueOf(data.getOperatingIncomeTotal());
            float totalProfit = Float.valueOf(data.getTotalProfit());
            float netProfit = Float.valueOf(data.getNetProfit());
            float netProfitParent = Float.valueOf(data.getNetProfitParent());

            // Each entry's x is the row index i, so a company's four bars share one x position
            // until groupBars spreads them.
            operatingIncomeTotalEntries.add(new BarEntry(i, operatingIncomeTotal));
            totalProfitEntries.add(new BarEntry(i, totalProfit));
            netProfitEntries.add(new BarEntry(i, netProfit));
            netProfitParentEntries.add(new BarEntry(i, netProfitParent));

            // Names are split into pieces of 5 characters and joined with line breaks. maxLineCount
            // keeps the largest number of lines, which sizes the bottom offset.
            List<String> stringSplit = StringUtils.getStringSplit(data.getCompanyName(), 5);
            if (stringSplit.size() > maxLineCount) {
                maxLineCount = stringSplit.size();
            }
            // The joined name is written back into the row object, so productionAndOperations now
            // holds the multi-line names that become the axis labels.
            data.setCompanyName(StringUtils.combineStringArray(stringSplit, "\n"));
            companyNames.add(data.getCompanyName());

            if (minAxis > operatingIncomeTotal) {
                minAxis = operatingIncomeTotal;
            }
            if (minAxis > totalProfit) {
                minAxis = totalProfit;
            }
            if (minAxis > netProfit) {
                minAxis = netProfit;
            }
            if (minAxis > netProfitParent) {
                minAxis = netProfitParent;
            }

            if (maxAxis < operatingIncomeTotal) {
                maxAxis = operatingIncomeTotal;
            }
            if (maxAxis < totalProfit) {
                maxAxis = totalProfit;
            }
            if (maxAxis < netProfit) {
                maxAxis = netProfit;
            }
            if (maxAxis < netProfitParent) {
                maxAxis = netProfitParent;
            }
        }


        BarDataSet operatingIncomeTotalDataSet = new BarDataSet(operatingIncomeTotalEntries, getString(R.string.operatingIncomeTotal));
        operatingIncomeTotalDataSet.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);

        BarDataSet totalProfitDataSet = new BarDataSet(totalProfitEntries, getString(R.string.totalProfit));
        totalProfitDataSet.setColor(ColorTemplate.VORDIPLOM_COLORS[1]);

        BarDataSet netProfitDataSet = new BarDataSet(netProfitEntries, getString(R.string.netProfit));
        netProfitDataSet.setColor(ColorTemplate.VORDIPLOM_COLORS[2]);

        BarDataSet netProfitParentDataSet = new BarDataSet(netProfitParentEntries, getString(R.string.netProfitParent));
        netProfitParentDataSet.setColor(ColorTemplate.VORDIPLOM_COLORS[3]);

        BarData barData = new BarData(operatingIncomeTotalDataSet, totalProfitDataSet, netProfitDataSet, netProfitParentDataSet);

        barChart.setData(barData);
        // Axis bounds left over from an earlier result are reset before the single-company
        // adjustments below.
        barChart.getAxisLeft().resetAxisMinimum();
        barChart.getAxisLeft().resetAxisMaximum();

        // With one company whose figures are all at most zero, the maximum is forced to 1; with
        // one company whose figures are all at least zero, the minimum is forced to -1. For
        // example, one company with figures 5, 3, 2 and 1 leaves minAxis at 0, so the axis minimum
        // becomes -1.
        if (maxAxis <= 0 && productionAndOperations.size() == 1) {
            barChart.getAxisLeft().setAxisMaximum(1);
        }

        if (minAxis >= 0 && productionAndOperations.size() == 1) {
            barChart.getAxisLeft().setAxisMinimum(-1f);
        }

        //设置柱状宽度
        barChart.getBarData().setBarWidth(0.2f);
        barChart.getXAxis().resetAxisMinimum();
        barChart.getXAxis().setLabelCount(productionAndOperations.size());

        // The bottom offset grows with the tallest label: a name split into three lines gives
        // three times DEFAULT_LABLE_TEXT_SIEZE.
        barChart.setExtraBottomOffset(maxLineCount * ChartUtils.DEFAULT_LABLE_TEXT_SIEZE);

        //柱状组之间的空隙为0.08 柱状图之间的空隙为0.03
        barChart.groupBars(0, 0.08f, 0.03f);
        barChart.getXAxis().resetAxisMaximum();
        // groupBars has to run before the group width is read. With four data sets, bar width 0.2,
        // bar space 0.03 and group space 0.08, each group is 4 × (0.2 + 0.03) + 0.08 = 1.0 wide.
        // The x axis therefore runs from 0 to the company count, one unit per company.
        barChart.getXAxis().setAxisMaximum(
                barChart.getBarData().getGroupWidth(0.08f, 0.03f)
                        * productionAndOperations.size()
        );
        barChart.getXAxis().setAxisMinimum(0f);

        // Labels are looked up by x index in companyNames, which follows the sorted row order.
        barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(companyNames));

        barChart.invalidate();
    }

    private void setBarChartScale() {
        // Until the first result arrives there is nothing to scale.
        if (productionAndOperations == null) return;
        int currentOrientation = getResources().getConfiguration().orientation;
        Matrix xScaleMatrix = new Matrix();

        // The horizontal zoom is the row count divided by 5 in landscape or by 3 in portrait,
        // using integer division. For example, 12 companies give 2 in landscape and 4 in portrait.
        // Any other orientation leaves the identity matrix.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            xScaleMatrix.postScale(productionAndOperations.size() / 5, 1);
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            xScaleMatrix.postScale(productionAndOperations.size() / 3, 1);
        }
        // refresh applies the matrix to the chart's viewport, and the true argument makes it
        // redraw the chart.
        barChart.getViewPortHandler().refresh(xScaleMatrix, barChart, true);
    }

    private void initScrollpanelData(List<ProductionAndOperation> productionAndOperations) {
        // These are five titles in the same order as the five values added for each company below.
        // The adapter puts the company-name column in front, giving six columns.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.report_date));
        titles.add(getString(R.string.operatingIncomeTotal));
        titles.add(getString(R.string.totalProfit));
        titles.add(getString(R.string.netProfit));
        titles.add(getString(R.string.netProfitParent));

        List<String> companies = new ArrayList<>();

        List<List<String>> infos = new ArrayList<>();
        for (ProductionAndOperation data : productionAndOperations) {
            List<String> company = new ArrayList<>();
            companies.add(data.getCompanyName());
            company.add(data.getReportDate());
            company.add(data.getOperatingIncomeTotal());
            company.add(data.getTotalProfit());
            company.add(data.getNetProfit());
            company.add(data.getNetProfitParent());
            infos.add(company);

        }
        productionOperationAdapter.setCompanies(companies);
        productionOperationAdapter.setDataInfos(infos);
        productionOperationAdapter.setTitles(titles);

        // The adapter is set again on every result so the panel rebuilds from the new lists.
        productionOperationView.setPanelAdapter(productionOperationAdapter);
    }


    @OnClick({R.id.companies_layout, R.id.month_layout, R.id.more_select_layout})
    public void onClick(View view) {
        // Each button toggles its own popup. Opening one also marks its arrow and label as
        // selected and closes the other two; the dismiss listeners set in init clear that selected
        // state again.
        switch (view.getId()) {
            case R.id.companies_layout:
                if (companiesPopupLayout.isShowing()) {
                    companiesPopupLayout.dismiss();
                } else {
                    companyArrowView.setSelected(true);
                    companyView.setSelected(true);
                    companiesPopupLayout.showAsDropDown(filterLayout);
                    indicatorsPopupLayout.dismiss();
                    monthPopupLayout.dismiss();
                }
                break;
            case R.id.month_layout:
                if (monthPopupLayout.isShowing()) {
                    monthPopupLayout.dismiss();
                } else {
                    monthArrowView.setSelected(true);
                    monthView.setSelected(true);
                    monthPopupLayout.showAsDropDown(filterLayout);
                    indicatorsPopupLayout.dismiss();
                    companiesPopupLayout.dismiss();
                }
                break;
            case R.id.more_select_layout:
                if (indicatorsPopupLayout.isShowing()) {
                    indicatorsPopupLayout.dismiss();
                } else {
                    moreSelectArrowiew.setSelected(true);
                    moreSelectView.setSelected(true);
                    indicatorsPopupLayout.showAsDropDown(filterLayout);
                    companiesPopupLayout.dismiss();
                    monthPopupLayout.dismiss();
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        // Open popups are closed before the activity stops, so none stays on screen.
        companiesPopupLayout.dismiss();
        indicatorsPopupLayout.dismiss();
        monthPopupLayout.dismiss();
        super.onStop();
    }
}
