/*
 * Robolectric tests of the project detail screen. Each test fetches the first project of page 1
 * from the project API and starts ProjectDetailActivity with it as the "project" extra. It then
 * waits until the header views and the company and milestone fragments are filled from server
 * answers. The second test recreates the activity before reading anything, so the fragments it
 * checks belong to the new instance and its fragment manager.
 */
package com.elvalio.digitalgh.function.project;

import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Project;
import com.elvalio.digitalgh.network.RequestFactory;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProjectDetailTest {

    // A project as the list hands it on; the header, the company tab and the milestones tab are filled from the server
    @Test
    public void showsHeaderCompanyAndMilestones() {
        login("admin");
        // blockingFirst waits for the Observable's first item, so the listed project is in hand
        // before the activity starts. The request uses an empty query map and page 1, and takes
        // row 0.
        Project listed = RequestFactory.getProjectApi().getProject(new HashMap<>(), 1).blockingFirst().getData().getRows().get(0);
        ProjectDetailActivity a = Robolectric.buildActivity(ProjectDetailActivity.class,
                new Intent(App.getAppContext(), ProjectDetailActivity.class).putExtra("project", listed)).setup().get();
        // Only the budget is polled. The other header texts are asserted at once, so they are
        // expected to be filled by the time the budget shows its value.
        waitUntil(() -> text(a.findViewById(R.id.project_budget_view)).equals("8500000"));
        assertEquals("智慧园区一期建设", text(a.findViewById(R.id.project_company_view)));
        assertEquals("信息传输、软件和信息技术服务业", text(a.findViewById(R.id.project_industry_view)));
        assertEquals("建设园区物联网平台与综合管理中心", text(a.findViewById(R.id.project_content_view)));
        assertEquals("新建", text(a.findViewById(R.id.project_type_view)));
        assertEquals("0531-88880061", text(a.findViewById(R.id.project_tel_view)));

        // Both fragments are found by type among the activity's fragments. findFirst().get()
        // throws NoSuchElementException if no such fragment has been created yet.
        View company = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CompanyInfoFragment).findFirst().get().getView();
        ViewGroup milestones = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MilestoneFragment).findFirst().get()
                .getView().findViewById(R.id.content);
        assertEquals("远帆数码科技集团", text(company.findViewById(R.id.name)));
        assertEquals("信息传输、软件和信息技术服务业", text(company.findViewById(R.id.industry)));
        assertEquals("智慧城市、园区信息化", text(company.findViewById(R.id.business_scope)));
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The milestone rows are awaited only after the second tab is selected. The content
        // layout's children are the rows, three here; the first row's name and the third row's
        // time are checked.
        waitUntil(() -> milestones.getChildCount() == 3);
        assertEquals("项目立项", text(milestones.getChildAt(0).findViewById(R.id.name)));
        assertEquals("2019-11-30", text(milestones.getChildAt(2).findViewById(R.id.time)));
    }

    // A screen recreated (turned) before the server answers fills the tabs that its pager restored
    @Test
    public void recreatedScreenFillsItsRestoredTabs() {
        login("admin");
        Project listed = RequestFactory.getProjectApi().getProject(new HashMap<>(), 1).blockingFirst().getData().getRows().get(0);
        // recreate() destroys the set-up activity and builds a new instance, so screen.get() below
        // returns the new activity, not the one setup() made.
        ActivityController<ProjectDetailActivity> screen = Robolectric.buildActivity(ProjectDetailActivity.class,
                new Intent(App.getAppContext(), ProjectDetailActivity.class).putExtra("project", listed)).setup().recreate();
        ProjectDetailActivity a = screen.get();
        View company = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CompanyInfoFragment).findFirst().get().getView();
        // There is no header wait in this test, so the company name is the first thing polled. It
        // never matches if the restored fragment's view is not filled.
        waitUntil(() -> text(company.findViewById(R.id.name)).equals("远帆数码科技集团"));
        ViewGroup milestones = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MilestoneFragment).findFirst().get()
                .getView().findViewById(R.id.content);
        waitUntil(() -> milestones.getChildCount() == 3);
    }

    /**
     * The cast is unchecked: a view that is not a TextView throws ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
