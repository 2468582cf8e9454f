/*
 * Drives the home MainActivity under Robolectric, after a login or as a guest. It checks that the
 * four bottom-bar tabs and their pager line up and that the banner fills. It then clicks each tile
 * and compares the next started activity with the screen expected for it.
 * formTileChecksTheRoleFirst keeps one activity through three logins, so each case relies on the
 * one before it having started nothing, which its assertNull checks confirm.
 */
package com.elvalio.digitalgh.function.main;

import com.elvalio.digitalgh.TestSupport;
import static com.elvalio.digitalgh.TestSupport.click;
import static com.elvalio.digitalgh.TestSupport.lastToast;
import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.startedFrom;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.User;
import com.elvalio.digitalgh.function.account.LoginActivity;
import com.elvalio.digitalgh.function.companyinfo.CompanyListActivity;
import com.elvalio.digitalgh.function.dynamicform.DynamicFormStatisticsListActivity;
import com.elvalio.digitalgh.function.dynamicform.FormHomeActivity;
import com.elvalio.digitalgh.function.employee.EmployeeInfoActivity;
import com.elvalio.digitalgh.function.infocenter.InformationCenterActivity;
import com.elvalio.digitalgh.function.partymember.PartyMemberActivity;
import com.elvalio.digitalgh.function.performance.PerformanceAssessmentActivity;
import com.elvalio.digitalgh.function.productionoperation.ProductionOperationActivity;
import com.elvalio.digitalgh.function.property.PropertyInfoActivity;
import com.elvalio.digitalgh.function.safeproduction.SafeProductionActivity;
import com.elvalio.digitalgh.function.search.SearchActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J06: the home screen, its tabs, banner and tiles, and the role check before the form tile. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Runs the full create, start and resume cycle, so views and fragments exist before any
     * findViewById; each call builds a new activity.
     */
    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The banner pager is looked up in two steps: first its banner_layout container, then
     * banner_container inside it.
     */
    private static ViewPager banner(MainActivity main) {
        return main.findViewById(R.id.banner_layout).findViewById(R.id.banner_container);
    }

    @Test
    public void homeShowsTabsBannerAndTilesThatOpenTheirScreens() {
        login("admin");
        MainActivity main = home();
        ViewPager tabs = main.findViewById(R.id.fragment_content);
        LinearLayout bar = main.findViewById(R.id.bottom_navigation);
        // The pager adapter and the bottom bar both hold four entries; clicking bar child 3 must
        // select page 3, which ties bar order to page order.
        assertEquals(4, tabs.getAdapter().getCount());
        assertEquals(4, bar.getChildCount());
        TestSupport.click(bar.getChildAt(3));
        assertEquals(3, tabs.getCurrentItem());
        // The banner gets its three pictures after setup, so the count is polled rather than read
        // once.
        waitUntil(() -> banner(main).getAdapter().getCount() == 3);

        // Maps each tile id to the activity its click must start. Map.ofEntries rejects duplicate
        // keys, so two entries with one id fail before any click. The map's iteration order is
        // unspecified, so each check must stand on its own.
        Map<Integer, Class<?>> tiles = Map.ofEntries(Map.entry(R.id.company_info, CompanyListActivity.class),
                Map.entry(R.id.property_info, PropertyInfoActivity.class), Map.entry(R.id.party_member_info, PartyMemberActivity.class),
                Map.entry(R.id.safe_production, SafeProductionActivity.class), Map.entry(R.id.employee_info, EmployeeInfoActivity.class),
                Map.entry(R.id.production_operation, ProductionOperationActivity.class),
                Map.entry(R.id.performance_assessment, PerformanceAssessmentActivity.class),
                Map.entry(R.id.daily_report_health, FormHomeActivity.class), Map.entry(R.id.infos, InformationCenterActivity.class),
                Map.entry(R.id.search_view, SearchActivity.class));
        tiles.forEach((id, screen) -> {
            click(main, id);
            assertEquals(screen.getName(), startedFrom(main));
        });
        // This tile starts no activity; it moves the pager to the project tab at index 1.
        click(main, R.id.important_pro);
        assertEquals(1, tabs.getCurrentItem());
    }

    @Test
    public void guestSeesTheBannerPicturesAndTheAccountTileOpensLogin() {
        // No login here, so the screen runs as a guest, and the banner still loads its three
        // pictures.
        MainActivity main = home();
        waitUntil(() -> banner(main).getAdapter().getCount() == 3);
        // For a guest, the account tile starts LoginActivity.
        click(main, R.id.account_view);
        assertEquals(LoginActivity.class.getName(), startedFrom(main));
    }

    /** Staff (role 85) are refused the form tile, a failed role request says so, others get the form list. */
    @Test
    public void formTileChecksTheRoleFirst() {
        // A staff login must get the exact refusal toast, and no activity may start.
        login("staff");
        MainActivity main = home();
        click(main, R.id.epidemic_report);
        waitUntil(() -> "抱歉，暂无权限！".equals(lastToast()));
        assertNull(startedFrom(main));

        // login returns the user, and overwriting its cookie with an expired session makes the
        // role request fail; that case gives the second toast and still starts nothing.
        User expired = login("manager");
        expired.setCookie("JSESSIONID=expired");
        click(main, R.id.epidemic_report);
        waitUntil(() -> "获取用户权限失败".equals(lastToast()));
        assertNull(startedFrom(main));

        // A new manager login replaces the expired cookie. peekNextStartedActivity leaves the
        // Intent in the queue, so startedFrom can still read it after the wait.
        login("manager");
        click(main, R.id.epidemic_report);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(DynamicFormStatisticsListActivity.class.getName(), startedFrom(main));
    }
}
