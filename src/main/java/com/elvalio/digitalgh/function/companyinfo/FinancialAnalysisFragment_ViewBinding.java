/*
 * Fills the fragment's chart and layout fields from the inflated view, and clears them again on
 * unbind.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.elvalio.digitalgh.R;

public class FinancialAnalysisFragment_ViewBinding implements Unbinder {
  private FinancialAnalysisFragment target;

  /**
   * Each lookup is required, so a missing id or a wrong view type fails with a message naming the
   * field.
   */
  public FinancialAnalysisFragment_ViewBinding(FinancialAnalysisFragment target, View source) {
    this.target = target;

    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", HorizontalBarChart.class);
    target.reportingsLayout = Utils.findRequiredViewAsType(source, R.id.reportings, "field 'reportingsLayout'", LinearLayout.class);
    target.fileLayout = Utils.findRequiredViewAsType(source, R.id.file_layout, "field 'fileLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FinancialAnalysisFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChart = null;
    target.reportingsLayout = null;
    target.fileLayout = null;
  }
}
