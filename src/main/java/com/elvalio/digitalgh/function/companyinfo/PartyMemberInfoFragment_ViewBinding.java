/*
 * Connects PartyMemberInfoFragment's view fields to the views of an inflated layout and clears
 * them again. The constructor looks up each id under source. unbind may run only once per binding,
 * and afterwards the fragment's view fields are null.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.elvalio.digitalgh.R;

public class PartyMemberInfoFragment_ViewBinding implements Unbinder {
  private PartyMemberInfoFragment target;

  public PartyMemberInfoFragment_ViewBinding(PartyMemberInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type. The layout and the field types must therefore match.
    target.companyNameView = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyNameView'", TextView.class);
    target.numMemberOfPartyView = Utils.findRequiredViewAsType(source, R.id.num_member_party, "field 'numMemberOfPartyView'", TextView.class);
    target.maleNumView = Utils.findRequiredViewAsType(source, R.id.male_num, "field 'maleNumView'", TextView.class);
    target.femaleNumView = Utils.findRequiredViewAsType(source, R.id.female_num, "field 'femaleNumView'", TextView.class);
    target.otherNumView = Utils.findRequiredViewAsType(source, R.id.others_num, "field 'otherNumView'", TextView.class);
    target.educationPieChart = Utils.findRequiredViewAsType(source, R.id.education_pie_chart, "field 'educationPieChart'", PieChart.class);
    target.agePieChart = Utils.findRequiredViewAsType(source, R.id.age_pie_chart, "field 'agePieChart'", PieChart.class);
  }

  @Override
  public void unbind() {
    PartyMemberInfoFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views. Fragment code that runs
    // after this must cope with null views.
    target.companyNameView = null;
    target.numMemberOfPartyView = null;
    target.maleNumView = null;
    target.femaleNumView = null;
    target.otherNumView = null;
    target.educationPieChart = null;
    target.agePieChart = null;
  }
}
