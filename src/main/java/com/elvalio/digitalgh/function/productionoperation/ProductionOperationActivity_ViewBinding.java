/*
 * Connects ProductionOperationActivity to its layout. The constructor looks up each required view
 * by id and stores it in the activity's fields. It also hooks the companies, month and more-select
 * layouts to the activity's single onClick. unbind reverses this by nulling every field and
 * detaching the three click listeners, and it works only once per binding.
 */
package com.elvalio.digitalgh.function.productionoperation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.elvalio.digitalgh.R;

public class ProductionOperationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ProductionOperationActivity target;

  /**
   * Holds the companies layout so unbind can remove the click listener set on it.
   */
  private View view7f09008e;

  /**
   * Holds the month layout for the same listener removal in unbind.
   */
  private View view7f09013d;

  /**
   * Holds the more-select layout for the same listener removal in unbind.
   */
  private View view7f090145;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public ProductionOperationActivity_ViewBinding(ProductionOperationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of another class makes construction throw,
   * with the quoted field description in the message.
   */
  @UiThread
  public ProductionOperationActivity_ViewBinding(final ProductionOperationActivity target,
      View source) {
    this.target = target;

    View view;
    // Kept as a plain View because no type check is requested for this field.
    target.filterLayout = Utils.findRequiredView(source, R.id.filter_layout, "field 'filterLayout'");
    target.companyArrowView = Utils.findRequiredViewAsType(source, R.id.company_arrow, "field 'companyArrowView'", ImageView.class);
    target.companyView = Utils.findRequiredViewAsType(source, R.id.company, "field 'companyView'", TextView.class);
    // Looked up once as a generic View so the same object can be cast into the field and also be
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.companies_layout, "field 'companiesLayout' and method 'onClick'");
    target.companiesLayout = Utils.castView(view, R.id.companies_layout, "field 'companiesLayout'", LinearLayout.class);
    view7f09008e = view;
    // The three clickable layouts all forward to the same onClick, which gets the clicked view to
    // tell them apart. The debouncing listener drops repeat taps that arrive before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.monthArrowView = Utils.findRequiredViewAsType(source, R.id.month_arrow, "field 'monthArrowView'", ImageView.class);
    target.monthView = Utils.findRequiredViewAsType(source, R.id.month, "field 'monthView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.month_layout, "field 'monthLayout' and method 'onClick'");
    target.monthLayout = Utils.castView(view, R.id.month_layout, "field 'monthLayout'", LinearLayout.class);
    view7f09013d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_select_layout, "field 'moreSelectLayout' and method 'onClick'");
    target.moreSelectLayout = Utils.castView(view, R.id.more_select_layout, "field 'moreSelectLayout'", LinearLayout.class);
    view7f090145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.moreSelectView = Utils.findRequiredViewAsType(source, R.id.more_select, "field 'moreSelectView'", TextView.class);
    target.moreSelectArrowiew = Utils.findRequiredViewAsType(source, R.id.more_select_arrow, "field 'moreSelectArrowiew'", ImageView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", HorizontalBarChart.class);
    target.productionOperationView = Utils.findRequiredViewAsType(source, R.id.production_operations, "field 'productionOperationView'", ScrollablePanel.class);
    target.productionOperationTipView = Utils.findRequiredViewAsType(source, R.id.production_operation, "field 'productionOperationTipView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionOperationActivity target = this.target;
    // Only the first call does anything; a later call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterLayout = null;
    target.companyArrowView = null;
    target.companyView = null;
    target.companiesLayout = null;
    target.monthArrowView = null;
    target.monthView = null;
    target.monthLayout = null;
    target.moreSelectLayout = null;
    target.moreSelectView = null;
    target.moreSelectArrowiew = null;
    target.barChart = null;
    target.productionOperationView = null;
    target.productionOperationTipView = null;

    // Removing each listener drops the anonymous listener, and with it the view's reference to the
    // activity.
    view7f09008e.setOnClickListener(null);
    view7f09008e = null;
    view7f09013d.setOnClickListener(null);
    view7f09013d = null;
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
  }
}
