/*
 * Assigns views found in a view tree to EmployeeInfoActivity's fields, sends clicks on three of
 * them to the activity's onClick, and undoes all of it in unbind. The constructor looks up each
 * view by id, failing if a required one is absent or of the wrong type, and writes it straight
 * into the target's fields. The three clickable views are also kept in this object's own fields,
 * so unbind can still remove their listeners after it has nulled the target's references. unbind
 * may be called once; a second call throws.
 */
package com.elvalio.digitalgh.function.employee;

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

public class EmployeeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the bindings as already
   * released.
   */
  private EmployeeInfoActivity target;

  /**
   * These three views carry click listeners, so their references are kept here as well as in the
   * target; unbind needs them to remove the listeners after the target's fields are nulled.
   */
  private View companiesLayoutView;

  private View moreSelectLayoutView;

  private View subTitleView;

  public EmployeeInfoActivity_ViewBinding(EmployeeInfoActivity target) {
    // Binds against the activity's whole window decor view, so any id in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public EmployeeInfoActivity_ViewBinding(final EmployeeInfoActivity target, View source) {
    this.target = target;

    View view;
    target.filterLayout = Utils.findRequiredView(source, R.id.filter_layout, "field 'filterLayout'");
    target.companyArrowView = Utils.findRequiredViewAsType(source, R.id.company_arrow, "field 'companyArrowView'", ImageView.class);
    target.companyView = Utils.findRequiredViewAsType(source, R.id.company, "field 'companyView'", TextView.class);
    // The view is found once as a plain View and then cast, so the same reference serves as both
    // the field value and the click source; the description string names both for the error
    // message.
    view = Utils.findRequiredView(source, R.id.companies_layout, "field 'companiesLayout' and method 'onClick'");
    target.companiesLayout = Utils.castView(view, R.id.companies_layout, "field 'companiesLayout'", LinearLayout.class);
    companiesLayoutView = view;
    // The debouncing listener filters repeated clicks in quick succession; the clicks it passes go
    // to onClick, which tells the three sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_select_layout, "field 'moreSelectLayout' and method 'onClick'");
    target.moreSelectLayout = Utils.castView(view, R.id.more_select_layout, "field 'moreSelectLayout'", LinearLayout.class);
    moreSelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moreSelectView = Utils.findRequiredViewAsType(source, R.id.more_select, "field 'moreSelectView'", TextView.class);
    target.moreSelectArrowiew = Utils.findRequiredViewAsType(source, R.id.more_select_arrow, "field 'moreSelectArrowiew'", ImageView.class);
    target.maleNumView = Utils.findRequiredViewAsType(source, R.id.male_num, "field 'maleNumView'", TextView.class);
    target.femaleNumView = Utils.findRequiredViewAsType(source, R.id.female_num, "field 'femaleNumView'", TextView.class);
    target.genderOthers = Utils.findRequiredViewAsType(source, R.id.gender_others, "field 'genderOthers'", TextView.class);
    target.ageBarChart = Utils.findRequiredViewAsType(source, R.id.age_bar_chart, "field 'ageBarChart'", HorizontalBarChart.class);
    target.sexBarChart = Utils.findRequiredViewAsType(source, R.id.sex_bar_chart, "field 'sexBarChart'", HorizontalBarChart.class);
    target.educationBarChart = Utils.findRequiredViewAsType(source, R.id.education_bar_chart, "field 'educationBarChart'", HorizontalBarChart.class);
    target.agePieChart = Utils.findRequiredViewAsType(source, R.id.age_pie_chart, "field 'agePieChart'", PieChart.class);
    target.sexPieChart = Utils.findRequiredViewAsType(source, R.id.sex_pie_chart, "field 'sexPieChart'", PieChart.class);
    target.educationPieChart = Utils.findRequiredViewAsType(source, R.id.education_pie_chart, "field 'educationPieChart'", PieChart.class);
    target.educationLayoutView = Utils.findRequiredView(source, R.id.education_layout, "field 'educationLayoutView'");
    target.ageLayoutView = Utils.findRequiredView(source, R.id.age_layout, "field 'ageLayoutView'");
    target.numPeopleView = Utils.findRequiredViewAsType(source, R.id.num_employee, "field 'numPeopleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sub_title, "field 'subTitleView' and method 'onClick'");
    target.subTitleView = Utils.castView(view, R.id.sub_title, "field 'subTitleView'", TextView.class);
    subTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmployeeInfoActivity target = this.target;
    // Checked before anything is cleared, so a second unbind fails at once instead of working on a
    // null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared up front so the binding counts as released from here on.
    this.target = null;

    target.filterLayout = null;
    target.companyArrowView = null;
    target.companyView = null;
    target.companiesLayout = null;
    target.moreSelectLayout = null;
    target.moreSelectView = null;
    target.moreSelectArrowiew = null;
    target.maleNumView = null;
    target.femaleNumView = null;
    target.genderOthers = null;
    target.ageBarChart = null;
    target.sexBarChart = null;
    target.educationBarChart = null;
    target.agePieChart = null;
    target.sexPieChart = null;
    target.educationPieChart = null;
    target.educationLayoutView = null;
    target.ageLayoutView = null;
    target.numPeopleView = null;
    target.subTitleView = null;

    // Listeners are removed after the target's fields are nulled, because these copies are now the
    // only references left to the clickable views.
    companiesLayoutView.setOnClickListener(null);
    companiesLayoutView = null;
    moreSelectLayoutView.setOnClickListener(null);
    moreSelectLayoutView = null;
    subTitleView.setOnClickListener(null);
    subTitleView = null;
  }
}
