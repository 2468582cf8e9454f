/*
 * Looks up the views of an EmployeeSearchActivity by id and stores them in the activity's fields.
 * It also connects the three filter layouts (companies, political, more-select) to the activity's
 * onClick through debouncing listeners. The constructor does all the binding. unbind is expected
 * to run once afterwards: it clears the activity's fields and detaches the listeners, and a second
 * call throws. The three clickable layout views are also kept in this object, so unbind can still
 * reach them after the activity's fields are nulled.
 */
package com.elvalio.digitalgh.function.employee;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.common.widget.SearchEditView;
import com.elvalio.digitalgh.R;

public class EmployeeSearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private EmployeeSearchActivity target;

  /**
   * Same view as target.companiesLayout, held here so unbind can remove its click listener.
   */
  private View companiesLayoutRef;

  private View politicalLayoutRef;

  private View moreSelectLayoutRef;

  public EmployeeSearchActivity_ViewBinding(EmployeeSearchActivity target) {
    // Searches from the window's decor view, so every id below must exist somewhere in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public EmployeeSearchActivity_ViewBinding(final EmployeeSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from source or the view has the wrong
    // type, and the message names the field. A layout that drops one of these ids therefore fails
    // here, at bind time.
    target.searchEditView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchEditView'", SearchEditView.class);
    target.filterLayout = Utils.findRequiredView(source, R.id.filter_layout, "field 'filterLayout'");
    target.companyArrowView = Utils.findRequiredViewAsType(source, R.id.company_arrow, "field 'companyArrowView'", ImageView.class);
    target.companyView = Utils.findRequiredViewAsType(source, R.id.company, "field 'companyView'", TextView.class);
    // The view is fetched once, then used both for the field cast and for the click listener. The
    // message names both users, so a missing id points at either.
    view = Utils.findRequiredView(source, R.id.companies_layout, "field 'companiesLayout' and method 'onClick'");
    target.companiesLayout = Utils.castView(view, R.id.companies_layout, "field 'companiesLayout'", LinearLayout.class);
    companiesLayoutRef = view;
    // All three layouts call the same target.onClick, so the activity has to tell them apart by
    // the id of the clicked view p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.politicalView = Utils.findRequiredViewAsType(source, R.id.political, "field 'politicalView'", TextView.class);
    target.politicalArrowView = Utils.findRequiredViewAsType(source, R.id.political_arrow, "field 'politicalArrowView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.political_layout, "field 'politicalLayout' and method 'onClick'");
    target.politicalLayout = Utils.castView(view, R.id.political_layout, "field 'politicalLayout'", LinearLayout.class);
    politicalLayoutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_select_layout, "field 'moreSelectLayout' and method 'onClick'");
    target.moreSelectLayout = Utils.castView(view, R.id.more_select_layout, "field 'moreSelectLayout'", LinearLayout.class);
    moreSelectLayoutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moreSelectView = Utils.findRequiredViewAsType(source, R.id.more_select, "field 'moreSelectView'", TextView.class);
    target.moreSelectArrowiew = Utils.findRequiredViewAsType(source, R.id.more_select_arrow, "field 'moreSelectArrowiew'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmployeeSearchActivity target = this.target;
    // Only a previous unbind leaves target null, so a second call fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditView = null;
    target.filterLayout = null;
    target.companyArrowView = null;
    target.companyView = null;
    target.companiesLayout = null;
    target.politicalView = null;
    target.politicalArrowView = null;
    target.politicalLayout = null;
    target.moreSelectLayout = null;
    target.moreSelectView = null;
    target.moreSelectArrowiew = null;

    // Removing the listeners drops the views' references back to the activity, which the anonymous
    // listener classes hold.
    companiesLayoutRef.setOnClickListener(null);
    companiesLayoutRef = null;
    politicalLayoutRef.setOnClickListener(null);
    politicalLayoutRef = null;
    moreSelectLayoutRef.setOnClickListener(null);
    moreSelectLayoutRef = null;
  }
}
