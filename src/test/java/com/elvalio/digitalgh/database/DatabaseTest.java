/*
 * Robolectric tests of the Room-backed store: one drives LoginActivity through a failed and then a
 * successful login and restarts the app to check that the stored user with a cookie, not the one
 * without, is logged back in; the other checks that search history is kept per type, newest first,
 * with repeated texts collapsed.
 */
package com.elvalio.digitalgh.database;

import com.elvalio.digitalgh.TestSupport;
import static com.elvalio.digitalgh.TestSupport.lastToast;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.SearchHistory;
import com.elvalio.digitalgh.entities.User;
import com.elvalio.digitalgh.function.account.LoginActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The stored data the app rests on: the logged-in user kept across starts, and the search history. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void aLoginIsStoredWithoutPasswordAndLogsTheUserInAtTheNextStart() {
        UserDao users = RoomDatabase.getInstance(App.getAppContext()).getUserDao();
        // The database outlives each test, so it is emptied and seeded with one user that has no
        // cookie.
        users.deleteAllUser();
        User loggedOut = new User();
        loggedOut.setUserId(1);
        loggedOut.setUsername("admin");
        users.addUser(loggedOut);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("liuyang");
        ((EditText) login.findViewById(R.id.password)).setText("654321");
        TestSupport.click(login.findViewById(R.id.readed_img));
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.click(login.findViewById(R.id.login_btn));
        // The server rejects this password: after the error toast, no one is logged in and the
        // store still holds only the seeded user.
        waitUntil(() -> "用户名或密码错误".equals(lastToast()));
        assertFalse(App.getAppContext().isUserLogined());
        assertEquals(1, users.queryAllUser().blockingGet().size());

        ((EditText) login.findViewById(R.id.password)).setText("123456");
        TestSupport.click(login.findViewById(R.id.login_btn));
        // waitUntil keeps idling the main looper until the row for the logged-in user lands in the
        // store.
        waitUntil(() -> users.queryAllUser().blockingGet().size() == 2);
        // Index 1 relies on rows coming back in insertion order, after the seeded one.
        User stored = users.queryAllUser().blockingGet().get(1);
        assertEquals(App.getAppContext().getLoginedUser().getCookie(), stored.getCookie());
        // The typed password is not kept; the stored password is an empty string.
        assertEquals("", stored.getPassword());

        // The next start: the cookie-less user stored first is passed over.
        App.getAppContext().setLoginedUser(null);
        // Calling onCreate again acts as the next start: with the logged-in user cleared, only the
        // stored cookie can log someone in, and the seeded cookie-less admin must be passed over.
        App.getAppContext().onCreate();
        waitUntil(() -> App.getAppContext().isUserLogined());
        assertEquals("liuyang", App.getAppContext().getLoginedUser().getUsername());
    }

    @Test
    public void searchHistoryIsKeptPerTypeNewestFirstWithoutRepeats() {
        SearchHistoryDao histories = RoomDatabase.getInstance(App.getAppContext()).getSearchHistoryDao();
        histories.deleteAllSearchHistoryByType("search_company");
        histories.deleteAllSearchHistoryByType("search_project");
        // The times 1 to 4 give the order; the fourth entry repeats 星河 in search_company with a
        // newer time.
        add(histories, "星河", "search_company", 1);
        add(histories, "数码", "search_company", 2);
        add(histories, "星河", "search_project", 3);
        add(histories, "星河", "search_company", 4);
        // Worked: company entries are 星河 at 1, 数码 at 2 and 星河 at 4; newest first with repeats
        // dropped gives 星河 (4) then 数码 (2), and the project entry at 3 is left out.
        assertEquals(List.of("星河", "数码"), texts(histories, "search_company"));

        // Clearing one type must leave the other type's entries in place.
        histories.deleteAllSearchHistoryByType("search_company");
        assertTrue(texts(histories, "search_company").isEmpty());
        assertEquals(List.of("星河"), texts(histories, "search_project"));
    }

    private static void add(SearchHistoryDao histories, String text, String type, long time) {
        SearchHistory history = new SearchHistory();
        history.setSearchText(text);
        history.setSearchType(type);
        history.setSearchTime(time);
        histories.addSearchHistory(history);
    }

    private static List<String> texts(SearchHistoryDao histories, String type) {
        // blockingFirst takes the first emission of the query's stream, the list as it stands now.
        return histories.querySearchHistoryByType(type).blockingFirst().stream()
                .map(SearchHistory::getSearchText).collect(Collectors.toList());
    }
}
