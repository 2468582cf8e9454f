/*
 * Robolectric tests of search. SearchActivity turns typed text into an intent for
 * SearchResultActivity, with the text as obj_argument and the type as type_argument. The result
 * screen lists matching rows from the server. Each search is also stored per type in the local
 * Room history, which the three HistoryFragment pages show. The helpers type text and fire the IME
 * search action, then find the history pages sorted by type and read their rows. The history
 * database is shared across tests, so the assertions only look at the newest entries.
 */
package com.elvalio.digitalgh.function.search;

import com.elvalio.digitalgh.TestSupport;
import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.startedFrom;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.database.RoomDatabase;
import com.elvalio.digitalgh.function.project.ProjectDetailActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** J28: a project search opens the paged results; a result opens the project. */
    @Test
    public void projectSearchShowsResultsAndOpensProject() {
        login("staff");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(search, "智慧");
        // The search screen does not list results itself. It starts the result activity, and that
        // intent is read back from the shadow.
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals("search_project", intent.getStringExtra("type_argument"));

        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        RecyclerView list = result.findViewById(com.elvalio.common.R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Running 100 ms of main-looper time lets posted work create the row view before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.click(list.getChildAt(0));
        assertEquals(ProjectDetailActivity.class.getName(), startedFrom(result));
    }

    /** J28: employee and company results come from their own routes, filtered by name; a new search on the results screen is kept. */
    @Test
    public void employeeAndCompanySearchesFilterByName() {
        login("staff");
        SearchResultActivity result = null;
        // Each case holds the type, the search text and the expected row count. result keeps the
        // last screen built, the company one, for the new search below.
        for (String[] c : new String[][]{{"search_employee", "张伟", "1"}, {"search_company", "远帆", "2"}}) {
            Intent intent = new Intent().putExtra("obj_argument", c[1]).putExtra("type_argument", c[0]);
            result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
            RecyclerView list = result.findViewById(com.elvalio.common.R.id.recycler_view);
            waitUntil(() -> list.getAdapter().getItemCount() > 0);
            // The exact count is checked with the type as the message, so a wrong count names the
            // route that failed.
            assertEquals(c[0], Integer.parseInt(c[2]), list.getAdapter().getItemCount());
        }
        RecyclerView companies = result.findViewById(com.elvalio.common.R.id.recycler_view);
        EditText edit = result.findViewById(com.elvalio.common.R.id.editText);
        edit.setText("建设");
        // The same list is polled after this search, so the result screen is expected to reload in
        // place rather than start another activity.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> companies.getAdapter().getItemCount() == 1);
        // The history is read straight from Room. The new text must be stored under
        // search_company, the type this screen was opened with.
        waitUntil(() -> RoomDatabase.getInstance(App.getAppContext()).getSearchHistoryDao().querySearchHistoryByType("search_company")
                .blockingFirst().stream().anyMatch(h -> h.getSearchText().equals("建设")));
    }

    /** The history is kept per type, listed newest first, tapped, deleted one by one and cleared; empty text is ignored. */
    @Test
    public void historyIsKeptPerTypeAndEmptyTextIgnored() {
        login("staff");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(search, "");
        // An empty search must start nothing.
        assertNull(shadowOf(search).getNextStartedActivity());
        search(search, "园区");
        search(search, "光伏");
        ViewPager pager = search.findViewById(R.id.page_content);
        // Page 2 is selected before the next search, which is then expected to be stored under
        // that page's type, search_company.
        pager.setCurrentItem(2);
        search(search, "星河");
        // the local database outlives one test: earlier searches may follow
        waitUntil(() -> texts(search, 0).size() >= 2 && texts(search, 0).get(0).equals("光伏") && texts(search, 2).contains("星河"));
        // Newest first: the later search is at index 0 and the earlier one at index 1.
        assertEquals(List.of("光伏", "园区"), texts(search, 0).subList(0, 2));
        // Each text may appear only on the page of the type it was searched under.
        assertTrue(!texts(search, 0).contains("星河") && !texts(search, 2).contains("园区") && !texts(search, 1).contains("园区"));

        // Activities started earlier are cleared, so the next one read comes from the history tap.
        shadowOf(search).clearNextStartedActivities();
        // Row 1 on the project page is the older entry. Tapping its text repeats that search, with
        // its own text and type.
        TestSupport.click(history(search, 0).getChildAt(1).findViewById(R.id.search_text));
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals("园区", intent.getStringExtra("obj_argument"));
        assertEquals("search_project", intent.getStringExtra("type_argument"));

        // The delete button of row 0 removes only the newest entry, and the next entry moves up to
        // index 0.
        TestSupport.click(history(search, 0).getChildAt(0).findViewById(R.id.delete_btn));
        waitUntil(() -> !texts(search, 0).contains("光伏"));
        assertEquals("园区", texts(search, 0).get(0));
        TestSupport.click(pages(search).get(0).getView().findViewById(R.id.clear_search_history));
        waitUntil(() -> texts(search, 0).isEmpty());
        // With its history empty, the clear button's text changes to the expected empty label.
        assertEquals("暂无数据", ((TextView) pages(search).get(0).getView().findViewById(R.id.clear_search_history)).getText().toString());
        // Clearing one type's history leaves the other types' history untouched.
        assertTrue(texts(search, 2).contains("星河"));
    }

    private static void search(SearchActivity search, String text) {
        EditText edit = search.findViewById(com.elvalio.common.R.id.editText);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 20 ms of main-looper time lets the work posted by the search run before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static List<HistoryFragment> pages(SearchActivity search) {
        List<HistoryFragment> pages = new ArrayList<>();
        // Every fragment is cast, which assumes the manager holds only HistoryFragment pages. Any
        // other fragment throws ClassCastException.
        search.getSupportFragmentManager().getFragments().forEach(f -> pages.add((HistoryFragment) f));
        // Sorting by type index makes tabs 0, 1 and 2 mean project, employee and company, whatever
        // order the manager lists them in. A type not in the list gets -1 and sorts first.
        pages.sort((a, b) -> order(a) - order(b));
        return pages;
    }

    private static int order(HistoryFragment f) {
        return List.of("search_project", "search_employee", "search_company").indexOf(f.getArguments().getString("obj_argument"));
    }

    private static LinearLayout history(SearchActivity search, int tab) {
        return pages(search).get(tab).getView().findViewById(R.id.search_history);
    }

    private static List<String> texts(SearchActivity search, int tab) {
        // Pending main-looper work runs first, so rows added by posted updates are in place before
        // they are read. This also makes repeated polls see fresh rows.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        LinearLayout layout = history(search, tab);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View row = layout.getChildAt(i);
            texts.add(((TextView) row.findViewById(R.id.search_text)).getText().toString());
        }
        return texts;
    }
}
