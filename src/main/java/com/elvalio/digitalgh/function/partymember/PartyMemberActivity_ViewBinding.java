/*
 * Connects PartyMemberActivity's annotated fields to views in its layout: the filter controls, the
 * count labels, the bar and pie charts for age, sex and education, and the age and education
 * containers. The company list and more-select layouts both forward clicks to the same onClick
 * method. Each lookup fails with an exception naming the field if the view is missing or of the
 * wrong type. unbind clears every field, detaches both listeners, and may run only once.
 */
package com.elvalio.digitalgh.function.partymember;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.elvalio.digitalgh.R;

public class PartyMemberActivity_ViewBinding implements Unbinder {
  private PartyMemberActivity target;

  /**
   * Holds the company list layout so that unbind can remove its click listener.
   */
  private View view2131296274;

  /**
   * Holds the more-select layout so that unbind can remove its click listener.
   */
  private View view2131296365;

  public PartyMemberActivity_ViewBinding(PartyMemberActivity target) {
    // The decor view is used as the root, so every bound id must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public PartyMemberActivity_ViewBinding(final PartyMemberActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no cast, so the field's type only needs to accept a View.
    target.filterLayout = Utils.findRequiredView(source, R.id.filter_layout, "field 'filterLayout'");
    target.companyArrowView = Utils.findRequiredViewAsType(source, R.id.company_arrow, "field 'companyArrowView'", ImageView.class);
    target.companyView = Utils.findRequiredViewAsType(source, R.id.company, "field 'companyView'", TextView.class);
    // This view is both a field and a click target, so it is found once and then cast, rather than
    // looked up twice.
    view = Utils.findRequiredView(source, R.id.companies_layout, "field 'companiesLayout' and method 'onClick'");
    target.companiesLayout = Utils.castView(view, R.id.companies_layout, "field 'companiesLayout'", LinearLayout.class);
    view2131296274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable layouts call this same method; onClick receives the clicked view, which
        // is how the two can be told apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_select_layout, "field 'moreSelectLayout' and method 'onClick'");
    target.moreSelectLayout = Utils.castView(view, R.id.more_select_layout, "field 'moreSelectLayout'", LinearLayout.class);
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moreSelectView = Utils.findRequiredViewAsType(source, R.id.more_select, "field 'moreSelectView'", TextView.class);
    target.moreSelectArrowiew = Utils.findRequiredViewAsType(source, R.id.more_select_arrow, "field 'moreSelectArrowiew'", ImageView.class);
    target.numOfMemberView = Utils.findRequiredViewAsType(source, R.id.num_member_party, "field 'numOfMemberView'", TextView.class);
    target.maleNumView = Utils.findRequiredViewAsType(source, R.id.male_num, "field 'maleNumView'", TextView.class);
    target.femaleNumView = Utils.findRequiredViewAsType(source, R.id.female_num, "field 'femaleNumView'", TextView.class);
    target.genderOthers = Utils.findRequiredViewAsType(source, R.id.gender_others, "field 'genderOthers'", TextView.class);
    target.ageBarChart = Utils.findRequiredViewAsType(source, R.id.age_bar_chart, "field 'ageBarChart'", HorizontalBarChart.class);
    target.sexBarChart = Utils.findRequiredViewAsType(source, R.id.sex_bar_chart, "field 'sexBarChart'", HorizontalBarChart.class);
    target.educationBarChart = Utils.findRequiredViewAsType(source, R.id.education_bar_chart, "field 'educationBarChart'", HorizontalBarChart.class);
    target.agePieChart = Utils.findRequiredViewAsType(source, R.id.age_pie_chart, "field 'agePieChart'", PieChart.class);
    target.sexPieChart = Utils.findRequiredViewAsType(source, R.id.sex_pie_chart, "field 'sexPieChart'", PieChart.class);
    target.educationPieChart = Utils.findRequiredViewAsType(source, R.id.education_pie_chart, "field 'educationPieChart'", PieChart.class);
    // Like filterLayout, these containers are bound without a type check.
    target.ageLayoutView = Utils.findRequiredView(source, R.id.age_layout, "field 'ageLayoutView'");
    target.educationLayoutView = Utils.findRequiredView(source, R.id.education_layout, "field 'educationLayoutView'");
  }

  @Override
  public void unbind() {
    PartyMemberActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterLayout = null;
    target.companyArrowView = null;
    target.companyView = null;
    target.companiesLayout = null;
    target.moreSelectLayout = null;
    target.moreSelectView = null;
    target.moreSelectArrowiew = null;
    target.numOfMemberView = null;
    target.maleNumView = null;
    target.femaleNumView = null;
    target.genderOthers = null;
    target.ageBarChart = null;
    target.sexBarChart = null;
    target.educationBarChart = null;
    target.agePieChart = null;
    target.sexPieChart = null;
    target.educationPieChart = null;
    target.ageLayoutView = null;
    target.educationLayoutView = null;

    // Both listeners are removed, so the anonymous classes no longer keep a reference to the
    // activity.
    view2131296274.setOnClickListener(null);
    view2131296274 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
  }
}
