/*
 * Shows one company's employee breakdown, with gender counts as text and education and age
 * distributions as pie charts. The company comes from the "obj_argument" serializable argument,
 * read in setArguments and read again in initView if it is still null. initView sets the no-data
 * text and calls getData, which asks the presenter for each dataset not yet cached or re-renders
 * the cached list. The presenter calls back into onGenderResult, onAgeResult and
 * onEducationResult, which store the list and render only its first element. An empty list is
 * stored but leaves the views unchanged.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.elvalio.common.base.BaseFragmentView;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.AgeOfEmployee;
import com.elvalio.digitalgh.entities.Company;
import com.elvalio.digitalgh.entities.EducationOfEmployee;
import com.elvalio.digitalgh.entities.GenderOfEmployee;
import com.elvalio.digitalgh.utils.ChartUtils;
import com.elvalio.digitalgh.widget.PeoplePercentFormatter;
import com.elvalio.digitalgh.widget.piechart.XPieChartRenderer;
import com.elvalio.digitalgh.widget.piechart.XPieEntry;

import java.util.ArrayList;
import java.util.List;

public class EmployeeInfoFragment extends BaseFragmentView<EmployeeInfoPresenter> {
    /**
     * The generated _ViewBinding class assigns these fields directly, so they must stay
     * non-private and keep these names.
     */
    @BindView(R.id.male_num)
    TextView maleView;
    @BindView(R.id.female_num)
    TextView femaleView;
    @BindView(R.id.others_num)
    TextView othersNumView;
    @BindView(R.id.num_employee)
    TextView employeeView;
    @BindView(R.id.company_name)
    TextView companyNameView;

    /**
     * Stays null if no company was passed, in which case initView and getData do nothing.
     */
    private Company company;

    /**
     * Per-dataset cache: null means no result has arrived yet; any non-null list, even an empty
     * one, makes getData re-render it instead of requesting it again.
     */
    private List<GenderOfEmployee> genderOfEmployees;
    private List<EducationOfEmployee> educationOfEmployees;
    private List<AgeOfEmployee> ageOfEmployees;

    @BindView(R.id.education_pie_chart)
    PieChart educationPieChart;
    @BindView(R.id.age_pie_chart)
    PieChart agePieChart;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // args is dereferenced without a check, so a null bundle throws a NullPointerException
        // here.
        company = (Company) args.getSerializable("obj_argument");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (company == null) {
            // Fallback read of the argument bundle; without a company the method returns before
            // touching charts or text.
            company = (Company) getArguments().getSerializable("obj_argument");
            if (company == null) {
                return;
            }
        }
        // Set before any data arrives, so a chart that never receives a result shows this string.
        agePieChart.setNoDataText(getString(R.string.no_data));
        educationPieChart.setNoDataText(getString(R.string.no_data));
        // Only this bound view is null-checked before use.
        if (companyNameView != null) {
            companyNameView.setText(company.getName());
        }
        getData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_company_empoyee;
    }

    // Reuses cached results, requesting only what has not been loaded yet
    private void getData() {
        if (company == null)
            return;
        // With no presenter, nothing is requested and no cached list is re-rendered either.
        if (presenter != null) {
            if (genderOfEmployees == null) {
                presenter.getGenderOfEmployee(company.getId());
            } else {
                // A cached list is re-rendered with no network call.
                onGenderResult(genderOfEmployees, null);
            }
            if (ageOfEmployees == null) {
                presenter.getAgeOfEmployee(company.getId());
            } else {
                onAgeResult(ageOfEmployees);
            }
            if (educationOfEmployees == null) {
                presenter.getEducationOfEmployee(company.getId());
            } else {
                onEducationResult(educationOfEmployees);
            }
        }
    }

    /**
     * The list is stored before the empty check, so an empty result still counts as loaded and
     * getData will not request it again.
     */
    void onGenderResult(List<GenderOfEmployee> genderRes, GenderOfEmployee totalGender) {
        this.genderOfEmployees = genderRes;

        if (genderOfEmployees.isEmpty())
            return;
        GenderOfEmployee firstGender = genderOfEmployees.get(0);
        maleView.setText(getResources().getString(R.string.male_index, firstGender.getMale()));
        femaleView.setText(getResources().getString(R.string.female_index, firstGender.getFemale()));
        othersNumView.setText(getString(R.string.other_gender_index, firstGender.getOthers()));
        // The headcount is the sum of the three groups, e.g. 12 male + 8 female + 1 other gives
        // 21.
        employeeView.setText(getString(R.string.people_index, firstGender.getFemale() + firstGender.getMale() + firstGender.getOthers()));

    }

    void onEducationResult(List<EducationOfEmployee> educationRes) {
        this.educationOfEmployees = educationRes;
        if (educationRes.isEmpty()) return;
        // Only the first element of the list is charted.
        EducationOfEmployee data = educationOfEmployees.get(0);
        initEducationPieChart(data);
    }

    void onAgeResult(List<AgeOfEmployee> ageRes) {
        this.ageOfEmployees = ageRes;
        if (ageRes.isEmpty())
            return;

        // As with education, only the first element is charted.
        initAgePieChart(ageOfEmployees.get(0));

    }

    /**
     * Builds five slices in a fixed order, each pairing a count with its fixed label; colors from
     * the template are applied to the slices by position.
     */
    private void initEducationPieChart(EducationOfEmployee data) {
        List<PieEntry> values = new ArrayList<>();
        int numOfDoctor = data.getDoctorNum();
        int numOfGraduate = data.getGraduateNum();
        int numOfUnderGraduate = data.getUndegraduateNum();
        int numOfBelowUnderGraduate = data.getBelowUngraduateNum();
        int educationOthers = data.getEducationOthers();

        values.add(new XPieEntry(numOfDoctor, "博士"));
        values.add(new XPieEntry(numOfGraduate, "硕士"));
        values.add(new XPieEntry(numOfUnderGraduate, "本科"));
        values.add(new XPieEntry(numOfBelowUnderGraduate, "本科以下"));
        values.add(new XPieEntry(educationOthers, "其他"));

        PieDataSet pieDataSet = new PieDataSet(values, "");
        // Values are drawn outside the slices; because setUsePercentValues is on, the chart
        // converts counts to percentages of the total, e.g. 3 of 12 gives 25, before passing them
        // to the formatter.
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
        pieDataSet.setSliceSpace(3F);

        PieData pieData = new PieData(pieDataSet);
        pieData.setDrawValues(true);
        pieData.setValueFormatter(new PeoplePercentFormatter(educationPieChart));

        // A new custom renderer replaces the chart's renderer on every call, built from the
        // chart's own animator and viewport handler.
        educationPieChart.setRenderer(new XPieChartRenderer(educationPieChart,
                educationPieChart.getAnimator(),
                educationPieChart.getViewPortHandler()));
        educationPieChart.setRotationAngle(45);
        educationPieChart.setDescription(null);
        educationPieChart.setUsePercentValues(true);
        // Entry labels are hidden, so the category names are not drawn on the slices.
        educationPieChart.setDrawEntryLabels(false);
        educationPieChart.setData(pieData);
        educationPieChart.setRotationEnabled(false);
        // Forces a redraw with the data that was just set.
        educationPieChart.invalidate();
    }

    /**
     * Same chart setup as the education chart but with six age slices and the colors from
     * ChartUtils.
     */
    private void initAgePieChart(AgeOfEmployee data) {
        List<PieEntry> values = new ArrayList<>();
        int below20 = data.getAgeBelow20();
        int between20and30 = data.getAgeBetween20And30();
        int between30and40 = data.getAgeBetween30And40();
        int between40and50 = data.getAgeBetween40And50();
        int up50 = data.getAgeUp50();
        int otherRange = data.getRangeOthers();
        values.add(new XPieEntry(below20, "20岁以下"));
        values.add(new XPieEntry(between20and30, "20~30岁"));
        values.add(new XPieEntry(between30and40, "30~40岁"));
        values.add(new XPieEntry(between40and50, "40~50岁"));
        values.add(new XPieEntry(up50, "50岁以上"));
        values.add(new XPieEntry(otherRange, "其他"));
        PieDataSet pieDataSet = new PieDataSet(values, "");
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setColors(ChartUtils.getColors());
        pieDataSet.setSliceSpace(3F);

        PieData pieData = new PieData(pieDataSet);
        pieData.setDrawValues(true);
        pieData.setValueFormatter(new PeoplePercentFormatter(agePieChart));
        agePieChart.setRenderer(new XPieChartRenderer(agePieChart, agePieChart.getAnimator(), agePieChart.getViewPortHandler()));
        agePieChart.setRotationAngle(45);
        agePieChart.setDescription(null);
        agePieChart.setUsePercentValues(true);
        agePieChart.setDrawEntryLabels(false);
        agePieChart.setData(pieData);
        agePieChart.setRotationEnabled(false);
        agePieChart.invalidate();
    }
}
