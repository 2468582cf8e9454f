/*
 * Tests the performance assessment screen. setUp waits for the bar chart's data. The tests then
 * read the year label, a table row found by company name, and the chart's data sets. Filtering to
 * one company leaves one entry in each of the four sets, which shows there is one set per quarter
 * and one entry per company.
 */
package com.elvalio.digitalgh.function.performance;

import static com.elvalio.digitalgh.TestSupport.click;
import static com.elvalio.digitalgh.TestSupport.clickText;
import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.popup;
import static com.elvalio.digitalgh.TestSupport.tableRow;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.elvalio.digitalgh.R;
import com.github.mikephil.charting.charts.BarChart;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PerformanceAssessmentTest {

    private PerformanceAssessmentActivity activity;
    private BarChart chart;

    @Before
    public void setUp() {
        login("admin");
        activity = Robolectric.buildActivity(PerformanceAssessmentActivity.class).setup().get();
        chart = activity.findViewById(R.id.barChart);
        waitUntil(() -> chart.getData() != null);
    }

    // The latest year from the server (2019) is chosen; each company's quarters fill the table and the chart
    @Test
    public void showsQuarterFiguresOfTheLatestYear() {
        // The latest year is selected by default. A table row holds the company name followed by
        // its four quarterly values.
        assertEquals("2019年", ((TextView) activity.findViewById(R.id.year)).getText().toString());
        assertEquals(Arrays.asList("星河控股集团", "24900.00", "29400.00", "30500.00", "34600.00"),
                tableRow(activity.findViewById(R.id.production_operations), "星河控股集团"));
        // Four data sets, one per quarter, each with one entry per company.
        assertEquals(4, chart.getData().getDataSetCount());
        assertEquals(4, chart.getData().getDataSetByIndex(0).getEntryCount());
    }

    // The chosen year goes as years, the chosen companies as companyIds
    @Test
    public void yearAndCompanyFiltersChangeTheFigures() {
        click(activity.findViewById(R.id.year));
        clickText(popup(), "2018");
        // 2018 has figures for two companies only, so each set shrinks to two entries.
        waitUntil(() -> chart.getData() != null && chart.getData().getDataSetByIndex(0).getEntryCount() == 2);
        assertEquals("2018年", ((TextView) activity.findViewById(R.id.year)).getText().toString());

        click(activity.findViewById(R.id.company));
        // The company filter applies on top of the 2018 year. With one company left, set 0 and set
        // 3 hold its first- and fourth-quarter values, 8500 and 12300.
        clickText(popup(), "远帆数码科技集团");
        clickText(popup(), "确定");
        waitUntil(() -> chart.getData().getDataSetByIndex(0).getEntryCount() == 1);
        assertEquals(8500f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);
        assertEquals(12300f, chart.getData().getDataSetByIndex(3).getEntryForIndex(0).getY(), 0);
    }
}
