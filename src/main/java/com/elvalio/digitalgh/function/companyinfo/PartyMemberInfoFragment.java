/*
 * Shows party member statistics for one company: its name, gender counts with a total, and pie
 * charts for education and age. The company comes from the argument bundle under "obj_argument".
 * initView reads it and calls getData, which asks the presenter for each of the three statistics,
 * or redraws from a list already received. The presenter later calls onAgeResult,
 * onEducationResult and onGenderResult. Each stores its list and renders only the first element.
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

/**
 * 企业党员信息
 */

public class PartyMemberInfoFragment extends BaseFragmentView<PartyMemberInfoPresenter> {

    /**
     * The bound view fields below are assigned by PartyMemberInfoFragment_ViewBinding and set back
     * to null when it unbinds.
     */
    @BindView(R.id.company_name)
    TextView companyNameView;

    @BindView(R.id.num_member_party)
    TextView numMemberOfPartyView;

    @BindView(R.id.male_num)
    TextView maleNumView;

    @BindView(R.id.female_num)
    TextView femaleNumView;

    @BindView(R.id.others_num)
    TextView otherNumView;

    @BindView(R.id.education_pie_chart)
    PieChart educationPieChart;

    @BindView(R.id.age_pie_chart)
    PieChart agePieChart;


    /**
     * Filled from the argument bundle. initView returns before getData while this is still null,
     * so getData and the presenter requests can read its id without a check.
     */
    private Company company;
    /**
     * The three lists cache the last results received. Null means not received yet, and getData
     * requests only a statistic whose list is null.
     */
    private List<GenderOfEmployee> genderOfPartyMembers;
    private List<EducationOfEmployee> educationOfEmployees;
    private List<AgeOfEmployee> ageOfEmployees;

    /**
     * Captures the company as soon as arguments are supplied. The bundle is read without a null
     * check, so it must not be null here.
     */
    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        company = (Company) bundle.getSerializable("obj_argument");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_party_member;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Falls back to the stored arguments when the field was not filled by setArguments.
        // Without a company nothing is requested, and the texts and charts are left untouched.
        if (company == null) {
            company = (Company) getArguments().getSerializable("obj_argument");
            if (company == null) return;
        }

        // Set before any data arrives, so a chart with no data shows the no_data string.
        agePieChart.setNoDataText(getString(R.string.no_data));
        educationPieChart.setNoDataText(getString(R.string.no_data));

        if (companyNameView != null) {
            companyNameView.setText(company.getName());
        }

        getData();
    }

    /**
     * Nothing is requested or redrawn while the presenter is null. The three statistics are
     * independent, so their replies may arrive in any order.
     */
    private void getData() {
        if (presenter != null) {
            // A cached list is rendered again directly, so a repeat call redraws without sending
            // another request.
            if (ageOfEmployees == null) {
                presenter.getAgeStatisticOfPartyMember(company.getId());
            } else {
                onAgeResult(ageOfEmployees);
            }

            if (educationOfEmployees == null) {
                presenter.getEducationOfPartyMember(company.getId());
            } else {
                onEducationResult(educationOfEmployees);
            }

            if (genderOfPartyMembers == null) {
                presenter.getGenderStatisticOfPartyMember(company.getId());
            } else {
                // Only the list is cached, so the second argument is passed as null on this path.
                onGenderResult(genderOfPartyMembers, null);
            }
        }
    }

    /**
     * Stores the list before the empty check, so an empty reply still counts as received and is
     * not requested again. Only the first element is shown, and the total is the sum of its three
     * counts: for example, male 5, female 3 and others 1 gives 9.
     */
    void onGenderResult(List<GenderOfEmployee> genderInfo, GenderOfEmployee
            genderOfPartyMemberInfo) {
        this.genderOfPartyMembers = genderInfo;

        if (genderInfo.isEmpty()){
            return;
        }

        GenderOfEmployee firstGender = genderInfo.get(0);

        maleNumView.setText(getResources().getString(R.string.male_index, firstGender.getMale()));
        femaleNumView.setText(getResources().getString(R.string.female_index, firstGender.getFemale()));
        otherNumView.setText(getString(R.string.other_gender_index, firstGender.getOthers()));
        numMemberOfPartyView.setText(getString(R.string.people_index, (firstGender.getFemale() + firstGender.getMale() +
                firstGender.getOthers())));
    }

    /**
     * Caches the list first, then draws only its first element. An empty list leaves the chart
     * showing its no-data text.
     */
    void onEducationResult(List<EducationOfEmployee> educationInfo) {
        this.educationOfEmployees = educationInfo;
        if (educationInfo.isEmpty()) return;

        initEducationPieChart(educationInfo.get(0));
    }

    /**
     * Same pattern as onEducationResult, for the age chart.
     */
    void onAgeResult(List<AgeOfEmployee> ageInfo) {
        this.ageOfEmployees = ageInfo;
        if (ageInfo.isEmpty()) return;

        initAgePieChart(ageInfo.get(0));
    }

    /**
     * Builds five slices in a fixed order: doctorate, master, bachelor, below bachelor, other.
     * Colours are applied by slice index, so reordering the entries changes the colour each
     * category gets.
     */
    private void initEducationPieChart(EducationOfEmployee educationOfEmployee) {
        List<PieEntry> pieEntries = new ArrayList<>();

        int doctorNum = educationOfEmployee.getDoctorNum(); //博士人员数量
        int graduateNum = educationOfEmployee.getGraduateNum();//硕士人员数量
        int undegraduateNum = educationOfEmployee.getUndegraduateNum();//本科人员数量
        int belowUngraduateNum = educationOfEmployee.getBelowUngraduateNum();//本科以下人员数量
        int educationOthers = educationOfEmployee.getEducationOthers();//其他人员数量

        pieEntries.add(new XPieEntry(doctorNum, "博士"));
        pieEntries.add(new XPieEntry(graduateNum, "硕士"));
        pieEntries.add(new XPieEntry(undegraduateNum, "本科"));
        pieEntries.add(new XPieEntry(belowUngraduateNum, "本科以下"));
        pieEntries.add(new XPieEntry(educationOthers, "其他"));

        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        // Values are drawn outside the slices, and entry labels are switched off further down.
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
        pieDataSet.setSliceSpace(3);
        PieData data = new PieData(pieDataSet);
        data.setDrawValues(true);
        // With setUsePercentValues on, the chart turns the counts into shares of the total before
        // PeoplePercentFormatter formats them. The formatter is given the chart it serves.
        data.setValueFormatter(new PeoplePercentFormatter(educationPieChart));

        // The custom renderer replaces the library's default pie renderer. It is installed again
        // on every rebuild, before setData.
        educationPieChart.setRenderer(new XPieChartRenderer(educationPieChart, educationPieChart.getAnimator(), educationPieChart.getViewPortHandler()));
        educationPieChart.setRotationAngle(45f);
        educationPieChart.setDescription(null);
        educationPieChart.setUsePercentValues(true);
        educationPieChart.setDrawEntryLabels(false);
        educationPieChart.setData(data);
        educationPieChart.setRotationEnabled(false);
        // setData alone does not redraw, so invalidate is needed to show the new slices.
        educationPieChart.invalidate();
    }

    /**
     * Same setup as the education chart, but with six age bands and colours from
     * ChartUtils.getColors. A band with a zero count still adds an entry.
     */
    private void initAgePieChart(AgeOfEmployee ageOfEmployee) {
        List<PieEntry> pieEntries = new ArrayList<>();

        int ageBelow20 = ageOfEmployee.getAgeBelow20();//20岁以下
        int ageBetween20And30 = ageOfEmployee.getAgeBetween20And30();//20~30岁
        int ageBetween30And40 = ageOfEmployee.getAgeBetween30And40();//30~40岁
        int ageBetween40And50 = ageOfEmployee.getAgeBetween40And50();//40~50岁
        int ageUp50 = ageOfEmployee.getAgeUp50();//50岁以上
        int rangeOthers = ageOfEmployee.getRangeOthers();//其他

        pieEntries.add(new XPieEntry(ageBelow20, "20岁以下"));
        pieEntries.add(new XPieEntry(ageBetween20And30, "20~30岁"));
        pieEntries.add(new XPieEntry(ageBetween30And40, "30~40岁"));
        pieEntries.add(new XPieEntry(ageBetween40And50, "40~50岁"));
        pieEntries.add(new XPieEntry(ageUp50, "50岁以上"));
        pieEntries.add(new XPieEntry(rangeOthers, "其他"));

        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setColors(ChartUtils.getColors());
        pieDataSet.setSliceSpace(3);
        PieData data = new PieData(pieDataSet);
        data.setDrawValues(true);
        data.setValueFormatter(new PeoplePercentFormatter(agePieChart));

        agePieChart.setRenderer(new XPieChartRenderer(agePieChart, agePieChart.getAnimator(), agePieChart.getViewPortHandler()));
        agePieChart.setRotationAngle(45f);
        agePieChart.setDescription(null);
        agePieChart.setUsePercentValues(true);
        agePieChart.setDrawEntryLabels(false);
        agePieChart.setData(data);
        agePieChart.setRotationEnabled(false);
        agePieChart.invalidate();
    }
}
