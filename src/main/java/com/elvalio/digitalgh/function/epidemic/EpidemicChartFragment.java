/*
 * Shows today's health-status counts as a three-slice pie chart, and forwards the export button to
 * an EpidemicInsightView once one is set. initView asks the presenter for today's data with type
 * 1. The presenter answers through onHealthStatusResuolt with a map. That map becomes healthy,
 * infected and other slices, drawn with a custom renderer and a percent formatter.
 */
package com.elvalio.digitalgh.function.epidemic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.widget.PeoplePercentFormatter;
import com.elvalio.digitalgh.widget.piechart.XPieChartRenderer;
import com.elvalio.digitalgh.widget.piechart.XPieEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 每日统计
 */
public class EpidemicChartFragment extends EpidemicChartView {

  @BindView(R.id.pm_pie_chart)
  PieChart pmPieChart;
  @BindView(R.id.export_data)
  TextView exportDataView;

  private EpidemicInsightView insightView;

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_epidemic_chart;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    pmPieChart.setNoDataText(getString(R.string.no_data));

    // Today's date as year-month-day, using the device's default time zone.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    String currentDate = simpleDateFormat.format(Calendar.getInstance().getTime());
    presenter.getHealthStatusData(currentDate, 1);
  }

  public void setInsightView(EpidemicInsightView insightView) {
    this.insightView = insightView;
  }

  @OnClick({R.id.export_data})
  public void onClick(View view) {
    if (view.getId() == R.id.export_data) {
      // Export clicks do nothing until setInsightView has been called.
      if (insightView != null) {
        insightView.startExportData();
      }
    }
  }

  @Override
  void onHealthStatusResuolt(Map healthStatusInfoMap) {
    // A null or empty map leaves the chart untouched, so it keeps the no-data text if it never
    // received data.
    if (healthStatusInfoMap == null || healthStatusInfoMap.isEmpty()) return;

    List<PieEntry> entries = new ArrayList<>();
    final String normalHealth = "健康";
    final String sickHealth = "感染";
    final String others = "其他";

    // The map must hold Integer values under healthy, infected and others. A missing key makes the
    // unboxing cast throw.
    int healthySize = (int) healthStatusInfoMap.get("healthy");
    int infected = (int) healthStatusInfoMap.get("infected");
    int manageSize = (int) healthStatusInfoMap.get("others");
    entries.add(new XPieEntry(healthySize, normalHealth));
    entries.add(new XPieEntry(infected, sickHealth));
    entries.add(new XPieEntry(manageSize, others));

    PieDataSet dataSet = new PieDataSet(entries, "");
    dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

    dataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);

    dataSet.setSliceSpace(3f);

    PieData data = new PieData(dataSet);

    data.setDrawValues(true);
    data.setValueFormatter(new PeoplePercentFormatter(pmPieChart));
    XPieChartRenderer renderer =
        new XPieChartRenderer(pmPieChart, pmPieChart.getAnimator(), pmPieChart.getViewPortHandler());
    pmPieChart.setRenderer(renderer);
    pmPieChart.setRotationAngle(45);
    pmPieChart.setDescription(null);
    // The chart turns each value into its share of the total before formatting, e.g. counts 6, 3
    // and 1 become 60, 30 and 10 percent.
    pmPieChart.setUsePercentValues(true);
    pmPieChart.setDrawEntryLabels(false);
    pmPieChart.setData(data);
    pmPieChart.setRotationEnabled(false);

    // setData and the setters don't redraw by themselves; invalidate draws the new data with the
    // new renderer.
    pmPieChart.invalidate();
  }
}
