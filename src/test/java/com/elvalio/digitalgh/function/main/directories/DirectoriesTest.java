/*
 * Tests the phone-book tab of MainActivity. setUp opens the tab, takes the tree RecyclerView from
 * DirectoriesFragment and expands the top company, so every test starts from seven rows. Rows are
 * found by the text of their name_view after a forced layout. A click on a row, or on its phone,
 * message or name view, is checked through the next started Intent. next() reads activities
 * started from the application context first, then those started from main, so an Intent is found
 * whichever context started it.
 */
package com.elvalio.digitalgh.function.main.directories;

import static com.elvalio.digitalgh.TestSupport.click;
import static com.elvalio.digitalgh.TestSupport.lastToast;
import static com.elvalio.digitalgh.TestSupport.layout;
import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.function.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DirectoriesTest {

    private MainActivity main;
    private RecyclerView tree;

    @Before
    public void setUp() {
        login("admin");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 2 of the bottom bar is the directories tab, and the loop below only finds
        // DirectoriesFragment after this click.
        click(((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(2));
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof DirectoriesFragment) tree = f.getView().findViewById(R.id.directory_list);
        // Four rows at the top level; expanding the top company adds three, so the tree goes from
        // 4 to 7 rows.
        waitUntil(() -> tree.getAdapter() != null && tree.getAdapter().getItemCount() == 4);
        click(row("星河控股集团"));
        waitUntil(() -> tree.getAdapter().getItemCount() == 7);
    }

    // J24: a company opens its departments, a department loads its people under it; call, text and name open the dialer, messages and the card
    @Test
    public void phoneBookLoadsPeopleUnderDepartmentAndCallsThem() {
        // Expanding a department adds its two people, taking the tree from 7 to 9 rows. The order
        // check shows they sit right under the department and above its sibling department.
        click(row("综合办公室"));
        waitUntil(() -> tree.getAdapter().getItemCount() == 9);
        assertEquals(List.of("星河控股集团", "综合办公室", "王建国", "陈静", "财务部"), names().subList(0, 5));

        // The phone view starts a tel: Intent carrying the person's number, and the message view
        // starts ACTION_SENDTO with an smsto: URI.
        click(row("王建国").findViewById(R.id.phone));
        assertEquals("tel:13800000001", next().getDataString());
        click(row("陈静").findViewById(R.id.short_message));
        Intent sms = next();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000011", sms.getDataString());
        // Tapping the name opens TalentDetailActivity with the person's id in the id_argument
        // extra.
        click(row("陈静").findViewById(R.id.name_view));
        Intent card = next();
        assertEquals(TalentDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(4, card.getIntExtra("id_argument", -1));
    }

    // J24 rules: people go above a department's sub-departments; closing takes them away, opening again shows them once
    // without a new request; a person without a number gets a toast instead of the dialer
    @Test
    public void peopleGoAboveSubDepartmentsOnceAndEmptyNumberGivesToast() {
        // A second company adds two rows (7 to 9). Its department adds two people and one
        // sub-department (9 to 12), with the people placed before the sub-department.
        click(row("远帆软件有限公司"));
        waitUntil(() -> tree.getAdapter().getItemCount() == 9);
        click(row("技术部"));
        waitUntil(() -> tree.getAdapter().getItemCount() == 12);
        assertEquals(List.of("技术部", "黄磊", "林小雨", "测试组"), names().subList(8, 12));
        // Collapsing goes back to 9 rows. Expanding again gives the same 12 rows in the same
        // order, so the people are not listed twice.
        click(row("技术部"));
        waitUntil(() -> tree.getAdapter().getItemCount() == 9);
        click(row("技术部"));
        waitUntil(() -> tree.getAdapter().getItemCount() == 12);
        assertEquals(List.of("技术部", "黄磊", "林小雨", "测试组"), names().subList(8, 12));

        // Another company adds two rows (to 14), and its department adds two more (to 16); one of
        // those people has no number.
        click(row("星河建设工程有限公司"));
        waitUntil(() -> tree.getAdapter().getItemCount() == 14);
        click(row("工程部"));
        waitUntil(() -> tree.getAdapter().getItemCount() == 16);
        // For a person with no number, the phone view shows a toast instead of the dialer, and
        // nothing starts.
        click(row("郑强").findViewById(R.id.phone));
        assertEquals("电话号码未知", lastToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    // J25: the person's card from the server; its call button opens the dialer, and does nothing without a number
    @Test
    public void talentCardShowsPersonAndCalls() {
        // startActivity only starts the Intent. The card is then built from that Intent, so it
        // reads exactly the extras startActivity put there.
        TalentDetailActivity.startActivity(main, 4);
        TalentDetailActivity card = Robolectric.buildActivity(TalentDetailActivity.class, next()).setup().get();
        // The name stays empty until the person's record arrives, so the wait keys on non-empty
        // text.
        waitUntil(() -> ((TextView) card.findViewById(R.id.name_view)).getText().length() > 0);
        assertEquals("陈静", ((TextView) card.findViewById(R.id.name_view)).getText().toString());
        assertEquals("星河控股集团", ((TextView) card.findViewById(R.id.company)).getText().toString());
        assertEquals("综合办公室", ((TextView) card.findViewById(R.id.department)).getText().toString());
        assertEquals("办公室主任", ((TextView) card.findViewById(R.id.position)).getText().toString());
        click(card.findViewById(R.id.take_telephone));
        assertEquals("tel:13800000011", next().getDataString());

        // Person 11 has no number, so the card's call button starts nothing.
        TalentDetailActivity.startActivity(main, 11);
        TalentDetailActivity noPhone = Robolectric.buildActivity(TalentDetailActivity.class, next()).setup().get();
        waitUntil(() -> ((TextView) noPhone.findViewById(R.id.name_view)).getText().toString().equals("郑强"));
        click(noPhone.findViewById(R.id.take_telephone));
        assertEquals(null, next());
    }

    /**
     * Forces a layout so the RecyclerView has bound children. Only attached children are read, so
     * rows scrolled out of view do not appear in the list.
     */
    private List<String> names() {
        layout(tree);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tree.getChildCount(); i++) names.add(((TextView) tree.getChildAt(i).findViewById(R.id.name_view)).getText().toString());
        return names;
    }

    /**
     * Returns the first laid-out row whose name matches exactly, or fails with an AssertionError
     * that names the row.
     */
    private View row(String name) {
        layout(tree);
        for (int i = 0; i < tree.getChildCount(); i++)
            if (((TextView) tree.getChildAt(i).findViewById(R.id.name_view)).getText().toString().equals(name)) return tree.getChildAt(i);
        throw new AssertionError("no row " + name);
    }

    /**
     * getNextStartedActivity takes the Intent off the queue, so each call returns a newer one.
     * null means nothing was started from either context.
     */
    private Intent next() {
        Intent intent = shadowOf(App.getAppContext()).getNextStartedActivity();
        return intent != null ? intent : shadowOf(main).getNextStartedActivity();
    }
}
