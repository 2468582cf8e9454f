/*
 * Robolectric tests of the password change screen, which typed builds with the old, new and
 * confirmation fields filled in. The success test stores the logged-in user in Room, submits, and
 * waits for the forced logout. It then uses the real user API to prove that only the new password
 * logs in, and sets the old one back so the account is left in its starting state. The check test
 * walks the local validations in order and then the server's refusal of a wrong old password,
 * which leaves the user logged in.
 */
package com.elvalio.digitalgh.function.account;

import static com.elvalio.digitalgh.TestSupport.click;
import static com.elvalio.digitalgh.TestSupport.lastToast;
import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.startedFrom;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.database.RoomDatabase;
import com.elvalio.digitalgh.database.UserDao;
import com.elvalio.digitalgh.network.api.UserApi;
import com.elvalio.digitalgh.network.RequestFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J05: changing the password, which logs the user out. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordTest {

    private static ModifyPasswordActivity typed(String old, String password, String confirm) {
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.old_password)).setText(old);
        ((TextView) screen.findViewById(R.id.new_password)).setText(password);
        ((TextView) screen.findViewById(R.id.new_password_confirm)).setText(confirm);
        return screen;
    }

    /** Uses liuyang, whom no other test logs in with, and sets the password back at the end. */
    @Test
    public void changeLogsOutAndOnlyTheNewPasswordLogsIn() {
        UserDao users = RoomDatabase.getInstance(App.getAppContext()).getUserDao();
        // login returns the logged-in user; storing it gives the logout that follows the change a
        // row to remove.
        users.addUser(login("liuyang"));
        ModifyPasswordActivity screen = typed("123456", "654321", "654321");
        click(screen, R.id.submit_btn);
        // The screen finishes only after the change is accepted, so finishing marks the end of the
        // whole flow.
        waitUntil(screen::isFinishing);
        assertEquals("密码修改成功", lastToast());
        assertEquals(LoginActivity.class.getName(), startedFrom(screen));
        assertFalse(App.getAppContext().isUserLogined());
        // The forced logout deletes the stored user row.
        assertTrue(users.queryAllUser().blockingGet().isEmpty());

        UserApi api = RequestFactory.getUserApi();
        // After the change, the server refuses the old password.
        assertEquals("用户名或密码错误", api.login("liuyang", "123456", "002", null).blockingFirst().getMessage());
        // Logs in with the new password and installs that user on App before the call that sets
        // the password back.
        App.getAppContext().setLoginedUser(api.login("liuyang", "654321", "002", null).blockingFirst().getData());
        // Restores the original password so the next run starts from the same account state.
        assertTrue(api.modifyPassword("654321", "123456").blockingFirst().isSuccess());
    }

    @Test
    public void eachCheckStopsWithItsMessage() {
        login("staff");
        click(typed("", "654321", "654321"), R.id.submit_btn);
        assertEquals("原密码不能为空", lastToast());
        click(typed("123456", "", ""), R.id.submit_btn);
        assertEquals("新密码不能为空", lastToast());
        // The confirmation differs from the new password only in its last digit, which is enough
        // to fail the match check.
        click(typed("123456", "654321", "654320"), R.id.submit_btn);
        assertEquals("两次输入的密码不一致", lastToast());
        ModifyPasswordActivity screen = typed("wrong", "654321", "654321");
        click(screen, R.id.submit_btn);
        // A wrong old password passes every local check and is refused by the server, so the toast
        // arrives asynchronously.
        waitUntil(() -> "原密码错误".equals(lastToast()));
        assertFalse(screen.isFinishing());
        assertNull(startedFrom(screen));
        // A failed change keeps the user logged in.
        assertTrue(App.getAppContext().isUserLogined());
    }
}
