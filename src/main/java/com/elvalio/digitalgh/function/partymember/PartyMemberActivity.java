/*
 * Shows party-member statistics per company as horizontal grouped bar charts for gender, age and
 * education, plus totals for gender and member count. init wires two drop-down popups, one for
 * companies and one for a single indicator, then asks the presenter for each data set. Results
 * come back through the on…Result overrides, which store the lists and redraw the charts. The
 * companyIds list is shared by every presenter request, so changing the company selection
 * re-filters all statistics. The indicator choice works by hiding a section's layout, and the age
 * and education callbacks ignore results while their layout is hidden.
 */
package com.elvalio.digitalgh.function.partymember;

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
import com.elvalio.digitalgh.entities.Political;
import com.elvalio.digitalgh.utils.ActivityUtils;
import com.elvalio.digitalgh.utils.ChartUtils;
import com.elvalio.digitalgh.utils.StringUtils;
import com.elvalio.digitalgh.widget.NewLineXAxisRenderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds the statistics screen's views and turns presenter results into chart data, with each
 * company forming one group of bars.
 */
public class PartyMemberActivity extends PartyMemberView {
    @BindView(R.id.num_member_party)
    TextView numOfMemberView;
    @BindView(R.id.male_num)
    TextView maleNumView;
    @BindView(R.id.female_num)
    TextView femaleNumView;
    @BindView(R.id.gender_others)
    TextView genderOthers;
    @BindView(R.id.sex_pie_chart)
    PieChart sexPieChart;
    @BindView(R.id.age_pie_chart)
    PieChart agePieChart;
    @BindView(R.id.education_pie_chart)
    PieChart educationPieChart;
    @BindView(R.id.age_bar_chart)
    HorizontalBarChart ageBarChart;
    @BindView(R.id.sex_bar_chart)
    HorizontalBarChart sexBarChart;
    @BindView(R.id.education_bar_chart)
    HorizontalBarChart educationBarChart;
    @BindView(R.id.filter_layout)
    View filterLayout;
    @BindView(R.id.education_layout)
    View educationLayoutView;
    @BindView(R.id.age_layout)
    View ageLayoutView;
    @BindView(R.id.more_select)
    TextView moreSelectView;
    @BindView(R.id.more_select_arrow)
    ImageView moreSelectArrowiew;
    @BindView(R.id.company)
    TextView companyView;
    @BindView(R.id.company_arrow)
    ImageView companyArrowView;
    @BindView(R.id.more_select_layout)
    LinearLayout moreSelectLayout;
    @BindView(R.id.companies_layout)
    LinearLayout companiesLayout;

    /**
     * Multi-select company list; its selection rewrites companyIds and triggers a full reload.
     */
    private TextListSelectPopLayout companiesPopupLayout;
    /**
     * Single-group indicator picker; choosing age or education hides the other section.
     */
    private GroupSelectPopupLayout indicatorsPopupLayout;
    /**
     * Company ids passed to every presenter request; an empty list is sent when nothing or "select
     * all" is chosen.
     */
    private List<String> companyIds = new ArrayList<>();

    /**
     * Latest per-company results, kept after their names have been rewritten with line breaks and
     * the lists re-sorted by the chart builders; in init a null value means that data set has not
     * arrived yet.
     */
    private List<GenderOfEmployee> genderOfPartyMembers;
    private List<EducationOfEmployee> educationOfEmployees;
    private List<AgeOfEmployee> ageOfEmployees;
    private List<Political> politicals;
    private List<Map<String, Object>> companiesMap;

    /**
     * Opens this screen through the shared helper, with no extras passed.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, PartyMemberActivity.class);
    }

    /**
     * Hides the filter bar in landscape to leave room for the charts and shows it again in
     * portrait; other orientation values leave it unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            filterLayout.setVisibility(View.GONE);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            filterLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_party_member_info;
    }

    /**
     * Order matters here: the popups and chart styles are set up before any presenter request, so
     * results that come back find configured charts and listeners.
     */
    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle(R.string.party_member_info);
        enableToolbarHideWithLandscape();

        companiesPopupLayout = new TextListSelectPopLayout(this);
        // The given value marks the select-all item; it matches the value that onCompaniesResult
        // puts on the first list entry.
        companiesPopupLayout.enableMultiSelect("dic_select_all");
        // Resets the highlighted state that onClick sets when the popup opens, however the popup
        // is closed.
        companiesPopupLayout.setOnDismissListener(() -> {
            companyArrowView.setSelected(false);
            companyView.setSelected(false);
        });
        // Rebuilds companyIds from scratch on each selection. For example, choosing [A, all, B]
        // gives an empty list, because the loop clears and stops at the select-all item.
        companiesPopupLayout.setOnDataSelectListener(maps -> {
            prettyLog(maps);
            d("selected count :" + maps.size());
            companyIds.clear();
            for (Map map : maps) {
                // "Select all" means no company filter
                if ("dic_select_all".equals(map.get("value"))) {
                    companyIds.clear();
                    break;
                } else {
                    String companyId = String.valueOf(map.get("value"));
                    companyIds.add(companyId);
                }
            }
            getData();
        });
        // Lets the popup treat taps on the companies control as its own toggle button.
        companiesPopupLayout.setControlBtnView(companiesLayout);

        indicatorsPopupLayout = new GroupSelectPopupLayout(this);
        indicatorsPopupLayout.setOnDismissListener(() -> {
            moreSelectArrowiew.setSelected(false);
            moreSelectView.setSelected(false);
        });
        // An empty or null selection restores both sections and reloads both. Otherwise only the
        // first chosen item counts: its value picks which section stays visible and is reloaded.
        indicatorsPopupLayout.setOnDataSelectListener(maps -> {
            if (maps == null || maps.isEmpty()) {
                ageLayoutView.setVisibility(View.VISIBLE);
                educationLayoutView.setVisibility(View.VISIBLE);
                presenter.getAgeStatisticOfPartyMember(companyIds);
                presenter.getEducationOfPartyMember(companyIds);
            } else {
                Map map = maps.get(0);
                if (map != null) {
                    Object value = map.get("value");
                    if ("age".equals(value)) {
                        ageLayoutView.setVisibility(View.VISIBLE);
                        presenter.getAgeStatisticOfPartyMember(companyIds);
                        // Hiding the education layout also makes onEducationResult drop any
                        // education result still in flight.
                        educationLayoutView.setVisibility(View.GONE);
                        educationPieChart.setVisibility(View.GONE);
                        educationBarChart.setVisibility(View.GONE);
                    } else if ("education".equals(value)) {
                        educationLayoutView.setVisibility(View.VISIBLE);
                        presenter.getEducationOfPartyMember(companyIds);
                        ageLayoutView.setVisibility(View.GONE);
                        ageBarChart.setVisibility(View.GONE);
                        agePieChart.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Builds the nested structure the group popup expects: a title string followed by a list
        // of option maps, each shown by its "id" text and identified by its "value".
        List<Object> indicators = new ArrayList<>();
        indicators.add(getString(R.string.indicator));
        List<Map<String, Object>> indicatorOptions = new ArrayList<>();
        Map<String, Object> age = new HashMap<>();
        age.put("id", "年龄分布");
        age.put("value", "age");
        Map<String, Object> education = new HashMap<>();
        education.put("id", "学历分布");
        education.put("value", "education");
        indicatorOptions.add(age);
        indicatorOptions.add(education);
        indicators.add(indicatorOptions);
        indicatorsPopupLayout.setDatas(indicators, "id");
        indicatorsPopupLayout.setControlBtnView(moreSelectLayout);

        // Pie charts show this text when they are cleared or have no data.
        educationPieChart.setNoDataText(getString(R.string.no_data));
        sexPieChart.setNoDataText(getString(R.string.no_data));
        agePieChart.setNoDataText(getString(R.string.no_data));

        // All three bar charts get the shared horizontal style before their data is set.
        ChartUtils.setHorizontalBarChartStyle(ageBarChart);
        ChartUtils.setHorizontalBarChartStyle(sexBarChart);
        ChartUtils.setHorizontalBarChartStyle(educationBarChart);

        // Requests only the data sets whose fields are still null. On a first call every field is
        // null, so all five requests go out.
        if (companiesMap == null) {
            presenter.getAllCompany();
        }
        if (genderOfPartyMembers == null) {
            presenter.getGenderStatisticOfPartyMember(companyIds);
        }
        if (ageOfEmployees == null) {
            presenter.getAgeStatisticOfPartyMember(companyIds);
        }
        if (educationOfEmployees == null) {
            presenter.getEducationOfPartyMember(companyIds);
        }
        if (politicals == null) {
            presenter.getPolitical(companyIds);
        }
    }

    /**
     * Reloads every data set with the current company filter; the age and education results are
     * still dropped if their section is hidden.
     */
    private void getData() {
        presenter.getGenderStatisticOfPartyMember(companyIds);
        presenter.getEducationOfPartyMember(companyIds);
        presenter.getAgeStatisticOfPartyMember(companyIds);
        presenter.getPolitical(companyIds);
    }

    /**
     * Puts a synthetic "all companies" entry first, whose value is the select-all marker the
     * selection listener checks, then adds each company's own select item in the order given.
     */
    @Override
    void onCompaniesResult(List<Company> companies) {
        Map<String, Object> allMap = new HashMap<>();
        allMap.put("id", getString(R.string.all_companies));
        allMap.put("value", "dic_select_all");
        List<Map<String, Object>> companiesMap = new ArrayList<>();
        companiesMap.add(allMap);
        for (Company company : companies) {
            companiesMap.add(company.toSelectItem());
        }
        companiesPopupLayout.setData(companiesMap, "id");
    }

    /**
     * totalGender must not be null because its counts are read straight into the three total
     * labels. The bar chart is shown whatever indicator is chosen.
     */
    @Override
    void onGenderResult(List<GenderOfEmployee> genderOfEmployees, GenderOfEmployee totalGender) {
        genderOfPartyMembers = genderOfEmployees;
        maleNumView.setText(String.valueOf(totalGender.getMale()));
        femaleNumView.setText(String.valueOf(totalGender.getFemale()));
        genderOthers.setText(String.valueOf(totalGender.getOthers()));
        sexBarChart.setVisibility(View.VISIBLE);
        initGenderBarChart(genderOfEmployees);
    }

    /**
     * The result is skipped entirely while the education section is hidden, so the stored list
     * only changes when it is actually drawn.
     */
    @Override
    void onEducationResult(List<EducationOfEmployee> educationOfEmployeeList) {
        if (educationLayoutView.getVisibility() != View.VISIBLE) {
            return;
        }
        // The bar chart replaces the pie chart; the pie stays hidden.
        educationBarChart.setVisibility(View.VISIBLE);
        educationPieChart.setVisibility(View.GONE);
        initEducationBarChart(educationOfEmployeeList);
        educationOfEmployees = educationOfEmployeeList;
    }

    /**
     * Same visibility gate as onEducationResult: an age result that arrives while the age section
     * is hidden is dropped.
     */
    @Override
    void onAgeResult(List<AgeOfEmployee> ageOfEmployeeList) {
        if (ageLayoutView.getVisibility() != View.VISIBLE) {
            return;
        }
        prettyLog(ageOfEmployeeList);
        ageBarChart.setVisibility(View.VISIBLE);
        agePieChart.setVisibility(View.GONE);
        initAgeBarChart(ageOfEmployeeList);
        ageOfEmployees = ageOfEmployeeList;
    }

    /**
     * num fills the member-count label through a formatted string resource; the list is only
     * stored.
     */
    @Override
    void onPoliticalResult(List<Political> politicals, int num) {
        this.politicals = politicals;
        numOfMemberView.setText(getString(R.string.people_index, num));
    }

    /**
     * A null argument clears the chart and returns. Otherwise six slices are built in a fixed
     * order, and the chart shows percentages of their total.
     */
    private void initAgePieChart(AgeOfEmployee ageOfEmployee) {
        if (ageOfEmployee == null) {
            agePieChart.clear();
            return;
        }
        List<PieEntry> pieEntries = new ArrayList<>();
        int ageBelow20 = ageOfEmployee.getAgeBelow20();
        int ageBetween20And30 = ageOfEmployee.getAgeBetween20And30();
        int ageBetween30And40 = ageOfEmployee.getAgeBetween30And40();
        int ageBetween40And50 = ageOfEmployee.getAgeBetween40And50();
        int ageUp50 = ageOfEmployee.getAgeUp50();
        int rangeOthers = ageOfEmployee.getRangeOthers();
        pieEntries.add(new PieEntry(ageBelow20, "20岁以下"));
        pieEntries.add(new PieEntry(ageBetween20And30, "20~30岁"));
        pieEntries.add(new PieEntry(ageBetween30And40, "30~40岁"));
        pieEntries.add(new PieEntry(ageBetween40And50, "40~50岁"));
        pieEntries.add(new PieEntry(ageUp50, "50岁以上"));
        pieEntries.add(new PieEntry(rangeOthers, "其他"));
        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setColors(ChartUtils.getColors());
        dataSet.setSliceSpace(3f);
        PieData pieData = new PieData(dataSet);
        pieData.setDrawValues(true);
        pieData.setValueFormatter(new PercentFormatter(agePieChart));
        // When any of the listed counts is zero, the pie is drawn over 358 degrees instead of a
        // full circle.
        if (ageBetween20And30 == 0 ||
                ageBetween30And40 == 0 ||
                ageBetween40And50 == 0 ||
                ageUp50 == 0 ||
                rangeOthers == 0) {
            agePieChart.setMaxAngle(358);
        }
        // Rotating by 45 degrees moves where the first slice starts.
        agePieChart.setRotationAngle(45);
        agePieChart.setDescription(null);
        agePieChart.setUsePercentValues(true);
        agePieChart.setDrawEntryLabels(false);
        agePieChart.setData(pieData);
        agePieChart.invalidate();
    }

    /**
     * Builds three slices from one gender total; a null argument clears the chart instead. Values
     * are shown as percentages outside each slice.
     */
    private void initGenderPieChart(GenderOfEmployee genderOfEmployee) {
        if (genderOfEmployee == null) {
            sexPieChart.clear();
            return;
        }
        List<PieEntry> pieEntries = new ArrayList<>();
        pieEntries.add(new PieEntry(genderOfEmployee.getMale(), "男性"));
        pieEntries.add(new PieEntry(genderOfEmployee.getFemale(), "女性"));
        pieEntries.add(new PieEntry(genderOfEmployee.getOthers(), "其他"));
        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        dataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData pieData = new PieData(dataSet);
        pieData.setDrawValues(true);
        pieData.setValueFormatter(new PercentFormatter(sexPieChart));
        sexPieChart.setDescription(null);
        sexPieChart.setUsePercentValues(true);
        sexPieChart.setDrawEntryLabels(false);
        sexPieChart.setData(pieData);
        sexPieChart.invalidate();
    }

    /**
     * Same layout as the age pie, with five education slices drawn from a single record.
     */
    private void initEducationPieChart(EducationOfEmployee educationOfEmployee) {
        if (educationOfEmployee == null) {
            educationPieChart.clear();
            return;
        }
        List<PieEntry> pieEntries = new ArrayList<>();
        int doctorNum = educationOfEmployee.getDoctorNum();
        int graduateNum = educationOfEmployee.getGraduateNum();
        int undegraduateNum = educationOfEmployee.getUndegraduateNum();
        int belowUngraduateNum = educationOfEmployee.getBelowUngraduateNum();
        int educationOthers = educationOfEmployee.getEducationOthers();
        pieEntries.add(new PieEntry(doctorNum, "博士"));
        pieEntries.add(new PieEntry(graduateNum, "硕士"));
        pieEntries.add(new PieEntry(undegraduateNum, "本科"));
        pieEntries.add(new PieEntry(belowUngraduateNum, "本科以下"));
        pieEntries.add(new PieEntry(educationOthers, "其他"));
        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
        dataSet.setSliceSpace(3f);
        PieData pieData = new PieData(dataSet);
        pieData.setDrawValues(true);
        pieData.setValueFormatter(new PercentFormatter(educationPieChart));
        // Any zero count among the five slices narrows the drawn sweep to 358 degrees, as in the
        // age pie.
        if (doctorNum == 0 ||
                graduateNum == 0 ||
                undegraduateNum == 0 ||
                belowUngraduateNum == 0 ||
                educationOthers == 0) {
            educationPieChart.setMaxAngle(358);
        }
        educationPieChart.setRotationAngle(45);
        educationPieChart.setDescription(null);
        educationPieChart.setUsePercentValues(true);
        educationPieChart.setDrawEntryLabels(false);
        educationPieChart.setData(pieData);
        educationPieChart.invalidate();
    }

    /**
     * One group per company with five bars each, one per education level; the x position i is the
     * company's index after sorting.
     */
    private void initEducationBarChart(List<EducationOfEmployee> educationOfEmployees) {
        // The height is adjusted from the company count before the empty check, so an empty list
        // also resizes the chart before it is cleared.
        ChartUtils.setHorizontalBarChartHeight(educationBarChart, educationOfEmployees.size());
        if (educationOfEmployees.isEmpty()) {
            educationBarChart.clear();
            return;
        }
        // Sorts in place using the entity's own ordering, which also reorders the caller's list
        // that is stored in educationOfEmployees.
        Collections.sort(educationOfEmployees);
        ArrayList<BarEntry> doctorNumEntries = new ArrayList<>();
        ArrayList<BarEntry> graduateNumEntries = new ArrayList<>();
        ArrayList<BarEntry> undegraduateNumEntries = new ArrayList<>();
        ArrayList<BarEntry> belowUngraduateNumEntries = new ArrayList<>();
        ArrayList<BarEntry> educationOthersEntries = new ArrayList<>();
        List<String> companyNameArray = new ArrayList<>();
        int maxAmount = 0;
        for (int i = 0; i < educationOfEmployees.size(); i++) {
            EducationOfEmployee educationOfEmployee = educationOfEmployees.get(i);
            // The name is split into pieces and joined back with line breaks for the axis label.
            // The largest piece count over all companies, maxAmount, sets the bottom space
            // reserved for labels.
            List<String> stringSplit = StringUtils.getStringSplit(educationOfEmployee.getCompanyName(), 5);
            if (stringSplit.size() > maxAmount) {
                maxAmount = stringSplit.size();
            }
            // This overwrites the entity's company name, so the stored list keeps the multi-line
            // form.
            educationOfEmployee.setCompanyName(StringUtils.combineStringArray(stringSplit, "\n"));
            companyNameArray.add(educationOfEmployee.getCompanyName());
            doctorNumEntries.add(new BarEntry(i, educationOfEmployee.getDoctorNum()));
            graduateNumEntries.add(new BarEntry(i, educationOfEmployee.getGraduateNum()));
            undegraduateNumEntries.add(new BarEntry(i, educationOfEmployee.getUndegraduateNum()));
            belowUngraduateNumEntries.add(new BarEntry(i, educationOfEmployee.getBelowUngraduateNum()));
            educationOthersEntries.add(new BarEntry(i, educationOfEmployee.getEducationOthers()));
        }
        BarDataSet doctorNumDataSet = new BarDataSet(doctorNumEntries, "博士研究生");
        doctorNumDataSet.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        BarDataSet graduateNumDataSet = new BarDataSet(graduateNumEntries, "硕士研究生");
        graduateNumDataSet.setColor(ColorTemplate.VORDIPLOM_COLORS[1]);
        BarDataSet undegraduateNumDataSet = new BarDataSet(undegraduateNumEntries, "本科");
        undegraduateNumDataSet.setColor(ColorTemplate.VORDIPLOM_COLORS[2]);
        BarDataSet belowUngraduateNumDataSet = new BarDataSet(belowUngraduateNumEntries, "本科以下");
        belowUngraduateNumDataSet.setColor(ColorTemplate.VORDIPLOM_COLORS[3]);
        BarDataSet educationOthersDataSet = new BarDataSet(educationOthersEntries, "其他");
        educationOthersDataSet.setColor(ColorTemplate.VORDIPLOM_COLORS[4]);
        BarData barData = new BarData();
        barData.addDataSet(doctorNumDataSet);
        barData.addDataSet(graduateNumDataSet);
        barData.addDataSet(undegraduateNumDataSet);
        barData.addDataSet(belowUngraduateNumDataSet);
        barData.addDataSet(educationOthersDataSet);
        barData.setValueFormatter(new LargeValueFormatter());
        educationBarChart.setData(barData);

        // Clears any fixed bounds from an earlier draw so the value axis maximum rescales to the
        // new data; the minimum is then pinned to 0.
        educationBarChart.getAxisLeft().resetAxisMinimum();
        educationBarChart.getAxisLeft().resetAxisMaximum();

        // These spacings make each group exactly one x unit wide: (0.16 + 0.024) × 5 data sets +
        // 0.08 = 1.0. So the axis runs from 0 to the number of companies.
        float groupSpace = 0.08f;
        float barSpace = 0.024f;
        float barWidth = 0.16f;
        int groupsNum = educationOfEmployees.size();
        educationBarChart.getAxisLeft().setAxisMinimum(0f);
        educationBarChart.getBarData().setBarWidth(barWidth);
        educationBarChart.getXAxis().setAxisMinimum(0);

        // Reserves one label text height per line of the longest wrapped name; for example, 3
        // lines give 3 × that constant.
        educationBarChart.setExtraBottomOffset(maxAmount * ChartUtils.DEFAULT_LABLE_TEXT_SIEZE);
        educationBarChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(companyNameArray));
        // The axis maximum equals the group width times the group count; with 4 companies that is
        // 1.0 × 4 = 4.
        educationBarChart.getXAxis().setAxisMaximum(0 + educationBarChart.getBarData().getGroupWidth(groupSpace, barSpace) * groupsNum);
        educationBarChart.getXAxis().setLabelCount(educationOfEmployees.size());
        // Value-axis labels are truncated to whole numbers, so 3.7 is shown as "3".
        educationBarChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)value);
            }
        });
        // Grouping must come after the bar width and axis range are set, because it moves each
        // data set's bars into place starting at x = 0.
        educationBarChart.groupBars(0, groupSpace, barSpace);
        educationBarChart.invalidate();
    }

    /**
     * Three bars per company, for male, female and other counts. Unlike the age and education
     * charts, it adds a horizontal zoom based on the company count.
     */
    private void initGenderBarChart(List<GenderOfEmployee> genderOfEmployeeList) {
        if (genderOfEmployeeList.isEmpty()) {
            sexBarChart.clear();
            return;
        }
        // Sorting in place also reorders genderOfPartyMembers, since onGenderResult stored the
        // same list.
        Collections.sort(genderOfEmployeeList);
        ArrayList<BarEntry> maleNumEntries = new ArrayList<>();
        ArrayList<BarEntry> femaleNumEntries = new ArrayList<>();
        ArrayList<BarEntry> otherNumEntries = new ArrayList<>();
        List<String> companyNameArray = new ArrayList<>();
        int maxAmount = 0;
        for (int i = 0; i < genderOfEmployeeList.size(); i++) {
            GenderOfEmployee genderOfEmployee = genderOfEmployeeList.get(i);
            List<String> stringSplit = StringUtils.getStringSplit(genderOfEmployee.getCompanyName(), 5);
            if (stringSplit.size() > maxAmount) {
                maxAmount = stringSplit.size();
            }
            genderOfEmployee.setCompanyName(StringUtils.combineStringArray(stringSplit, "\n"));
            companyNameArray.add(genderOfEmployee.getCompanyName());
            maleNumEntries.add(new BarEntry(i, genderOfEmployee.getMale()));
            femaleNumEntries.add(new BarEntry(i, genderOfEmployee.getFemale()));
            otherNumEntries.add(new BarEntry(i, genderOfEmployee.getOthers()));
        }
        BarDataSet maleNumDataSet = new BarDataSet(maleNumEntries, "男性");
        maleNumDataSet.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        BarDataSet femaleNumDataSet = new BarDataSet(femaleNumEntries, "女性");
        femaleNumDataSet.setColor(ColorTemplate.VORDIPLOM_COLORS[1]);
        BarDataSet otherNumDataSet = new BarDataSet(otherNumEntries, "其他");
        otherNumDataSet.setColor(ColorTemplate.VORDIPLOM_COLORS[2]);
        BarData barData = new BarData(maleNumDataSet, femaleNumDataSet, otherNumDataSet);
        barData.setValueFormatter(new LargeValueFormatter());
        sexBarChart.setData(barData);

        // The group width again comes to one unit: (0.24 + 0.06) × 3 + 0.1 = 1.0.
        float groupSpace = 0.1f;
        float barSpace = 0.06f;
        float barWidth = 0.24f;
        sexBarChart.getBarData().setBarWidth(barWidth);
        sexBarChart.getXAxis().setAxisMinimum(0);
        // Centres each company label under its group rather than at the group's left edge.
        sexBarChart.getXAxis().setCenterAxisLabels(true);
        int groupsNum = genderOfEmployeeList.size();
        // The bottom offset is half the renderer's text size per label line. The cast requires
        // this chart's x-axis renderer to be a NewLineXAxisRenderer, otherwise a
        // ClassCastException is thrown.
        sexBarChart.setExtraBottomOffset(maxAmount * ((NewLineXAxisRenderer)sexBarChart.getRendererXAxis()).getTextSize() / 2);
        sexBarChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(companyNameArray));
        sexBarChart.getXAxis().setAxisMaximum(0 + sexBarChart.getBarData().getGroupWidth(groupSpace, barSpace) * groupsNum);
        // Only whole values get a label, passed through a people-count string, so 2.0 is labelled
        // and 2.5 shows blank.
        sexBarChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int valueI = (int) value;
                return valueI == value ? getString(R.string.num_of_people_index, valueI) : "";
            }
        });
        sexBarChart.groupBars(0, groupSpace, barSpace);
        sexBarChart.invalidate();
        // The view is scaled horizontally by company count ÷ 4 using integer division, so 8
        // companies give a zoom of 2. The viewport is refreshed after invalidate so the new scale
        // applies.
        Matrix matrix = new Matrix();
        int zoom = genderOfEmployeeList.size() / 4;
        matrix.postScale(zoom, 1);
        sexBarChart.getViewPortHandler().refresh(matrix, sexBarChart, false);
    }

    /**
     * Six bars per company, one per age band, coloured from the shared chart palette in the same
     * order as the age pie slices.
     */
    private void initAgeBarChart(List<AgeOfEmployee> ageOfEmployeeList) {
        ChartUtils.setHorizontalBarChartHeight(ageBarChart, ageOfEmployeeList.size());
        if (ageOfEmployeeList.isEmpty()) {
            ageBarChart.clear();
            return;
        }
        // Sorts the caller's list in place, which is the list later stored in ageOfEmployees.
        Collections.sort(ageOfEmployeeList);
        ArrayList<BarEntry> ageBelow20NumEntries = new ArrayList<>();
        ArrayList<BarEntry> ageBetween20And30NumEntries = new ArrayList<>();
        ArrayList<BarEntry> ageBetween30And40NumEntries = new ArrayList<>();
        ArrayList<BarEntry> ageBetween40And50NumEntries = new ArrayList<>();
        ArrayList<BarEntry> ageUp50NumEntries = new ArrayList<>();
        ArrayList<BarEntry> rangeOthersNumEntries = new ArrayList<>();
        List<String> companyNameArray = new ArrayList<>();
        int maxAmount = 0;
        for (int i = 0; i < ageOfEmployeeList.size(); i++) {
            AgeOfEmployee ageOfEmployee = ageOfEmployeeList.get(i);
            List<String> stringSplit = StringUtils.getStringSplit(ageOfEmployee.getCompanyName(), 5);
            if (stringSplit.size() > maxAmount) {
                maxAmount = stringSplit.size();
            }
            ageOfEmployee.setCompanyName(StringUtils.combineStringArray(stringSplit, "\n"));
            companyNameArray.add(ageOfEmployee.getCompanyName());
            ageBelow20NumEntries.add(new BarEntry(i, ageOfEmployee.getAgeBelow20()));
            ageBetween20And30NumEntries.add(new BarEntry(i, ageOfEmployee.getAgeBetween20And30()));
            ageBetween30And40NumEntries.add(new BarEntry(i, ageOfEmployee.getAgeBetween30And40()));
            ageBetween40And50NumEntries.add(new BarEntry(i, ageOfEmployee.getAgeBetween40And50()));
            ageUp50NumEntries.add(new BarEntry(i, ageOfEmployee.getAgeUp50()));
            rangeOthersNumEntries.add(new BarEntry(i, ageOfEmployee.getRangeOthers()));
        }
        // Indexes 0 to 5 assume the palette from ChartUtils.getColors() has at least six colours.
        BarDataSet ageBelow20NumDataSet = new BarDataSet(ageBelow20NumEntries, "20岁以下");
        ageBelow20NumDataSet.setColor(ChartUtils.getColors().get(0));
        BarDataSet ageBetween20And30NumDataSet = new BarDataSet(ageBetween20And30NumEntries, "20-30岁");
        ageBetween20And30NumDataSet.setColor(ChartUtils.getColors().get(1));
        BarDataSet ageBetween30And40NumDataSet = new BarDataSet(ageBetween30And40NumEntries, "30-40岁");
        ageBetween30And40NumDataSet.setColor(ChartUtils.getColors().get(2));
        BarDataSet ageBetween40And50NumDataSet = new BarDataSet(ageBetween40And50NumEntries, "40-50岁");
        ageBetween40And50NumDataSet.setColor(ChartUtils.getColors().get(3));
        BarDataSet ageUp50NumDataSet = new BarDataSet(ageUp50NumEntries, "50岁以上");
        ageUp50NumDataSet.setColor(ChartUtils.getColors().get(4));
        BarDataSet rangeOthersNumDataSet = new BarDataSet(rangeOthersNumEntries, "其他");
        rangeOthersNumDataSet.setColor(ChartUtils.getColors().get(5));

        BarData barData = new BarData();
        barData.addDataSet(ageBelow20NumDataSet);
        barData.addDataSet(ageBetween20And30NumDataSet);
        barData.addDataSet(ageBetween30And40NumDataSet);
        barData.addDataSet(ageBetween40And50NumDataSet);
        barData.addDataSet(ageUp50NumDataSet);
        barData.addDataSet(rangeOthersNumDataSet);
        barData.setValueFormatter(new LargeValueFormatter());
        ageBarChart.setData(barData);

        ageBarChart.getAxisLeft().resetAxisMinimum();
        ageBarChart.getAxisLeft().resetAxisMaximum();

        // (0.14 + 0.015) × 6 + 0.07 = 1.0, so each company's group again takes one x unit.
        float groupSpace = 0.07f;
        float barSpace = 0.015f;
        float barWidth = 0.14f;
        int groupsNum = ageOfEmployeeList.size();
        ageBarChart.getAxisLeft().setAxisMinimum(0f);
        ageBarChart.getBarData().setBarWidth(barWidth);
        ageBarChart.getXAxis().setAxisMinimum(0);

        ageBarChart.setExtraBottomOffset(maxAmount * ChartUtils.DEFAULT_LABLE_TEXT_SIEZE);
        ageBarChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(companyNameArray));
        // The x range spans exactly the groups; for example, 5 companies give a maximum of 5.
        ageBarChart.getXAxis().setAxisMaximum(0 + ageBarChart.getBarData().getGroupWidth(groupSpace, barSpace) * groupsNum);
        ageBarChart.getXAxis().setLabelCount(ageOfEmployeeList.size());
        ageBarChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
        ageBarChart.groupBars(0, groupSpace, barSpace);
        ageBarChart.invalidate();
    }

    /**
     * Each control toggles its own popup. Opening one dismisses the other so at most one drop-down
     * is shown, and the highlighted state is set here and cleared by that popup's dismiss
     * listener.
     */
    @OnClick({R.id.more_select_layout, R.id.companies_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.companies_layout:
                if (companiesPopupLayout.isShowing()) {
                    companiesPopupLayout.dismiss();
                } else {
                    companyArrowView.setSelected(true);
                    companyView.setSelected(true);
                    // Both popups hang below the filter bar, not below the control that was
                    // tapped.
                    companiesPopupLayout.showAsDropDown(filterLayout);
                    indicatorsPopupLayout.dismiss();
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
                }
                break;
        }
    }

    /**
     * Closes both popups before the activity stops so neither stays open while the screen is not
     * visible.
     */
    @Override
    protected void onStop() {
        companiesPopupLayout.dismiss();
        indicatorsPopupLayout.dismiss();
        super.onStop();
    }
}
