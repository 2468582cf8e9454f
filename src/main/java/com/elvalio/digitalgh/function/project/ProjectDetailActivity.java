/*
 * Shows one project's details: header text views plus a tab pager with a company-info tab and a
 * milestone tab. init reads the Project from the intent, attaches the pager adapter, starts the
 * detail and milestone requests, and gives the adapter the two fragments. When the detail arrives,
 * onProjectDetail merges it into the intent's project, fills the header and passes the project to
 * CompanyInfoFragment. onProjectMilestone passes the milestone list to MilestoneFragment. Both
 * hand data over as the "obj_argument" bundle entry.
 */
package com.elvalio.digitalgh.function.project;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Project;
import com.elvalio.digitalgh.entities.ProjectMilestone;
import com.elvalio.digitalgh.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目详情
 */

public class ProjectDetailActivity extends ProjectDetailView {

    /**
     * Intent extra key, written by startActivity and read back in init.
     */
    private final static String ARGUMENT_PROJECT = "project";

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.project_company_view)
    TextView projectNameView;
    @BindView(R.id.project_industry_view)
    TextView industryView;
    @BindView(R.id.project_content_view)
    TextView contentView;
    @BindView(R.id.project_budget_view)
    TextView budgetView;
    @BindView(R.id.project_tel_view)
    TextView telView;
    @BindView(R.id.project_type_view)
    TextView typeView;
    @BindView(R.id.page_content)
    ViewPager viewPager;

    private Project project;
    private ProjectFragmentAdapter projectFragmentAdapter;
    /**
     * Both fragments are created up front so the network callbacks can pass them arguments at any
     * time; a recreated activity takes the ones its pager restored instead.
     */
    private MilestoneFragment milestoneFragment = new MilestoneFragment();
    private CompanyInfoFragment companyInfoFragment = new CompanyInfoFragment();

    /**
     * Packs the project under ARGUMENT_PROJECT so init can read it back with getSerializableExtra.
     */
    public static void startActivity(Context context, Project project) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_PROJECT, project);
        ActivityUtils.startActivity(context, ProjectDetailActivity.class, bundle);
    }

    @Override
    protected void init() {
        initClosableToolbar();
        // init dereferences this project straight away, so the intent must carry one.
        project = (Project) getIntent().getSerializableExtra(ARGUMENT_PROJECT);
        initToolbarTitle(project.getProjectName());
        projectFragmentAdapter = new ProjectFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(projectFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);

        presenter.getProjectDetail(project.getProjectId());
        presenter.getProjectMilestone(project.getProjectCode());

        // Fragments are matched by type, and fragments of any other type are ignored.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CompanyInfoFragment) companyInfoFragment = (CompanyInfoFragment) fragment;
            if (fragment instanceof MilestoneFragment) milestoneFragment = (MilestoneFragment) fragment;
        }
        // List order fixes tab positions: company info at 0 and milestones at 1.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(companyInfoFragment);
        fragments.add(milestoneFragment);
        projectFragmentAdapter.setFragments(fragments);
    }

    /**
     * Copies fields onto the intent's project instead of replacing it, so values not copied here
     * keep what the intent supplied. For example, typeView shows the intent project's type.
     */
    @Override
    void onProjectDetail(Project project) {
        this.project.setProjectName(project.getProjectName());
        this.project.setIndustry(project.getIndustry());
        this.project.setProfile(project.getProfile());
        this.project.setCompanyName(project.getCompanyName());
        this.project.setBudget(project.getBudget());
        this.project.setTel(project.getTel());
        this.project.setMainBusiness(project.getMainBusiness());
        this.project.setExperienceScope(project.getExperienceScope());
        this.project.setCompanyProfile(project.getCompanyProfile());
        this.project.setCompanyIntroduction(project.getCompanyIntroduction());

        String industry = this.project.getIndustry();
        String profile = this.project.getProfile();
        String budget = this.project.getBudget();
        String type = this.project.getType();
        String tel = this.project.getTel();

        projectNameView.setText(this.project.getProjectName());
        industryView.setText(industry);
        contentView.setText(profile);
        budgetView.setText(budget);
        typeView.setText(type);
        telView.setText(tel);

        // The fragment gets the merged project. It refreshes at once if its views are bound, and
        // otherwise on its first resume.
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj_argument", this.project);
        companyInfoFragment.setArguments(bundle);
    }

    /**
     * Uses the same key as CompanyInfoFragment. MilestoneFragment rebuilds its rows now if its
     * layout is bound, or else on its next resume.
     */
    @Override
    void onProjectMilestone(ArrayList<ProjectMilestone> milestoneList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj_argument", milestoneList);
        milestoneFragment.setArguments(bundle);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_project_detail;
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed. So
     * MilestoneFragment's rebuild in onResume runs when its tab becomes current.
     */
    class ProjectFragmentAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments = new ArrayList<>();

        public ProjectFragmentAdapter(FragmentManager fm) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        /**
         * Appends rather than replaces, then refreshes the pager; a null list is ignored.
         */
        public void setFragments(List<Fragment> newFragments) {
            if (newFragments == null) {
                return;
            }
            fragments.addAll(newFragments);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Any fragment other than CompanyInfoFragment gets the milestone title. With the list
         * built in init, position 0 is the company tab and position 1 is the milestone tab.
         */
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            Fragment fragment = fragments.get(position);
            if (fragment instanceof CompanyInfoFragment) {
                return getString(R.string.project_detail_company);
            } else {
                return getString(R.string.project_detail_milestone);
            }
        }
    }
}
