/*
 * Tests the project tab of MainActivity. setUp logs in, opens tab 1, takes the ProjectFragment's
 * view and waits for its first page of ten rows. One test reads the first card, opens its detail
 * and loads a second page through the inner list fragment. The other test drives the area,
 * industry, more-filters and name controls and checks the row count after each change. Filters add
 * to those already chosen, so every expected count depends on the steps before it.
 */
package com.elvalio.digitalgh.function.main.project;

import static com.elvalio.digitalgh.TestSupport.click;
import static com.elvalio.digitalgh.TestSupport.clickText;
import static com.elvalio.digitalgh.TestSupport.layout;
import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.popup;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Project;
import com.elvalio.digitalgh.function.main.MainActivity;
import com.elvalio.digitalgh.function.project.ProjectDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

    private MainActivity main;
    /**
     * Root view of ProjectFragment, which holds both the filter controls and the list.
     */
    private View page;
    private RecyclerView rows;

    @Before
    public void setUp() {
        login("admin");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(1);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ProjectFragment) page = f.getView();
        rows = page.findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
    }

    // J22: the project tab lists 10 cards (name, profile, industry icon), then appends the next page; a tap opens the detail
    @Test
    public void listsProjectsPageByPageAndOpensDetail() {
        View card = layout(rows).getChildAt(0);
        assertEquals("智慧园区一期建设", ((TextView) card.findViewById(R.id.name_view)).getText().toString());
        assertEquals("建设园区物联网平台与综合管理中心", ((TextView) card.findViewById(R.id.summary_view)).getText().toString());
        // The industry icon is checked by the resource id its drawable was created from.
        assertEquals(R.drawable.icon_industry_xxjsrjfwy, shadowOf(((ImageView) card.findViewById(R.id.img_view)).getDrawable()).getCreatedFromResId());

        click(card);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail receives the whole Project as a serializable extra.
        assertEquals("2019001", ((Project) next.getSerializableExtra("project")).getProjectCode());

        // The list is the child fragment in ProjectFragment's content container. Calling
        // onLoadMore directly fetches the next page, taking the rows from 10 to 12.
        ProjectFragment.ProjectSwipeRefreshFragment list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ProjectFragment) list = (ProjectFragment.ProjectSwipeRefreshFragment) f.getChildFragmentManager().findFragmentById(R.id.content);
        list.onLoadMore();
        waitUntil(() -> rows.getAdapter().getItemCount() == 12);
    }

    // J22 rules: region, industry, project type, fund range and name are sent as filters; "all" drops one; a guest sees no list
    @Test
    public void filtersNarrowTheListAndGuestSeesNone() {
        // An area alone gives three rows. Adding an industry gives none. Clearing the area while
        // keeping that industry gives one, so the industry filter survives the area change.
        click(page.findViewById(R.id.area_layout));
        clickText(popup(), "高新区");
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("高新区", ((TextView) page.findViewById(R.id.area)).getText().toString());
        click(page.findViewById(R.id.industry_layout));
        clickText(popup(), "电力、热力、燃气及水生产和供应业");
        waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        click(page.findViewById(R.id.area_layout));
        clickText(popup(), "全部区域");
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);

        // Clearing the industry too brings back the full first page of ten.
        click(page.findViewById(R.id.industry_layout));
        clickText(popup(), "全部行业");
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        // The more-filters popup collects a project type and a fund range and applies both on
        // confirm, which leaves one project.
        click(page.findViewById(R.id.more_select_layout));
        clickText(popup(), "僵尸企业");
        clickText(popup(), "100-200万");
        clickText(popup(), "确定");
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("老旧小区改造", ((TextView) layout(rows).getChildAt(0).findViewById(R.id.name_view)).getText().toString());

        // Reset followed by confirm drops those extra filters, and the list returns to ten rows.
        click(page.findViewById(R.id.more_select_layout));
        clickText(popup(), "重置");
        clickText(popup(), "确定");
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        EditText name = page.findViewById(R.id.editText);
        // The name filter is applied when the IME search action fires; two projects match.
        name.setText("改造");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);

        // With no logged-in user, leaving the tab and coming back must leave the list empty.
        App.getAppContext().setLoginedUser(null);
        tab(0);
        tab(1);
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /**
     * Clicks the bottom-bar child at the given index, which selects that tab.
     */
    private void tab(int index) {
        click(((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(index));
    }
}
