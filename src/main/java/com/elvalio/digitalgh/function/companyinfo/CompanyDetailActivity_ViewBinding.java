/*
 * Wires up CompanyDetailActivity's eight tab labels. For each id it finds the view under a root,
 * checks that it is a TextView and stores it in the activity's field. It then attaches a click
 * listener that calls exchangeContent with the clicked view. Each view is also kept in a field of
 * this class so unbind can detach the listener; unbind reverses all of this and can run only once.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class CompanyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private CompanyDetailActivity target;

  /**
   * This and the seven fields below keep the clickable views so their listeners can be removed in
   * unbind.
   */
  private View view7f090099;

  private View view7f09009c;

  private View view7f0900ec;

  private View view7f0900cd;

  private View view7f0901a7;

  private View view7f09018c;

  private View view7f090187;

  private View view7f09009d;

  /**
   * Binds against the activity window's decor view, so every id is searched in the whole window.
   */
  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run after the layout is set. Each lookup throws an exception naming the field when the id
   * is not found or the view is not a TextView.
   */
  public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.company_summary, "field 'companySummaryView' and method 'exchangeContent'");
    target.companySummaryView = Utils.castView(view, R.id.company_summary, "field 'companySummaryView'", TextView.class);
    view7f090099 = view;
    // The debouncing listener drops further clicks, on any debouncing listener, until the main
    // thread has run its posted re-enable, so a quick double tap does not run exchangeContent
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exchangeContent(v);
      }
    });
    // The remaining seven blocks repeat the same steps; all of them route to exchangeContent,
    // which tells the tabs apart by view id.
    view = Utils.findRequiredView(source, R.id.construct, "field 'constructView' and method 'exchangeContent'");
    target.constructView = Utils.castView(view, R.id.construct, "field 'constructView'", TextView.class);
    view7f09009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exchangeContent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.financial_analysis, "field 'financialAnalysisView' and method 'exchangeContent'");
    target.financialAnalysisView = Utils.castView(view, R.id.financial_analysis, "field 'financialAnalysisView'", TextView.class);
    view7f0900ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exchangeContent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.employee_info, "field 'employeeInfoView' and method 'exchangeContent'");
    target.employeeInfoView = Utils.castView(view, R.id.employee_info, "field 'employeeInfoView'", TextView.class);
    view7f0900cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exchangeContent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.property_info, "field 'propertyInfoView' and method 'exchangeContent'");
    target.propertyInfoView = Utils.castView(view, R.id.property_info, "field 'propertyInfoView'", TextView.class);
    view7f0901a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exchangeContent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.performance_assessment, "field 'performanceAssessmentView' and method 'exchangeContent'");
    target.performanceAssessmentView = Utils.castView(view, R.id.performance_assessment, "field 'performanceAssessmentView'", TextView.class);
    view7f09018c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exchangeContent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.party_member_info, "field 'partyMemberInfoView' and method 'exchangeContent'");
    target.partyMemberInfoView = Utils.castView(view, R.id.party_member_info, "field 'partyMemberInfoView'", TextView.class);
    view7f090187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exchangeContent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact, "field 'contactView' and method 'exchangeContent'");
    target.contactView = Utils.castView(view, R.id.contact, "field 'contactView'", TextView.class);
    view7f09009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exchangeContent(v);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyDetailActivity target = this.target;
    // A second unbind finds target already null and throws, since the fields below would already
    // be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released; code that touches these fields
    // after unbind meets null.
    target.companySummaryView = null;
    target.constructView = null;
    target.financialAnalysisView = null;
    target.employeeInfoView = null;
    target.propertyInfoView = null;
    target.performanceAssessmentView = null;
    target.partyMemberInfoView = null;
    target.contactView = null;

    // Removing each listener drops its reference to the activity, which would otherwise stay
    // reachable through the view.
    view7f090099.setOnClickListener(null);
    view7f090099 = null;
    view7f09009c.setOnClickListener(null);
    view7f09009c = null;
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
    view7f09018c.setOnClickListener(null);
    view7f09018c = null;
    view7f090187.setOnClickListener(null);
    view7f090187 = null;
    view7f09009d.setOnClickListener(null);
    view7f09009d = null;
  }
}
