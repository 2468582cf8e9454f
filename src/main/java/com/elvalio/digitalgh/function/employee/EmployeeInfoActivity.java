/*
 * Shows employee statistics per company as grouped horizontal bar charts: gender, age bands and
 * education levels, plus total and per-gender head counts. init wires a multi-select company popup
 * and an indicator popup, styles the charts, and asks the presenter for the company list and the
 * first round of data. Results come back through the onCompaniesResult, onGenderResult,
 * onAgeResult and onEducationResult overrides, and each builds its chart from the list it is
 * given. The shared companyIds list is the filter passed with every request, and each company
 * selection rewrites it and reloads all three datasets. Age and education results are drawn only
 * while their layout container is visible, so hiding a container through the indicator popup also
 * drops that dataset's later results.
 */
package com.elvalio.digitalgh.function.employee;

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
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.elvalio.common.widget.popup.GroupSelectPopupLayout;
import com.elvalio.common.widget.popup.TextListSelectPopLayout;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.AgeOfEmployee;
import com.elvalio.digitalgh.entities.Company;
import com.elvalio.digitalgh.entities.EducationOfEmployee;
import com.elvalio.digitalgh.entities.GenderOfEmployee;
import com.elvalio.digitalgh.utils.ActivityUtils;
import com.elvalio.digitalgh.utils.ChartUtils;
import com.elvalio.digitalgh.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 雇员信息活动类.
 */
public class EmployeeInfoActivity extends EmployeeInfoView {
    /**
     * Views bound from activity_employee_info. The age and education charts each sit inside a
     * layout container, and the visibility of that container decides whether incoming results are
     * drawn.
     */
    @BindView(R.id.male_num)
    TextView maleNumView;
    @BindView(R.id.female_num)
    TextView femaleNumView;
    @BindView(R.id.gender_others)
    TextView genderOthers;
    @BindView(R.id.num_employee)
    TextView numPeopleView;
    @BindView(R.id.age_bar_chart)
    HorizontalBarChart ageBarChart;
    @BindView(R.id.age_pie_chart)
    PieChart agePieChart;
    @BindView(R.id.age_layout)
    View ageLayoutView;
    @BindView(R.id.education_bar_chart)
    HorizontalBarChart educationBarChart;
    @BindView(R.id.education_pie_chart)
    PieChart educationPieChart;
    @BindView(R.id.education_layout)
    View educationLayoutView;
    @BindView(R.id.sex_pie_chart)
    PieChart sexPieChart;
    @BindView(R.id.sex_bar_chart)
    HorizontalBarChart sexBarChart;
    @BindView(R.id.filter_layout)
    View filterLayout;
    @BindView(R.id.company_arrow)
    ImageView companyArrowView;
    @BindView(R.id.company)
    TextView companyView;
    @BindView(R.id.companies_layout)
    LinearLayout companiesLayout;
    @BindView(R.id.more_select_arrow)
    ImageView moreSelectArrowiew;
    @BindView(R.id.more_select)
    TextView moreSelectView;
    @BindView(R.id.more_select_layout)
    LinearLayout moreSelectLayout;
    @BindView(R.id.sub_title)
    TextView subTitleView;

    /**
     * 公司选择下拉窗.
     */
    private TextListSelectPopLayout companiesPopupLayout;
    /**
     * Single-choice indicator popup that switches between age-only, education-only, or both when
     * the selection is empty.
     */
    private GroupSelectPopupLayout indicatorsPopupLayout;

    /**
     * Checked in init to decide whether to request the company list. onCompaniesResult builds a
     * local list of the same name and passes that list to the popup.
     */
    private List<Map<String, Object>> companiesMap;

    /**
     * Last lists received from the presenter. The bar-chart builders sort these lists in place and
     * rewrite their company names.
     */
    private List<GenderOfEmployee> genderOfEmployees;
    private List<AgeOfEmployee> ageOfEmployees;
    private List<EducationOfEmployee> educationOfEmployees;
    /**
     * 当前选择的公司列表
     */
    private List<String> companyIds = new ArrayList<>();


    /**
     * 跳转到雇员信息界面.
     *
     * @param context 上下文
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, EmployeeInfoActivity.class);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_employee_info;
    }

    @Override
    protected void init() {
        // Toolbar setup runs first, then popups and charts, and the data requests come last so
        // that every view and listener exists before a result can arrive.
        initClosableToolbar();
        initToolbarTitle(R.string.employee_info);
        enableToolbarHideWithLandscape();
        subTitleView.setText(R.string.employee_list);

        companiesPopupLayout = new TextListSelectPopLayout(this);
        // The sentinel value passed here matches the extra entry that onCompaniesResult puts at
        // the top of the company list.
        companiesPopupLayout.enableMultiSelect("dic_select_all");
        // Both popups reset their control's selected state on dismiss, which undoes the highlight
        // that onClick sets when it opens them.
        companiesPopupLayout.setOnDismissListener(() -> {
            companyArrowView.setSelected(false);
            companyView.setSelected(false);
        });
        companiesPopupLayout.setOnDataSelectListener(selectedItems -> {
            prettyLog(selectedItems);
            d("selected count :" + selectedItems.size());
            // The list is rebuilt from scratch on every selection. If the sentinel is found, even
            // ids collected before it are cleared. For example, picking companies A and B gives
            // [A, B], while picking the sentinel together with A gives [].
            companyIds.clear();
            for (Map selectedItem : selectedItems) {
                // "select all" means no company filter
                if ("dic_select_all".equals(selectedItem.get("value"))) {
                    companyIds.clear();
                    break;
                }
                String companyId = String.valueOf(selectedItem.get("value"));
                companyIds.add(companyId);
            }
            // Reloads gender, age and education for the new filter, whatever indicator is
            // currently chosen.
            getData();

        });
        companiesPopupLayout.setControlBtnView(companiesLayout);

        indicatorsPopupLayout = new GroupSelectPopupLayout(this);
        indicatorsPopupLayout.setOnDismissListener(() -> {
            moreSelectArrowiew.setSelected(false);
            moreSelectView.setSelected(false);

        });
        indicatorsPopupLayout.setOnDataSelectListener(selectedItems -> {
            // With no indicator chosen, both containers are made visible before requesting, so the
            // visibility checks in onAgeResult and onEducationResult let both results through.
            if (selectedItems == null || selectedItems.isEmpty()) {
                ageLayoutView.setVisibility(View.VISIBLE);
                educationLayoutView.setVisibility(View.VISIBLE);

                presenter.getAgeOfEmployee(companyIds);
                presenter.getEducationOfEmployee(companyIds);
            } else {
                // Only the first selected item is used.
                Map item = selectedItems.get(0);
                if (item != null) {
                    Object value = item.get("value");
                    if ("age".equals(value)) {
                        ageLayoutView.setVisibility(View.VISIBLE);
                        presenter.getAgeOfEmployee(companyIds);

                        // Hiding the education container makes onEducationResult ignore any result
                        // that is still on its way, and the charts are hidden so nothing stale is
                        // left showing.
                        educationLayoutView.setVisibility(View.GONE);
                        educationPieChart.setVisibility(View.GONE);
                        educationBarChart.setVisibility(View.GONE);
                    } else if ("education".equals(value)) {
                        educationLayoutView.setVisibility(View.VISIBLE);
                        presenter.getEducationOfEmployee(companyIds);

                        ageLayoutView.setVisibility(View.GONE);
                        ageBarChart.setVisibility(View.GONE);
                        agePieChart.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The popup data is a header string followed by a list of option maps. setDatas displays
        // each option's "id" entry, and the listener above matches on its "value" entry.
        List<Object> indicators = new ArrayList<>();
        indicators.add(getString(R.string.indicator));

        List indicatorsList = new ArrayList<>();
        Map age = new HashMap();
        age.put("id", "年龄分布");
        age.put("value", "age");

        Map education = new HashMap();
        education.put("id", "学历分布");
        education.put("value", "education");

        indicatorsList.add(age);
        indicatorsList.add(education);
        indicators.add(indicatorsList);

        indicatorsPopupLayout.setDatas(indicators, "id");
        indicatorsPopupLayout.setControlBtnView(moreSelectLayout);

        educationPieChart.setNoDataText(getString(R.string.no_data));
        sexPieChart.setNoDataText(getString(R.string.no_data));
        agePieChart.setNoDataText(getString(R.string.no_data));

        // The bar charts share one base style from ChartUtils. Per-data settings such as axes, bar
        // widths and formatters are applied each time a chart is rebuilt.
        ChartUtils.setHorizontalBarChartStyle(ageBarChart);
        ChartUtils.setHorizontalBarChartStyle(sexBarChart);
        ChartUtils.setHorizontalBarChartStyle(educationBarChart);


        if (companiesMap == null) {
            presenter.getAllCompany();
        }
        // Requests all three datasets for the current filter. On first launch companyIds is empty.
        getData();
    }

    /**
     * Every request uses the same companyIds list, so all charts reflect the same company filter.
     */
    private void getData() {
        presenter.getGenderOfEmployee(companyIds);
        presenter.getAgeOfEmployee(companyIds);
        presenter.getEducationOfEmployee(companyIds);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the current resources instead of newConfig. The filter bar is
        // hidden in landscape and shown in portrait; any other orientation leaves it unchanged.
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                filterLayout.setVisibility(View.GONE);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                filterLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    void onCompaniesResult(List<Company> companies) {
        // The synthetic first entry carries the "dic_select_all" value that the company selection
        // listener treats as clearing the filter.
        Map allCompany = new HashMap();
        allCompany.put("id", getString(R.string.all_companies));
        allCompany.put("value", "dic_select_all");

        List<Map<String, Object>> companiesMap = new ArrayList<>();
        companiesMap.add(allCompany);
        for (Company company : companies) {
            companiesMap.add(company.toSelectItem());
        }
        companiesPopupLayout.setData(companiesMap, "id");
    }

    @Override
    void onGenderResult(List<GenderOfEmployee> genderOfEmployees, GenderOfEmployee allGenderOfEmployee) {
        // The total is the aggregate's male, female and other counts added together, formatted
        // through the people_index string. For example, 30 + 25 + 2 gives 57.
        numPeopleView.setText(getString(R.string.people_index, (allGenderOfEmployee.getMale() + allGenderOfEmployee
                .getFemale() + allGenderOfEmployee.getOthers())));
        this.genderOfEmployees = genderOfEmployees;
        maleNumView.setText(String.valueOf(allGenderOfEmployee.getMale()));
        femaleNumView.setText(String.valueOf(allGenderOfEmployee.getFemale()));
        genderOthers.setText(String.valueOf(allGenderOfEmployee.getOthers()));
        // Unlike age and education, gender results are drawn unconditionally, because no indicator
        // choice hides the gender chart.
        sexBarChart.setVisibility(View.VISIBLE);
        initGenderBarChart(genderOfEmployees);
    }

    @Override
    void onEducationResult(List<EducationOfEmployee> educationOfEmployees) {
        // Drops the result when the indicator popup has hidden education, which also leaves the
        // stored list unchanged.
        if (educationLayoutView.getVisibility() != View.VISIBLE) {
            return;
        }
        educationBarChart.setVisibility(View.VISIBLE);
        educationPieChart.setVisibility(View.GONE);
        initEducationBarChart(educationOfEmployees);
        this.educationOfEmployees = educationOfEmployees;

    }

    @Override
    void onAgeResult(List<AgeOfEmployee> ageOfEmployees) {
        // Same gate as onEducationResult: a hidden age container means the result is ignored.
        if (ageLayoutView.getVisibility() != View.VISIBLE) {
            return;
        }

        prettyLog(ageOfEmployees);

        ageBarChart.setVisibility(View.VISIBLE);
        agePieChart.setVisibility(View.GONE);
        initAgeBarChart(ageOfEmployees);

        this.ageOfEmployees = ageOfEmployees;
    }

    /**
     * Builds a pie chart of one aggregate's age bands, with values shown as percentages of the
     * total. A null aggregate clears the chart instead.
     */
    private void initAgePieChart(AgeOfEmployee ageOfEmployee) {
        if (ageOfEmployee == null) {
            agePieChart.clear();
            return;
        }
        List<PieEntry> entries = new ArrayList<>();
        int below20 = ageOfEmployee.getAgeBelow20();
        int between2030 = ageOfEmployee.getAgeBetween20And30();
        int between3040 = ageOfEmployee.getAgeBetween30And40();
        int between4050 = ageOfEmployee.getAgeBetween40And50();
        int up50 = ageOfEmployee.getAgeUp50();
        int others = ageOfEmployee.getRangeOthers();

        entries.add(new PieEntry(below20, "20岁以下"));
        entries.add(new PieEntry(between2030, "20~30岁"));
        entries.add(new PieEntry(between3040, "30~40岁"));
        entries.add(new PieEntry(between4050, "40~50岁"));
        entries.add(new PieEntry(up50, "50岁以上"));
        entries.add(new PieEntry(others, "其他"));

        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setColors(ChartUtils.getColors());
        pieDataSet.setSliceSpace(3f);

        PieData pieData = new PieData(pieDataSet);
        pieData.setDrawValues(true);
        pieData.setValueFormatter(new PercentFormatter(agePieChart));

        // When any of the listed counts is zero, the pie's full circle is set to 358 degrees
        // instead of 360.
        if (between2030 == 0 || between3040 == 0 || between4050 == 0 || up50 == 0 || others == 0) {
            agePieChart.setMaxAngle(358f);
        }

        agePieChart.setRotationAngle(45);
        agePieChart.setDescription(null);
        agePieChart.setUsePercentValues(true);
        agePieChart.setDrawEntryLabels(false);
        agePieChart.setData(pieData);
        agePieChart.invalidate();
    }

    /**
     * Pie chart of one aggregate's male, female and other counts, shown as percentages. A null
     * aggregate clears the chart.
     */
    private void initGenderPieChart(GenderOfEmployee genderOfEmployee) {
        if (genderOfEmployee == null) {
            sexPieChart.clear();
            return;
        }

        List<PieEntry> entries = new ArrayList<>();

        entries.add(new PieEntry(genderOfEmployee.getMale(), "男性"));
        entries.add(new PieEntry(genderOfEmployee.getFemale(), "女性"));
        entries.add(new PieEntry(genderOfEmployee.getOthers(), "其他"));


        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setColors(ChartUtils.getColors());
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData pieData = new PieData(pieDataSet);
        pieData.setDrawValues(true);
        pieData.setValueFormatter(new PercentFormatter(sexPieChart));

        sexPieChart.setRotationAngle(45);
        sexPieChart.setDescription(null);
        sexPieChart.setUsePercentValues(true);
        sexPieChart.setDrawEntryLabels(false);
        sexPieChart.setData(pieData);
        sexPieChart.invalidate();


    }

    /**
     * Pie chart of one aggregate's five education levels, shown as percentages, with the same
     * 358-degree rule as the age pie. A null aggregate clears it.
     */
    private void initEducationPieChart(EducationOfEmployee employeeByEducation) {
        if (employeeByEducation == null) {
            educationPieChart.clear();
            return;
        }
        List<PieEntry> entries = new ArrayList<>();
        int doctor = employeeByEducation.getDoctorNum();
        int graduate = employeeByEducation.getGraduateNum();
        int undegraduate = employeeByEducation.getUndegraduateNum();
        int belowUndegraduate = employeeByEducation.getBelowUngraduateNum();
        int others = employeeByEducation.getEducationOthers();

        entries.add(new PieEntry(doctor, "博士"));
        entries.add(new PieEntry(graduate, "硕士"));
        entries.add(new PieEntry(undegraduate, "本科"));
        entries.add(new PieEntry(belowUndegraduate, "本科以下"));
        entries.add(new PieEntry(others, "其他"));

        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setColors(ChartUtils.getColors());
        pieDataSet.setSliceSpace(3f);

        PieData pieData = new PieData(pieDataSet);
        pieData.setDrawValues(true);
        pieData.setValueFormatter(new PercentFormatter(educationPieChart));

        if (doctor == 0 || graduate == 0 || undegraduate == 0 || belowUndegraduate == 0 || others == 0) {
            educationPieChart.setMaxAngle(358f);
        }
        educationPieChart.setRotationAngle(45);
        educationPieChart.setDescription(null);
        educationPieChart.setUsePercentValues(true);
        educationPieChart.setDrawEntryLabels(false);
        educationPieChart.setData(pieData);
        educationPieChart.invalidate();
    }


    /**
     * Builds one group of five bars per company, one bar for each education level, with the
     * company name as the group label.
     */
    private void initEducationBarChart(List<EducationOfEmployee> educationOfEmployees) {

        // The chart is sized from the row count before the empty check, so an empty list still
        // passes a count of zero to ChartUtils before the chart is cleared.
        ChartUtils.setHorizontalBarChartHeight(educationBarChart, educationOfEmployees.size());
        if (educationOfEmployees.isEmpty()) {
            educationBarChart.clear();
            return;
        }

        // Sorts in place by the entity's own ordering before indexing, so bar index i and label i
        // refer to the same company.
        Collections.sort(educationOfEmployees);
        ArrayList<BarEntry> doctorEntries = new ArrayList<>();
        ArrayList<BarEntry> graduateEntries = new ArrayList<>();
        ArrayList<BarEntry> undegraduateEntries = new ArrayList<>();
        ArrayList<BarEntry> belowUndergraduatetEntries = new ArrayList<>();
        ArrayList<BarEntry> otherEntries = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        int maxLineCount = 0;
        for (int i = 0; i < educationOfEmployees.size(); i++) {
            EducationOfEmployee educationOfEmployee = educationOfEmployees.get(i);
            // The company name is split by StringUtils with an argument of 5 and joined back with
            // newlines, and that joined name overwrites the entity's name. maxLineCount keeps the
            // largest number of pieces for the bottom offset below.
            List<String> stringSplit = StringUtils.getStringSplit(educationOfEmployee.getCompanyName(), 5);
            if (stringSplit.size() > maxLineCount) {
                maxLineCount = stringSplit.size();
            }
            educationOfEmployee.setCompanyName(StringUtils.combineStringArray(stringSplit, "\n"));
            labels.add(educationOfEmployee.getCompanyName());

            doctorEntries.add(new BarEntry(i, educationOfEmployee.getDoctorNum()));
            graduateEntries.add(new BarEntry(i, educationOfEmployee.getGraduateNum()));
            undegraduateEntries.add(new BarEntry(i, educationOfEmployee.getUndegraduateNum()));
            belowUndergraduatetEntries.add(new BarEntry(i, educationOfEmployee.getBelowUngraduateNum()));
            otherEntries.add(new BarEntry(i, educationOfEmployee.getEducationOthers()));
        }

        BarDataSet doctorSet = new BarDataSet(doctorEntries, "博士研究生");
        doctorSet.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        BarDataSet graduateSet = new BarDataSet(graduateEntries, "硕士研究生");
        graduateSet.setColor(ColorTemplate.VORDIPLOM_COLORS[1]);
        BarDataSet undegraduateSet = new BarDataSet(undegraduateEntries, "本科");
        undegraduateSet.setColor(ColorTemplate.VORDIPLOM_COLORS[2]);
        BarDataSet belowUndegraduateSet = new BarDataSet(belowUndergraduatetEntries, "本科以下");
        belowUndegraduateSet.setColor(ColorTemplate.VORDIPLOM_COLORS[3]);
        BarDataSet otherSet = new BarDataSet(otherEntries, "其他");
        otherSet.setColor(ColorTemplate.VORDIPLOM_COLORS[4]);

        // Data sets are added in a fixed order, which sets the order of bars inside each group and
        // the order of legend entries.
        BarData barData = new BarData();
        barData.addDataSet(doctorSet);
        barData.addDataSet(graduateSet);
        barData.addDataSet(undegraduateSet);
        barData.addDataSet(belowUndegraduateSet);
        barData.addDataSet(otherSet);
        barData.setValueFormatter(new LargeValueFormatter());

        educationBarChart.setData(barData);
        // Clears any earlier custom value bounds, then pins the minimum to zero so bars start at
        // zero and the maximum follows the data.
        educationBarChart.getAxisLeft().resetAxisMinimum();
        educationBarChart.getAxisLeft().resetAxisMaximum();
        educationBarChart.getAxisLeft().setAxisMinimum(0f);
        educationBarChart.getBarData().setBarWidth(0.16f);
        educationBarChart.getXAxis().setAxisMinimum(0f);
        // Bottom padding grows with the tallest label. For example, a label of 3 lines reserves 3
        // times DEFAULT_LABLE_TEXT_SIEZE.
        educationBarChart.setExtraBottomOffset(maxLineCount * ChartUtils.DEFAULT_LABLE_TEXT_SIEZE);
        educationBarChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        float groupSpace = 0.08f;
        float barSpace = 0.024f;
        // In MPAndroidChart, group width is dataSetCount × (barWidth + barSpace) + groupSpace.
        // Here that is 5 × (0.16 + 0.024) + 0.08 = 1.0, so every company takes exactly one x unit,
        // and the axis maximum equals the company count.
        float groupWidth = educationBarChart.getBarData().getGroupWidth(groupSpace, barSpace);

        educationBarChart.getXAxis().setAxisMaximum(0f + groupWidth * educationOfEmployees.size());
        educationBarChart.getXAxis().setLabelCount(educationOfEmployees.size());
        // Value-axis ticks are cut to whole numbers, so 12.7 shows as 12.
        educationBarChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });


        // Grouping has to come after the bar width and spacing are set. It moves each data set's
        // bars side by side, starting at x = 0.
        educationBarChart.groupBars(0f, groupSpace, barSpace);

        educationBarChart.invalidate();
    }

    /**
     * Builds one group of male, female and other bars per company. An empty list clears the chart
     * without resizing it.
     */
    private void initGenderBarChart(List<GenderOfEmployee> genderOfEmployees) {
        if (genderOfEmployees.isEmpty()) {
            sexBarChart.clear();
            return;
        }
        // Sorted in place so that label positions line up with bar indices.
        Collections.sort(genderOfEmployees);
        ArrayList<BarEntry> maleEntries = new ArrayList<>();
        ArrayList<BarEntry> femaleEntries = new ArrayList<>();
        ArrayList<BarEntry> otherEntries = new ArrayList<>();
        List<String> labels = new ArrayList<>();

        int maxLineCount = 0;
        for (int i = 0; i < genderOfEmployees.size(); i++) {
            GenderOfEmployee genderOfEmployee = genderOfEmployees.get(i);
            List<String> stringSplit = StringUtils.getStringSplit(genderOfEmployee.getCompanyName(), 5);
            if (stringSplit.size() > maxLineCount) {
                maxLineCount = stringSplit.size();
            }
            // Rewrites the entity's company name into a multi-line label, the same way the
            // education chart does.
            genderOfEmployee.setCompanyName(StringUtils.combineStringArray(stringSplit, "\n"));
            labels.add(genderOfEmployee.getCompanyName());

            maleEntries.add(new BarEntry(i, genderOfEmployee.getMale()));
            femaleEntries.add(new BarEntry(i, genderOfEmployee.getFemale()));
            otherEntries.add(new BarEntry(i, genderOfEmployee.getOthers()));
        }

        BarDataSet maleSet = new BarDataSet(maleEntries, "男性");
        maleSet.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        BarDataSet femaleSet = new BarDataSet(femaleEntries, "女性");
        femaleSet.setColor(ColorTemplate.VORDIPLOM_COLORS[1]);
        BarDataSet otherSet = new BarDataSet(otherEntries, "其他");
        otherSet.setColor(ColorTemplate.VORDIPLOM_COLORS[2]);

        BarData barData = new BarData(maleSet, femaleSet, otherSet);
        barData.setValueFormatter(new LargeValueFormatter());
        sexBarChart.setData(barData);
        sexBarChart.getBarData().setBarWidth(0.24f);

        sexBarChart.getXAxis().setAxisMinimum(0);
        // Centres each label under its group instead of placing it on the integer x value.
        sexBarChart.getXAxis().setCenterAxisLabels(true);
        sexBarChart.setExtraBottomOffset(maxLineCount * ChartUtils.DEFAULT_LABLE_TEXT_SIEZE);
        sexBarChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));

        float groupSpace = 0.1f;
        float barSpace = 0.06f;
        // The group width is 3 × (0.24 + 0.06) + 0.1 = 1.0, so the x axis spans exactly one unit
        // per company.
        float groupWidth = sexBarChart.getBarData().getGroupWidth(groupSpace, barSpace);
        sexBarChart.getXAxis().setAxisMaximum(0f + groupWidth * genderOfEmployees.size());
        // The number of labels on the value axis is tied to the number of companies.
        sexBarChart.getAxisLeft().setLabelCount(genderOfEmployees.size());
        sexBarChart.getAxisLeft().setValueFormatter(new LargeValueFormatter());
        sexBarChart.groupBars(0f, groupSpace, barSpace);
        sexBarChart.invalidate();
        // Scales the viewport matrix along x by the company count divided by 4, then applies it.
        // For example, 8 companies give a factor of 2 and 2 companies give 0.5.
        Matrix matrix = new Matrix();
        matrix.postScale(genderOfEmployees.size() / 4f, 1f);
        sexBarChart.getViewPortHandler().refresh(matrix, sexBarChart, false);
    }

    /**
     * Builds one group of six age-band bars per company, using the same layout steps as the
     * education chart.
     */
    private void initAgeBarChart(List<AgeOfEmployee> ageOfEmployees) {
        ChartUtils.setHorizontalBarChartHeight(ageBarChart, ageOfEmployees.size());
        if (ageOfEmployees.isEmpty()) {
            ageBarChart.clear();
            return;
        }
        // Sorted in place so that bar index i lines up with label i.
        Collections.sort(ageOfEmployees);
        ArrayList<BarEntry> below20Entries = new ArrayList<>();
        ArrayList<BarEntry> bw2030Entries = new ArrayList<>();
        ArrayList<BarEntry> bw3040Entries = new ArrayList<>();
        ArrayList<BarEntry> bw4050Entries = new ArrayList<>();
        ArrayList<BarEntry> up50AgeEntries = new ArrayList<>();
        ArrayList<BarEntry> otherEntries = new ArrayList<>();
        List<String> labels = new ArrayList<>();

        int maxLineCount = 0;
        for (int i = 0; i < ageOfEmployees.size(); i++) {
            AgeOfEmployee ageOfEmployee = ageOfEmployees.get(i);
            List<String> stringSplit = StringUtils.getStringSplit(ageOfEmployee.getCompanyName(), 5);
            if (stringSplit.size() > maxLineCount) {
                maxLineCount = stringSplit.size();
            }
            ageOfEmployee.setCompanyName(StringUtils.combineStringArray(stringSplit, "\n"));
            labels.add(ageOfEmployee.getCompanyName());


            below20Entries.add(new BarEntry(i, ageOfEmployee.getAgeBelow20()));
            bw2030Entries.add(new BarEntry(i, ageOfEmployee.getAgeBetween20And30()));
            bw3040Entries.add(new BarEntry(i, ageOfEmployee.getAgeBetween30And40()));
            bw4050Entries.add(new BarEntry(i, ageOfEmployee.getAgeBetween40And50()));
            up50AgeEntries.add(new BarEntry(i, ageOfEmployee.getAgeUp50()));
            otherEntries.add(new BarEntry(i, ageOfEmployee.getRangeOthers()));
        }

        BarDataSet below20Set = new BarDataSet(below20Entries, "20岁以下");
        // Colours come from ChartUtils.getColors() by index 0 to 5, so that list must hold at
        // least six entries or these lookups fail.
        below20Set.setColor(ChartUtils.getColors().get(0));
        BarDataSet bw2030Set = new BarDataSet(bw2030Entries, "20-30岁");
        bw2030Set.setColor(ChartUtils.getColors().get(1));
        BarDataSet bw3040Set = new BarDataSet(bw3040Entries, "30-40岁");
        bw3040Set.setColor(ChartUtils.getColors().get(2));
        BarDataSet bw4050Set = new BarDataSet(bw4050Entries, "40-50岁");
        bw4050Set.setColor(ChartUtils.getColors().get(3));
        BarDataSet up50Set = new BarDataSet(up50AgeEntries, "50岁以上");
        up50Set.setColor(ChartUtils.getColors().get(4));
        BarDataSet otherSet = new BarDataSet(otherEntries, "其他");
        otherSet.setColor(ChartUtils.getColors().get(5));

        BarData barData = new BarData();
        barData.addDataSet(below20Set);
        barData.addDataSet(bw2030Set);
        barData.addDataSet(bw3040Set);
        barData.addDataSet(bw4050Set);
        barData.addDataSet(up50Set);
        barData.addDataSet(otherSet);

        barData.setValueFormatter(new LargeValueFormatter());
        ageBarChart.setData(barData);
        ageBarChart.getAxisLeft().resetAxisMinimum();
        ageBarChart.getAxisLeft().resetAxisMaximum();
        ageBarChart.getAxisLeft().setAxisMinimum(0f);
        ageBarChart.getBarData().setBarWidth(0.14f);
        ageBarChart.getXAxis().setAxisMinimum(0f);
        ageBarChart.setExtraBottomOffset(maxLineCount * ChartUtils.DEFAULT_LABLE_TEXT_SIEZE);
        ageBarChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        float groupSpace = 0.07f;
        float barSpace = 0.015f;
        // The group width is 6 × (0.14 + 0.015) + 0.07 = 1.0, which again gives one x unit per
        // company.
        float groupWidth = ageBarChart.getBarData().getGroupWidth(groupSpace, barSpace);

        ageBarChart.getXAxis().setAxisMaximum(0f + groupWidth * ageOfEmployees.size());
        ageBarChart.getXAxis().setLabelCount(ageOfEmployees.size());
        ageBarChart.getAxisLeft().setValueFormatter(new LargeValueFormatter());
        ageBarChart.groupBars(0f, groupSpace, barSpace);
        // This formatter replaces the LargeValueFormatter set just above, so the value-axis ticks
        // end up as truncated whole numbers.
        ageBarChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
        ageBarChart.invalidate();
    }

    /**
     * Each filter control toggles its popup. Opening one popup dismisses the other, so at most one
     * drop-down is showing below the filter bar at a time.
     */
    @OnClick({R.id.companies_layout, R.id.more_select_layout, R.id.sub_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_select_layout:
                if (indicatorsPopupLayout.isShowing()) {
                    indicatorsPopupLayout.dismiss();
                } else {
                    // The arrow and label are highlighted on open, and the popup's dismiss
                    // listener clears the highlight.
                    moreSelectArrowiew.setSelected(true);
                    moreSelectView.setSelected(true);
                    indicatorsPopupLayout.showAsDropDown(filterLayout);
                    companiesPopupLayout.dismiss();
                }
                break;

            case R.id.companies_layout:

                if (companiesPopupLayout.isShowing()) {
                    companiesPopupLayout.dismiss();
                } else {
                    companyArrowView.setSelected(true);
                    companyView.setSelected(true);
                    companiesPopupLayout.showAsDropDown(filterLayout);
                    indicatorsPopupLayout.dismiss();
                }
                break;
            case R.id.sub_title:
                // Opens the employee search screen. As the last case, it needs no break.
                EmployeeSearchActivity.startActivity(this);
        }
    }

    @Override
    protected void onStop() {
        // Both popups are dismissed before the base class stops, so neither stays shown while the
        // activity is not visible.
        companiesPopupLayout.dismiss();
        indicatorsPopupLayout.dismiss();
        super.onStop();
    }
}
