/*
 * Robolectric tests for the employee statistics screen and the employee search screen, all run as
 * the admin account against the seeded data. The statistics test reads the totals and sums each
 * bar chart's entries with TestSupport.sum, then narrows the data by company through a popup and
 * rotates to landscape. The search tests count adapter items after each page load or filter
 * change. They wait with waitUntil because results arrive asynchronously.
 */
package com.elvalio.digitalgh.function.employee;

import static com.elvalio.digitalgh.TestSupport.click;
import static com.elvalio.digitalgh.TestSupport.clickText;
import static com.elvalio.digitalgh.TestSupport.layout;
import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.popup;
import static com.elvalio.digitalgh.TestSupport.startedFrom;
import static com.elvalio.digitalgh.TestSupport.sum;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.digitalgh.R;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EmployeeTest {

    @Before
    public void setUp() {
        // Every expected count below assumes the admin account's view of the employees.
        login("admin");
    }

    // All 14 employees (8 men, 6 women), counted per company in the age and education charts;
    // the company filter narrows them, landscape hides the filters, the sub-title opens the employee search
    @Test
    public void employeeStatisticsShowTotalsAndChartsAndOpenSearch() {
        // The controller is kept so that a configuration change can later be applied to this same
        // activity.
        ActivityController<EmployeeInfoActivity> controller = Robolectric.buildActivity(EmployeeInfoActivity.class).setup();
        EmployeeInfoActivity a = controller.get();
        BarChart age = a.findViewById(R.id.age_bar_chart), education = a.findViewById(R.id.education_bar_chart);
        // The total and the two charts load separately, so the test waits for all three before
        // reading any of them.
        waitUntil(() -> text(a.findViewById(R.id.num_employee)).equals("14人") && age.getData() != null && education.getData() != null);
        assertEquals("8", text(a.findViewById(R.id.male_num)));
        assertEquals("6", text(a.findViewById(R.id.female_num)));
        // The age chart's first data set has 4 entries, one per age band.
        assertEquals(4, age.getData().getDataSetByIndex(0).getEntryCount());
        // Each chart's entries add up to 14, the head count, so each employee is counted in
        // exactly one bar; the delta of 0 demands an exact match.
        assertEquals(14f, sum(age.getData()), 0);
        assertEquals(14f, sum(education.getData()), 0);
        assertEquals(14f, sum(((BarChart) a.findViewById(R.id.sex_bar_chart)).getData()), 0);

        // The company filter applies only after the popup's confirm button. Afterwards 4 employees
        // remain, all in one age band, with education entries summing to 4.
        click(a.findViewById(R.id.companies_layout));
        clickText(popup(), "星河控股集团");
        clickText(popup(), "确定");
        waitUntil(() -> text(a.findViewById(R.id.num_employee)).equals("4人") && age.getData().getDataSetByIndex(0).getEntryCount() == 1
                && sum(education.getData()) == 4f);

        // The +land qualifier switches to landscape, and configurationChange pushes the new
        // configuration into the running activity, which then hides the filter bar.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertEquals(View.GONE, a.findViewById(R.id.filter_layout).getVisibility());

        click(a.findViewById(R.id.sub_title));
        assertEquals(EmployeeSearchActivity.class.getName(), startedFrom(a));
    }

    // The first page holds 10 people with name, company and position; loading more appends the other 4
    @Test
    public void searchListsEmployeesPageByPage() {
        EmployeeSearchActivity a = Robolectric.buildActivity(EmployeeSearchActivity.class).setup().get();
        RecyclerView rows = a.findViewById(R.id.recycler_view);
        // The first page holds 10 of the 14 employees.
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        // layout forces a layout pass; without it the RecyclerView has no child views for
        // getChildAt to return.
        layout(rows);
        assertEquals("王建国", text(rows.getChildAt(0).findViewById(R.id.name)));
        assertEquals("星河控股集团", text(rows.getChildAt(0).findViewById(R.id.company)));
        assertEquals("董事长", text(rows.getChildAt(0).findViewById(R.id.position)));

        ((EmployeeSearchActivity.EmployeeResultFragment) a.getSupportFragmentManager().findFragmentById(R.id.content)).onLoadMore();
        waitUntil(() -> rows.getAdapter().getItemCount() == 14);
    }

    // Company, political status, education/age and name are sent as filters; "all" and reset drop them
    @Test
    public void searchFiltersNarrowAndWiden() {
        EmployeeSearchActivity a = Robolectric.buildActivity(EmployeeSearchActivity.class).setup().get();
        RecyclerView rows = a.findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);

        // Filters stack: the company filter cuts 10 rows to 4, party status cuts them to 2, and
        // the age band cuts them to 1.
        click(a.findViewById(R.id.companies_layout));
        clickText(popup(), "远帆数码科技集团");
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        click(a.findViewById(R.id.political_layout));
        clickText(popup(), "中国共产党正式党员");
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        click(a.findViewById(R.id.more_select_layout));
        clickText(popup(), "30-40岁");
        clickText(popup(), "确定");
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("孙丽", text(layout(rows).getChildAt(0).findViewById(R.id.name)));

        // Choosing all for party status drops only that filter. Company plus age band gives 2
        // rows, and adding the education option brings it back to 1.
        click(a.findViewById(R.id.political_layout));
        clickText(popup(), "全部");
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        click(a.findViewById(R.id.more_select_layout));
        clickText(popup(), "本科");
        clickText(popup(), "确定");
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);

        // Reset clears the options in the more-select popup, leaving the company filter alone at 4
        // rows. All companies then brings back the full first page of 10.
        click(a.findViewById(R.id.more_select_layout));
        clickText(popup(), "重置");
        clickText(popup(), "确定");
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        click(a.findViewById(R.id.companies_layout));
        clickText(popup(), "全部公司");
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        EditText name = a.findViewById(R.id.editText);
        // The name filter is sent only on the search editor action. One character matches 2
        // employees.
        name.setText("周");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

}
