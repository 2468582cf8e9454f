/*
 * Robolectric test of the safe production screen. It checks that the tab bar holds three tabs and
 * that the head layout is gone. It then waits for the list on the pager's first page to show three
 * rules and reads the first row's name. Tapping the back image must leave the activity finishing.
 */
package com.elvalio.digitalgh.function.safeproduction;

import static com.elvalio.digitalgh.TestSupport.click;
import static com.elvalio.digitalgh.TestSupport.layout;
import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvalio.digitalgh.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeProductionTest {

    // Only the policy tabs (rules, training, inspections) without the head; the first tab lists the rules
    @Test
    public void showsOnlySafeProductionPolicyTabs() {
        login("admin");
        SafeProductionActivity a = Robolectric.buildActivity(SafeProductionActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("制度", tabs.getTabAt(0).getText().toString());
        assertEquals("检查", tabs.getTabAt(2).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.head_layout).getVisibility());

        ViewPager pager = a.findViewById(R.id.page_content);
        RecyclerView rules = pager.getChildAt(0).findViewById(R.id.recycler_view);
        // The adapter may still be unset when polling starts, so it is checked for null before its
        // count is read.
        waitUntil(() -> rules.getAdapter() != null && rules.getAdapter().getItemCount() == 3);
        // TestSupport.layout is used here as returning the list it laid out, so row 0 exists
        // before it is read.
        assertEquals("疫情期间复工防控指引", ((TextView) layout(rules).getChildAt(0).findViewById(R.id.name_view)).getText().toString());

        click(a.findViewById(R.id.back_img));
        // Only isFinishing is checked; no started activity is expected from the back tap.
        assertTrue(a.isFinishing());
    }
}
