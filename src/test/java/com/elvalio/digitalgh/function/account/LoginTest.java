/*
 * Robolectric tests of the login screen. Each test builds a LoginActivity through typed, taps
 * views by id, and then checks the last toast, the activity started next and the logged-in state
 * held by App. A successful login is confirmed by polling the Room user table through stored,
 * because the login finishes asynchronously. The second test walks the checks in the order they
 * apply: empty account, empty password, unread agreement, and finally the server's refusal.
 */
package com.elvalio.digitalgh.function.account;

import static com.elvalio.digitalgh.TestSupport.click;
import static com.elvalio.digitalgh.TestSupport.lastToast;
import static com.elvalio.digitalgh.TestSupport.startedFrom;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.database.RoomDatabase;
import com.elvalio.digitalgh.entities.User;
import com.elvalio.digitalgh.function.main.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J02: logging in, the login checks, and entering as a guest. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Builds and fully sets up a fresh LoginActivity, then fills both fields directly; nothing is
     * sent until a test taps the login button.
     */
    private static LoginActivity typed(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        return login;
    }

    /**
     * Blocks on the DAO's result to return every stored user at once, so a polling condition can
     * call it repeatedly.
     */
    private static List<User> stored() {
        return RoomDatabase.getInstance(App.getAppContext()).getUserDao().queryAllUser().blockingGet();
    }

    @Test
    public void loginStoresTheUserAndOpensMain() {
        LoginActivity login = typed("admin", "123456");
        // The agreement has to be marked as read first, or the login stops with the agreement
        // message, as the second test shows.
        click(login, R.id.readed_img);
        click(login, R.id.login_btn);
        // The stored row is the signal that the asynchronous login response has been handled.
        waitUntil(() -> !stored().isEmpty());
        assertEquals("登录成功", lastToast());
        assertEquals(MainActivity.class.getName(), startedFrom(login));
        assertTrue(login.isFinishing());
        User user = stored().get(0);
        assertEquals("admin", user.getUsername());
        // The password is kept as an empty string, not as it was typed.
        assertEquals("", user.getPassword());
        assertEquals(user.getCookie(), App.getAppContext().getLoginedUser().getCookie());
        assertTrue(App.getAppContext().isUserLogined());
    }

    @Test
    public void eachCheckStopsWithItsMessageAndCloseEntersAsGuest() {
        // Each typed call builds a new screen, so a failed check leaves no state behind for the
        // next one.
        click(typed("", "123456"), R.id.login_btn);
        assertEquals("账号不能为空", lastToast());
        click(typed("admin", ""), R.id.login_btn);
        assertEquals("密码不能为空", lastToast());
        LoginActivity login = typed("admin", "wrong");
        click(login, R.id.login_btn);
        // With both fields filled, the agreement is checked next, before any request is sent.
        assertEquals("请先阅读并同意用户协议", lastToast());
        click(login, R.id.readed_img);
        click(login, R.id.login_btn);
        waitUntil(() -> "用户名或密码错误".equals(lastToast()));
        // A refused login starts no activity and leaves the app logged out.
        assertNull(startedFrom(login));
        assertFalse(App.getAppContext().isUserLogined());

        // The close view still reaches the main screen, but as a guest.
        click(login, R.id.close_View);
        assertEquals(MainActivity.class.getName(), startedFrom(login));
        assertTrue(login.isFinishing());
        assertFalse(App.getAppContext().isUserLogined());
    }

    /** Back is kept on the login screen: one press (down and up) does nothing, a second within 500 ms goes to the home screen. */
    @Test
    public void onlyASecondBackPressGoesHome() {
        LoginActivity login = typed("", "");
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(shadowOf(login).getNextStartedActivity());
        // Only the down event of the second press is sent, so the home intent is started on key
        // down.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(login).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
