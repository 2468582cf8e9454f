/*
 * Shows a project's company name, industry, main business, business scope and introduction in five
 * text views. The project arrives as the "obj_argument" serializable argument. Both the first
 * resume and every setArguments call read it and then run initProjectInfo. initProjectInfo fills
 * the views only when a project is present and the views are bound.
 */
package com.elvalio.digitalgh.function.project;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.elvalio.common.base.BaseFragment;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Project;

public class CompanyInfoFragment extends BaseFragment {

    @BindView(R.id.name)
    TextView nameView;
    @BindView(R.id.industry)
    TextView industryView;
    @BindView(R.id.main_business)
    TextView mainBusinessView;
    @BindView(R.id.business_scope)
    TextView businessScopeView;
    @BindView(R.id.introduction)
    TextView introductionView;

    /**
     * Latest project read from the arguments, or null when none was given.
     */
    private Project project;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs once the views are bound, so it shows a project whose arguments were set before the
     * view existed. With no arguments, the views keep their layout text.
     */
    @Override
    protected void onFirstResume() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            project = (Project) bundle.getSerializable("obj_argument");
            initProjectInfo();
        }
    }

    /**
     * Also fills the views immediately once they are bound; before that, the first resume does.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // Null arguments clear project, so the initProjectInfo call that follows returns early and
        // the views keep what they showed.
        project = args == null ? null : (Project) args.getSerializable("obj_argument");
        initProjectInfo();
    }

    private void initProjectInfo() {
        // No project or no views yet means the views stay as they are.
        if (project == null || nameView == null) {
            return;
        }
        String name = project.getCompanyName();
        String industry = project.getIndustry();
        String mainBusiness = project.getMainBusiness();
        String businessScope = project.getExperienceScope();
        String introduction = project.getCompanyIntroduction();

        // TextView shows a null getter result as empty text.
        nameView.setText(name);
        industryView.setText(industry);
        mainBusinessView.setText(mainBusiness);
        businessScopeView.setText(businessScope);
        introductionView.setText(introduction);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_project_company;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }
}
