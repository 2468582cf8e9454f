/*
 * A Robolectric test that follows the account tile from MainActivity into the account centre, then
 * through each of the centre's entries and its logout. A user from login is stored in Room first,
 * which gives the centre someone to show and gives logout a row to delete. The centre is built
 * from the intent the main screen started, the same way the app launches it.
 */
package com.elvalio.digitalgh.function.account;

import static com.elvalio.digitalgh.TestSupport.click;
import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.startedFrom;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.database.RoomDatabase;
import com.elvalio.digitalgh.database.UserDao;
import com.elvalio.digitalgh.function.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J04: the account centre, its ways on, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Test
    public void accountTileOpensTheCentreWhoseLogoutRemovesTheStoredUser() {
        UserDao users = RoomDatabase.getInstance(App.getAppContext()).getUserDao();
        users.addUser(login("admin"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.account_view);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());

        UserInfoActivity centre = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        // The name field shows the user's name, and the phone field shows the account name it
        // logged in with.
        assertEquals("王建国", ((TextView) centre.findViewById(R.id.user_name)).getText().toString());
        assertEquals("admin", ((TextView) centre.findViewById(R.id.user_phone)).getText().toString());
        click(centre, R.id.modify_password_layout);
        assertEquals(ModifyPasswordActivity.class.getName(), startedFrom(centre));
        click(centre, R.id.statement_layout);
        assertEquals(StatementListActivity.class.getName(), startedFrom(centre));
        click(centre, R.id.about_layout);
        assertEquals(AboutGHActivity.class.getName(), startedFrom(centre));

        // Logout finishes the centre only after asynchronous work, so the test waits before
        // checking for the login screen and the emptied table.
        click(centre, R.id.logout_btn);
        waitUntil(centre::isFinishing);
        assertEquals(LoginActivity.class.getName(), startedFrom(centre));
        assertFalse(App.getAppContext().isUserLogined());
        assertTrue(users.queryAllUser().blockingGet().isEmpty());
    }
}
