/*
 * Tests the party-member statistics screen. setUp waits until the total, the age and education
 * charts and the gender count are all filled. Figures are read as text from TextViews and as chart
 * data through sum, and each chart's sum is checked against the member count. The last test sends
 * configuration changes through the same ActivityController.
 */
package com.elvalio.digitalgh.function.partymember;

import static com.elvalio.digitalgh.TestSupport.click;
import static com.elvalio.digitalgh.TestSupport.clickText;
import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.popup;
import static com.elvalio.digitalgh.TestSupport.sum;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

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
public class PartyMemberTest {

    /**
     * Kept so configuration changes reach the same activity instance.
     */
    private ActivityController<PartyMemberActivity> controller;
    private PartyMemberActivity activity;

    @Before
    public void setUp() {
        login("admin");
        controller = Robolectric.buildActivity(PartyMemberActivity.class).setup();
        activity = controller.get();
        // All four conditions are awaited; waiting on the total alone could leave a chart or the
        // gender count still unset.
        waitUntil(() -> text(R.id.num_member_party).equals("8人") && chart(R.id.age_bar_chart).getData() != null
                && chart(R.id.education_bar_chart).getData() != null && !text(R.id.male_num).isEmpty());
    }

    // The party members of all companies (8: 5 men, 3 women), counted per company in the age and education charts
    @Test
    public void showsPartyMemberTotalsAndChartsPerCompany() {
        assertEquals("5", text(R.id.male_num));
        assertEquals("3", text(R.id.female_num));
        assertEquals("0", text(R.id.gender_others));
        // The age chart's first data set has four entries, and each chart's values add up to the
        // eight members (5 men + 3 women + 0 others).
        assertEquals(4, chart(R.id.age_bar_chart).getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(8f, sum(chart(R.id.age_bar_chart).getData()), 0);
        assertEquals(8f, sum(chart(R.id.education_bar_chart).getData()), 0);
        assertEquals(8f, sum(chart(R.id.sex_bar_chart).getData()), 0);
    }

    // Chosen companies are sent as companyIds; "all" sends none
    @Test
    public void companyFilterNarrowsFiguresAndAllRestoresThem() {
        // Two companies picked together take effect on confirm: three members, two entries in the
        // age chart, two men and one woman.
        click(activity.findViewById(R.id.companies_layout));
        clickText(popup(), "远帆数码科技集团");
        clickText(popup(), "星河建设工程有限公司");
        clickText(popup(), "确定");
        waitUntil(() -> text(R.id.num_member_party).equals("3人") && chart(R.id.age_bar_chart).getData().getDataSetByIndex(0).getEntryCount() == 2
                && sum(chart(R.id.education_bar_chart).getData()) == 3f && text(R.id.male_num).equals("2"));
        assertEquals("1", text(R.id.female_num));

        // The all-companies entry restores the totals: eight members and four age entries.
        click(activity.findViewById(R.id.companies_layout));
        clickText(popup(), "全部公司");
        clickText(popup(), "确定");
        waitUntil(() -> text(R.id.num_member_party).equals("8人") && chart(R.id.age_bar_chart).getData().getDataSetByIndex(0).getEntryCount() == 4);
    }

    // The indicator shows one section only; landscape hides the filters, portrait shows them again
    @Test
    public void indicatorPicksSectionAndLandscapeHidesFilters() {
        // Choosing one section shows its layout and hides the others; the education layout is the
        // one checked here.
        click(activity.findViewById(R.id.more_select_layout));
        clickText(popup(), "年龄分布");
        clickText(popup(), "确定");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.age_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.education_layout).getVisibility());

        // setQualifiers changes the resource configuration, and configurationChange hands it to
        // the activity. Filters must hide in landscape and show again in portrait.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertEquals(View.GONE, activity.findViewById(R.id.filter_layout).getVisibility());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.filter_layout).getVisibility());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The generic findViewById infers BarChart from the return type, so an id of another view type
     * throws ClassCastException here.
     */
    private BarChart chart(int id) {
        return activity.findViewById(id);
    }
}
