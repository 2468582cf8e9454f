/*
 * Shows one company's details as eight tabs. Each tab is a TextView; clicking it swaps the
 * matching fragment into R.id.content and marks only that tab as selected. The Company arrives
 * through the intent under "obj_argument", and init reads it, titles the toolbar and asks the
 * presenter for the full detail. onCompanyDetail later shows the summary tab with that fetched
 * result. The other seven tabs are built on their first click from the intent's Company and then
 * kept in fields, so each later click reuses the same fragment instance.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Company;
import com.elvalio.digitalgh.utils.ActivityUtils;

public class CompanyDetailActivity extends CompanyDetailView {
    /**
     * Company passed in by the caller; seven of the eight tabs receive this one, not the fetched
     * detail.
     */
    private Company company;

    /**
     * Summary tab fragment; rebuilt in onCompanyDetail with the fetched Company as its argument.
     */
    private Fragment companySummaryFragment;
    /**
     * This and the fields below stay null until their tab is first clicked, then hold the fragment
     * for reuse.
     */
    private Fragment companyConstructFragtment;
    private Fragment companyFinancialAnalysisFragment;
    private Fragment companyEmployeeFragment;
    private Fragment companyPropertyFragment;
    private Fragment companyPerformanceFragment;
    private Fragment partyMemberFragment;
    private Fragment contactUsFragment;
    /**
     * The fragment most recently handed to replaceFragment.
     */
    private Fragment currentFragment;

    /**
     * The eight tab labels below are injected by CompanyDetailActivity_ViewBinding. Their ids are
     * also the cases in exchangeContent, and their selected state shows which tab is open.
     */
    @BindView(R.id.company_summary)
    TextView companySummaryView;
    @BindView(R.id.construct)
    TextView constructView;
    @BindView(R.id.financial_analysis)
    TextView financialAnalysisView;
    @BindView(R.id.employee_info)
    TextView employeeInfoView;
    @BindView(R.id.property_info)
    TextView propertyInfoView;
    @BindView(R.id.performance_assessment)
    TextView performanceAssessmentView;
    @BindView(R.id.party_member_info)
    TextView partyMemberInfoView;
    @BindView(R.id.contact)
    TextView contactView;


    /**
     * Opens the detail screen for a company; with a null context or company it returns and starts
     * nothing. The company travels as a Serializable extra under the same "obj_argument" key that
     * init reads back, so the two keys must stay equal.
     */
    public static void startActivity(Context context, Company company){
        if(context == null || company == null){
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("obj_argument", company);

        ActivityUtils.startActivity(context, CompanyDetailActivity.class, bundle);
    }

    @Override
    protected void init() {
        // A missing or wrong-keyed extra yields null, and the screen closes at once instead of
        // running with no company.
        company = (Company) getIntent().getSerializableExtra("obj_argument");
        if (company == null) {
            finish();
            return;
        }

        initClosableToolbar();
        initToolbarTitle(company.getName());

        // The reply is handled in onCompanyDetail; until then no tab content is shown unless a tab
        // is clicked.
        presenter.getCompanyDetail(company.getId());
        // Gives the summary tab a fragment, with no arguments, for clicks that come before
        // onCompanyDetail replaces it.
        companySummaryFragment = new CompanyBasicInfoFragment();
    }

    @Override
    void onCompanyDetail(Company result) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj_argument", result);

        companySummaryFragment = new CompanyBasicInfoFragment();
        companySummaryFragment.setArguments(bundle);
        replaceFragment(R.id.content, companySummaryFragment);
        companySummaryView.setSelected(true);
        contactView.setSelected(false);
        constructView.setSelected(false);
        financialAnalysisView.setSelected(false);
        employeeInfoView.setSelected(false);
        propertyInfoView.setSelected(false);
        performanceAssessmentView.setSelected(false);
        partyMemberInfoView.setSelected(false);
    }

    @OnClick({R.id.company_summary, R.id.construct, R.id.financial_analysis, R.id.employee_info,
            R.id.property_info, R.id.performance_assessment, R.id.party_member_info, R.id.contact})
    public void exchangeContent(View view) {
        // The bundle is attached only when a fragment is first created; a cached fragment keeps
        // the arguments it was built with.
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj_argument", company);
        Fragment fragment = null;
        switch (view.getId()) {
            case R.id.company_summary:
                // Not created here: this fragment comes from init or onCompanyDetail and is taken
                // as is.
                fragment = companySummaryFragment;
                companySummaryView.setSelected(true);
                contactView.setSelected(false);
                constructView.setSelected(false);
                financialAnalysisView.setSelected(false);
                employeeInfoView.setSelected(false);
                propertyInfoView.setSelected(false);
                performanceAssessmentView.setSelected(false);
                partyMemberInfoView.setSelected(false);
                break;
            case R.id.construct:
                // Example: the first construct click builds the fragment with the intent's
                // Company; a second click skips this block and shows the same instance.
                if (companyConstructFragtment == null) {
                    companyConstructFragtment = new CompanyStructureFragment();
                    companyConstructFragtment.setArguments(bundle);
                }
                fragment = companyConstructFragtment;
                companySummaryView.setSelected(false);
                contactView.setSelected(false);
                constructView.setSelected(true);
                financialAnalysisView.setSelected(false);
                employeeInfoView.setSelected(false);
                propertyInfoView.setSelected(false);
                performanceAssessmentView.setSelected(false);
                partyMemberInfoView.setSelected(false);
                break;
            case R.id.contact:
                if (contactUsFragment == null) {
                    contactUsFragment = new ContactUsFragment();
                    contactUsFragment.setArguments(bundle);
                }
                fragment = contactUsFragment;
                companySummaryView.setSelected(false);
                contactView.setSelected(true);
                constructView.setSelected(false);
                financialAnalysisView.setSelected(false);
                employeeInfoView.setSelected(false);
                propertyInfoView.setSelected(false);
                performanceAssessmentView.setSelected(false);
                partyMemberInfoView.setSelected(false);
                break;
            case R.id.employee_info:
                if (companyEmployeeFragment == null) {
                    companyEmployeeFragment = new EmployeeInfoFragment();
                    companyEmployeeFragment.setArguments(bundle);
                }
                fragment = companyEmployeeFragment;
                companySummaryView.setSelected(false);
                contactView.setSelected(false);
                constructView.setSelected(false);
                financialAnalysisView.setSelected(false);
                employeeInfoView.setSelected(true);
                propertyInfoView.setSelected(false);
                performanceAssessmentView.setSelected(false);
                partyMemberInfoView.setSelected(false);
                break;
            case R.id.financial_analysis:
                if (companyFinancialAnalysisFragment == null) {
                    companyFinancialAnalysisFragment = new FinancialAnalysisFragment();
                    companyFinancialAnalysisFragment.setArguments(bundle);
                }
                fragment = companyFinancialAnalysisFragment;
                companySummaryView.setSelected(false);
                contactView.setSelected(false);
                constructView.setSelected(false);
                financialAnalysisView.setSelected(true);
                employeeInfoView.setSelected(false);
                propertyInfoView.setSelected(false);
                performanceAssessmentView.setSelected(false);
                partyMemberInfoView.setSelected(false);
                break;
            case R.id.party_member_info:
                if (partyMemberFragment == null) {
                    partyMemberFragment = new PartyMemberInfoFragment();
                    partyMemberFragment.setArguments(bundle);
                }
                fragment = partyMemberFragment;
                companySummaryView.setSelected(false);
                contactView.setSelected(false);
                constructView.setSelected(false);
                financialAnalysisView.setSelected(false);
                employeeInfoView.setSelected(false);
                propertyInfoView.setSelected(false);
                performanceAssessmentView.setSelected(false);
                partyMemberInfoView.setSelected(true);
                break;
            case R.id.performance_assessment:
                if (companyPerformanceFragment == null) {
                    companyPerformanceFragment = new PerformanceAssessmentFragment();
                    companyPerformanceFragment.setArguments(bundle);
                }
                fragment = companyPerformanceFragment;
                companySummaryView.setSelected(false);
                contactView.setSelected(false);
                constructView.setSelected(false);
                financialAnalysisView.setSelected(false);
                employeeInfoView.setSelected(false);
                propertyInfoView.setSelected(false);
                performanceAssessmentView.setSelected(true);
                partyMemberInfoView.setSelected(false);
                break;
            case R.id.property_info:
                if (companyPropertyFragment == null) {
                    companyPropertyFragment = new PropertyInfoFragment();
                    companyPropertyFragment.setArguments(bundle);
                }
                fragment = companyPropertyFragment;
                companySummaryView.setSelected(false);
                contactView.setSelected(false);
                constructView.setSelected(false);
                financialAnalysisView.setSelected(false);
                employeeInfoView.setSelected(false);
                propertyInfoView.setSelected(true);
                performanceAssessmentView.setSelected(false);
                partyMemberInfoView.setSelected(false);
                break;
            default:
                ;
        }

        if (fragment != null) {
            replaceFragment(R.id.content, fragment);
        }
    }

    /**
     * Swaps fragment into container res, replacing whatever fragment is there, and records it as
     * current; a null fragment is ignored. commit() schedules the transaction to run later on the
     * main thread rather than at once.
     */
    private void replaceFragment(int res, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .replace(res, fragment)
                .commit();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_company_detail;
    }
}
