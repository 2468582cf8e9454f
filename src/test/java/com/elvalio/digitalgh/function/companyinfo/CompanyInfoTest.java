/*
 * Robolectric tests of the company list and of the company detail screen with its tabs, each run
 * as a user logged in before the test. detail fetches a company from the real API, passes it in
 * the intent under obj_argument, and waits for the summary fragment to be added. tab taps a tab
 * view; each test then polls until chart data, a row count or a text shows that the server's
 * answer has been applied. The assertion helpers compare bar charts set by set and pie charts
 * slice by slice. layout forces a RecyclerView through measure and layout so that its rows exist
 * as child views.
 */
package com.elvalio.digitalgh.function.companyinfo;

import com.elvalio.digitalgh.TestSupport;
import static com.elvalio.digitalgh.TestSupport.lastToast;
import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Company;
import com.elvalio.digitalgh.entities.UploadFile;
import com.elvalio.digitalgh.function.webview.TBSViewActivity;
import com.elvalio.digitalgh.network.RequestFactory;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompanyInfoTest {

    @Before
    public void setUp() {
        // Every screen here loads data that needs a session, so each test starts logged in.
        login("admin");
    }

    @Test
    public void companyListShowsCompaniesAndOpensDetail() {
        CompanyListActivity list = Robolectric.buildActivity(CompanyListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // An adapter count of four marks the first page as loaded.
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        // The RecyclerView creates no child views until it is measured and laid out, so getChildAt
        // depends on this call.
        layout(rows);
        assertEquals("星河控股集团", text(rows.getChildAt(0), R.id.name));
        assertEquals("济南市高新区舜华路2000号", text(rows.getChildAt(1), R.id.address));

        TestSupport.click(rows.getChildAt(1));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CompanyDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row's Company travels in the intent; the second row holds company 61.
        assertEquals(61, ((Company) next.getSerializableExtra("obj_argument")).getId());
    }

    // A later page is appended (page 2, empty here, keeps the 4 rows), page 1 again replaces them (not 8)
    @Test
    public void laterPagesAppendAndRefreshReplaces() {
        CompanyListActivity list = Robolectric.buildActivity(CompanyListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        CompanyListActivity.CompanySwipeRefreshFragment fragment = (CompanyListActivity.CompanySwipeRefreshFragment)
                list.getSupportFragmentManager().findFragmentById(R.id.swipe_refresh);
        SwipeRefreshLayout swipe = fragment.requireView().findViewById(R.id.swipe_refresh);
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);

        // Refreshing is set by hand before each load, and the test waits for it to be cleared,
        // which marks that load as handled.
        swipe.setRefreshing(true);
        fragment.onLoadMore();
        waitUntil(() -> !swipe.isRefreshing());
        assertEquals(4, rows.getAdapter().getItemCount());

        swipe.setRefreshing(true);
        fragment.onRefresh();
        waitUntil(() -> !swipe.isRefreshing());
        assertEquals(4, rows.getAdapter().getItemCount());
    }

    @Test
    public void detailShowsSummaryContactAndProperty() {
        // Company 61 supplies the summary, contact and property tabs.
        CompanyDetailActivity detail = detail(61);
        assertEquals("远帆数码科技集团", ((TextView) detail.findViewById(R.id.activity_title)).getText().toString());
        // The introduction view exists only once the summary content has been inflated, so its
        // presence shows the detail has arrived.
        waitUntil(() -> detail.findViewById(R.id.introduction) != null);
        assertEquals("远帆数码科技集团专注于数字化产品研发与系统集成服务。", text(detail, R.id.introduction));
        assertEquals("济南市高新区舜华路2000号", text(detail, R.id.address));

        tab(detail, R.id.contact);
        assertEquals("0531-88880061", text(detail, R.id.company_tel));
        assertEquals("hr@yuanfan.example", text(detail, R.id.company_email));

        tab(detail, R.id.property_info);
        assertEquals("星河控股集团", text(detail, R.id.shareholder));
        // The capital is shown with its unit attached and the ratio with a percent sign.
        assertEquals("20000万元", text(detail, R.id.contribution_amount));
        assertEquals("80%", text(detail, R.id.stock_ratio));
        assertEquals("控股", text(detail, R.id.ownership_structure));
        assertEquals("2019-09-02", text(detail, R.id.business_modify_time));
    }

    @Test
    public void structureTabShowsDepartments() {
        CompanyDetailActivity detail = detail(61);
        tab(detail, R.id.construct);
        RecyclerView tree = detail.findViewById(R.id.structure_list);
        // The department list is filled from the server; two items mean it has loaded.
        waitUntil(() -> tree.getAdapter().getItemCount() == 2);
        layout(tree);
        assertEquals(View.VISIBLE, tree.getVisibility());
        // When departments are present, the empty placeholder is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.empty_layout).getVisibility());
        assertEquals("研发中心", text(tree.getChildAt(0), R.id.name_view));
        assertEquals("市场部", text(tree.getChildAt(1), R.id.name_view));
    }

    // The four 2019 sums of company 1, its two report files, a tap opens the reader
    @Test
    public void financialTabChartsFiguresAndListsReports() {
        CompanyDetailActivity detail = detail(1);
        tab(detail, R.id.financial_analysis);
        BarChart chart = detail.findViewById(R.id.bar_chart);
        ViewGroup files = detail.findViewById(R.id.reportings);
        // The chart and the report list are both filled from the server, so the wait covers each
        // of them before any value is checked.
        waitUntil(() -> chart.getData() != null && files.getChildCount() == 2);
        // The chart has four data sets, one per sum, and each holds a single bar.
        assertBars(chart, 119400, 17770, 13315, 11990);
        assertEquals("xinghe-2019-operation.pdf", ((TextView) files.getChildAt(0)).getText().toString());
        assertEquals("xinghe-2018-operation.pdf", ((TextView) files.getChildAt(1)).getText().toString());

        // Tapping a report opens the reader, with the chosen file passed in the intent.
        TestSupport.click(files.getChildAt(0));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(TBSViewActivity.class.getName(), next.getComponent().getClassName());
        UploadFile file = (UploadFile) next.getSerializableExtra("obj_argument");
        assertEquals("xinghe-2019-operation.pdf", file.getFileName());
        assertTrue(file.getUrl().endsWith("/report/xinghe-2019-operation.pdf"));
    }

    // One row per report url; without write permission a tap only asks for it; no reports, no file section
    @Test
    public void reportsAreListedOncePerUrlAndNeedWritePermission() {
        CompanyDetailActivity detail = detail(62);
        tab(detail, R.id.financial_analysis);
        ViewGroup files = detail.findViewById(R.id.reportings);
        // The wait ends at the first row; the next line then requires that exactly one row is
        // present.
        waitUntil(() -> files.getChildCount() > 0);
        assertEquals(1, files.getChildCount());
        assertEquals("build-2019-operation.pdf", ((TextView) files.getChildAt(0)).getText().toString());

        // Permission is removed only after the list has loaded, so the change affects only the
        // tap.
        denyWritePermission();
        TestSupport.click(files.getChildAt(0));
        assertEquals("请开启存储权限", lastToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        // Company 63 has no reports; its bar chart receiving data shows the tab has loaded before
        // the file section is checked.
        CompanyDetailActivity none = detail(63);
        tab(none, R.id.financial_analysis);
        waitUntil(() -> ((BarChart) none.findViewById(R.id.bar_chart)).getData() != null);
        assertEquals(View.GONE, none.findViewById(R.id.file_layout).getVisibility());
    }

    // Company 1 has 2 men and 2 women aged 26, 29, 44, 52, one with a master's and three with bachelor's degrees
    @Test
    public void employeeTabCountsAndCharts() {
        CompanyDetailActivity detail = detail(1);
        tab(detail, R.id.employee_info);
        PieChart age = detail.findViewById(R.id.age_pie_chart), education = detail.findViewById(R.id.education_pie_chart);
        // Both pies and the total count are filled separately, so the wait covers all three.
        waitUntil(() -> age.getData() != null && education.getData() != null && text(detail, R.id.num_employee).length() > 0);
        assertEquals("男：2", text(detail, R.id.male_num));
        assertEquals("女：2", text(detail, R.id.female_num));
        assertEquals("其他：0", text(detail, R.id.others_num));
        assertEquals("4人", text(detail, R.id.num_employee));
        // There are six age bands: ages 26 and 29 fall in the second, 44 in the fourth and 52 in
        // the fifth.
        assertSlices(age, 0, 2, 0, 1, 1, 0);
        // There are five education slices: the master's degree falls in the second and the three
        // bachelor's degrees in the third.
        assertSlices(education, 0, 1, 3, 0, 0);
    }

    // The 2019 quarters of company 1 and its performance report
    @Test
    public void performanceTabChartsQuartersAndListsReports() {
        CompanyDetailActivity detail = detail(1);
        tab(detail, R.id.performance_assessment);
        BarChart chart = detail.findViewById(R.id.barChart);
        ViewGroup files = detail.findViewById(R.id.reportings);
        waitUntil(() -> chart.getData() != null && files.getChildCount() == 1);
        // The chart has four data sets, one per quarter, in order.
        assertBars(chart, 24900, 29400, 30500, 34600);
        assertEquals("xinghe-2019-performance.pdf", ((TextView) files.getChildAt(0)).getText().toString());
    }

    // Company 1's party members are two men (26, 52) and one woman (44): one master's, two bachelor's
    @Test
    public void partyMemberTabCountsAndCharts() {
        CompanyDetailActivity detail = detail(1);
        tab(detail, R.id.party_member_info);
        PieChart age = detail.findViewById(R.id.age_pie_chart), education = detail.findViewById(R.id.education_pie_chart);
        waitUntil(() -> age.getData() != null && education.getData() != null && text(detail, R.id.num_member_party).length() > 0);
        assertEquals("男：2", text(detail, R.id.male_num));
        assertEquals("女：1", text(detail, R.id.female_num));
        assertEquals("3人", text(detail, R.id.num_member_party));
        // These are the same age bands as the employee tab: 26 in the second, 44 in the fourth and
        // 52 in the fifth, one member each.
        assertSlices(age, 0, 1, 0, 1, 1, 0);
        assertSlices(education, 0, 1, 2, 0, 0);
    }

    private static CompanyDetailActivity detail(int id) {
        // Fetches the company synchronously, so the screen receives a full Company object in its
        // intent.
        Company company = RequestFactory.getCompanyApi().getCompanyDetail(id).blockingFirst().getData();
        Intent intent = new Intent().putExtra("obj_argument", company);
        CompanyDetailActivity detail = Robolectric.buildActivity(CompanyDetailActivity.class, intent).setup().get();
        // the summary tab replaces the content once the detail arrives: let it land before another tab is chosen
        waitUntil(() -> detail.getSupportFragmentManager().findFragmentById(R.id.content) != null);
        return detail;
    }

    private static void tab(Activity activity, int id) {
        TestSupport.click(activity.findViewById(id));
        // The condition is already true, so this returns as soon as waitUntil first checks it.
        waitUntil(() -> true);
    }

    /** Robolectric grants every permission the manifest requests to the app itself; dropping the request denies it. */
    private static void denyWritePermission() {
        PackageInfo info = shadowOf(App.getAppContext().getPackageManager()).getInternalMutablePackageInfo(App.getAppContext().getPackageName());
        // Nulls each matching entry in place instead of shrinking the array, so the length and the
        // other requested permissions stay as they were.
        for (int i = 0; i < info.requestedPermissions.length; i++) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(info.requestedPermissions[i])) {
                info.requestedPermissions[i] = null;
            }
        }
    }

    private static void assertBars(BarChart chart, float... values) {
        ChartData<?> data = chart.getData();
        assertEquals(values.length, data.getDataSetCount());
        for (int i = 0; i < values.length; i++) {
            // Each data set holds one bar, so index 0 is its only entry; values must match within
            // 0.01.
            assertEquals(values[i], data.getDataSetByIndex(i).getEntryForIndex(0).getY(), 0.01f);
        }
    }

    private static void assertSlices(PieChart chart, float... values) {
        // A pie has a single data set; its slice count must match before each slice's value is
        // compared.
        assertEquals(values.length, chart.getData().getDataSetByIndex(0).getEntryCount());
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY(), 0.01f);
        }
    }

    private static void layout(View view) {
        // EXACTLY specs force a 480 by 800 size whatever the view's layout params say.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * This overload reads a TextView inside a list row rather than from the activity.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
