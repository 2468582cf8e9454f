/*
 * Fills the fragment's annotated view fields by looking up each id in the inflated view, and
 * clears them again on unbind.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.elvalio.digitalgh.R;

public class EmployeeInfoFragment_ViewBinding implements Unbinder {
  private EmployeeInfoFragment target;

  /**
   * Each lookup is required, so a missing id or a view of the wrong type fails with a message
   * naming the field.
   */
  public EmployeeInfoFragment_ViewBinding(EmployeeInfoFragment target, View source) {
    this.target = target;

    target.maleView = Utils.findRequiredViewAsType(source, R.id.male_num, "field 'maleView'", TextView.class);
    target.femaleView = Utils.findRequiredViewAsType(source, R.id.female_num, "field 'femaleView'", TextView.class);
    target.othersNumView = Utils.findRequiredViewAsType(source, R.id.others_num, "field 'othersNumView'", TextView.class);
    target.employeeView = Utils.findRequiredViewAsType(source, R.id.num_employee, "field 'employeeView'", TextView.class);
    target.companyNameView = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyNameView'", TextView.class);
    target.educationPieChart = Utils.findRequiredViewAsType(source, R.id.education_pie_chart, "field 'educationPieChart'", PieChart.class);
    target.agePieChart = Utils.findRequiredViewAsType(source, R.id.age_pie_chart, "field 'agePieChart'", PieChart.class);
  }

  @Override
  public void unbind() {
    EmployeeInfoFragment target = this.target;
    // unbind may run only once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the whole binding drops every reference to the
    // fragment and its views.
    this.target = null;

    target.maleView = null;
    target.femaleView = null;
    target.othersNumView = null;
    target.employeeView = null;
    target.companyNameView = null;
    target.educationPieChart = null;
    target.agePieChart = null;
  }
}
