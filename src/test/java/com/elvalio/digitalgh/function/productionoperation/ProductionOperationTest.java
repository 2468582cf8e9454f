/*
 * Tests the production and operation screen with the clockHeldAt(15) rule around each test. setUp
 * takes year from LocalDate.now() so the expected labels follow the current year. Table rows are
 * read by company name through tableRow, and the chart through its first data set. The filter test
 * chains its steps, so each expectation includes the filters set before it.
 */
package com.elvalio.digitalgh.function.productionoperation;

import static com.elvalio.digitalgh.TestSupport.click;
import static com.elvalio.digitalgh.TestSupport.clockHeldAt;
import static com.elvalio.digitalgh.TestSupport.clickText;
import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.popup;
import static com.elvalio.digitalgh.TestSupport.tableRow;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.elvalio.digitalgh.R;
import com.github.mikephil.charting.charts.BarChart;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductionOperationTest {

    @Rule
    public final TestRule afternoon = clockHeldAt(15);
    private int year;
    private ProductionOperationActivity activity;
    private BarChart chart;

    @Before
    public void setUp() {
        login("admin");
        // Read at run time rather than fixed, so the labels and period strings below match
        // whatever year the test runs in.
        year = LocalDate.now().getYear();
        activity = Robolectric.buildActivity(ProductionOperationActivity.class).setup().get();
        chart = activity.findViewById(R.id.barChart);
        waitUntil(() -> chart.getData() != null);
    }

    // By default the current year, all months, current-month values: each company's sums in the table and the chart
    @Test
    public void showsFiguresPerCompanyInTableAndChart() {
        // By default the period is the whole current year, and the report-period column lists all
        // twelve months after the year.
        assertEquals("数据期间：" + year + "年全年", ((TextView) activity.findViewById(R.id.production_operation)).getText().toString());
        assertEquals(Arrays.asList("公司名称", "报告期", "营业总收入", "利润总额", "净利润", "归母净利润"),
                tableRow(activity.findViewById(R.id.production_operations), "公司名称"));
        assertEquals(Arrays.asList("星河控股集团", year + "/1,2,3,4,5,6,7,8,9,10,11,12", "119400.00", "17770.00", "13315.00", "11990.00"),
                tableRow(activity.findViewById(R.id.production_operations), "星河控股集团"));
        // Four company entries are in the first data set. Entry 3, 119400, equals that company's
        // total revenue in the table.
        assertEquals(4, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(119400f, chart.getData().getDataSetByIndex(0).getEntryForIndex(3).getY(), 0);
    }

    // The months go as "year/m,m,m", the indicator as type (2 = last year), the companies as companyIds
    @Test
    public void monthIndicatorAndCompanyFiltersChangeTheFigures() {
        // The first quarter narrows the period to months 1,2,3 and the revenue to 24900.00.
        click(activity.findViewById(R.id.month_layout));
        clickText(popup(), "第一季度");
        clickText(popup(), "确定");
        waitUntil(() -> row("星河控股集团").get(1).equals(year + "/1,2,3"));
        assertEquals("24900.00", row("星河控股集团").get(2));
        assertEquals("数据期间：" + year + "年第一季度", ((TextView) activity.findViewById(R.id.production_operation)).getText().toString());

        // Same-period-last-year keeps the months but moves the year back by one, giving year - 1
        // with 1,2,3 and revenue 22800.00.
        click(activity.findViewById(R.id.more_select_layout));
        clickText(popup(), "去年同期");
        clickText(popup(), "确定");
        waitUntil(() -> row("星河控股集团").get(1).equals((year - 1) + "/1,2,3"));
        assertEquals("22800.00", row("星河控股集团").get(2));

        click(activity.findViewById(R.id.companies_layout));
        // Picking one company leaves one entry per data set. 8500 is its revenue under the quarter
        // and last-year filters that are still active.
        clickText(popup(), "远帆数码科技集团");
        clickText(popup(), "确定");
        waitUntil(() -> chart.getData().getDataSetByIndex(0).getEntryCount() == 1);
        assertEquals(8500f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);
    }

    /**
     * Shortcut for tableRow on the production_operations table; it returns the cells of the row
     * for the given company.
     */
    private java.util.List<String> row(String company) {
        return tableRow(activity.findViewById(R.id.production_operations), company);
    }
}
