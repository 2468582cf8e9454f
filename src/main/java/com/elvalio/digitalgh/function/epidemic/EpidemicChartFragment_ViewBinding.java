/*
 * Binds the pie chart and export button of an EpidemicChartFragment from its root view, and routes
 * debounced export clicks to the fragment's onClick. unbind clears both fields and the listener,
 * and throws if called a second time.
 */
package com.elvalio.digitalgh.function.epidemic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.elvalio.digitalgh.R;

public class EpidemicChartFragment_ViewBinding implements Unbinder {
  private EpidemicChartFragment target;

  /**
   * Held so unbind can detach the listener after the fragment's field has been cleared.
   */
  private View exportDataRef;

  public EpidemicChartFragment_ViewBinding(final EpidemicChartFragment target, View source) {
    this.target = target;

    View view;
    // Throws if pm_pie_chart is missing from source or isn't a PieChart.
    target.pmPieChart = Utils.findRequiredViewAsType(source, R.id.pm_pie_chart, "field 'pmPieChart'", PieChart.class);
    view = Utils.findRequiredView(source, R.id.export_data, "field 'exportDataView' and method 'onClick'");
    target.exportDataView = Utils.castView(view, R.id.export_data, "field 'exportDataView'", TextView.class);
    exportDataRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EpidemicChartFragment target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pmPieChart = null;
    target.exportDataView = null;

    exportDataRef.setOnClickListener(null);
    exportDataRef = null;
  }
}
