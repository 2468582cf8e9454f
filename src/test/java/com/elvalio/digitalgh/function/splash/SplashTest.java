/*
 * Robolectric tests of app start. Before each test the needed permissions are granted. A test may
 * then store users in Room and rerun App.onCreate to imitate a restart, start the launcher
 * activity, and advance the main looper to see where the splash leads. Without a stored user the
 * splash ends in LoginActivity. With one, it shows two pictures and a countdown, then
 * MainActivity. With several, the first user holding a cookie is logged in and its Cookie makes
 * requests succeed.
 */
package com.elvalio.digitalgh.function.splash;

import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.startedFrom;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.TestSupport;
import com.elvalio.digitalgh.database.RoomDatabase;
import com.elvalio.digitalgh.entities.User;
import com.elvalio.digitalgh.function.account.LoginActivity;
import com.elvalio.digitalgh.function.main.MainActivity;
import com.elvalio.digitalgh.network.RequestFactory;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: App, the stored login (N2), the Cookie on requests (N3) and the splash (J01). */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Granted as a user would (the stand-in's request is never answered here): for the app and its package. */
    @Before
    public void grantPermissions() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION};
        TestSupport.app().grantPermissions(permissions);
        App app = App.getAppContext();
        // Each permission is also granted at runtime in the package manager for this package and
        // the current process user.
        for (String p : permissions) app.getPackageManager().grantRuntimePermission(app.getPackageName(), p, Process.myUserHandle());
    }

    /** A restart: the stored user is in the database and App.onCreate reads it again in the background. */
    private static void restartWith(User... stored) {
        // Clearing the logged-in user first means isUserLogined only turns true again once
        // onCreate has read the stored user.
        App.getAppContext().setLoginedUser(null);
        // Users are added in argument order, and the restart test depends on the order in which
        // they are stored.
        for (User user : stored) RoomDatabase.getInstance(App.getAppContext()).getUserDao().addUser(user);
        App.getAppContext().onCreate();
    }

    /** Starts the app's launcher activity as the home screen does. */
    private static SplashActivity launch() {
        App app = App.getAppContext();
        // getLaunchIntentForPackage resolves the package's launcher activity. The assertion fails
        // if that is not SplashActivity.
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, start).setup().get();
    }

    @Test
    public void withoutStoredUserTheSplashEndsInLogin() {
        SplashActivity splash = launch();
        // Three seconds of main-looper time are enough here for the splash to finish and start the
        // login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        assertEquals(LoginActivity.class.getName(), startedFrom(splash));
        // startedFrom is called twice. The second call gives null, so exactly one activity was
        // started.
        assertNull(startedFrom(splash));
    }

    @Test
    public void storedUserSeesTheSplashPicturesCountdownAndThenMain() {
        restartWith(login("admin"));
        waitUntil(() -> App.getAppContext().isUserLogined());
        SplashActivity splash = launch();
        ViewPager pictures = splash.findViewById(R.id.banner_container);
        // pictureList is an activity field read directly. Polling it ensures the pictures are
        // known before the looper is advanced.
        waitUntil(() -> splash.pictureList != null);
        // At 2.5 s the two pictures are loaded, the countdown shows 5s and the activity is still
        // open. Six more seconds end the countdown and start MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(2, pictures.getAdapter().getCount());
        TextView countDown = splash.findViewById(R.id.count_down);
        assertEquals(View.VISIBLE, countDown.getVisibility());
        assertEquals("5s", countDown.getText().toString());
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), startedFrom(splash));
        assertNull(startedFrom(splash));
    }

    /** N2 and N3: the first stored user with a cookie is logged in again, and requests carry its Cookie. */
    @Test
    public void restartLogsInTheFirstStoredUserWithACookie() {
        // Before any login, the role request answers 401. This is the baseline for the Cookie
        // check at the end.
        assertEquals(401, RequestFactory.getUserApi().getRole("staff").blockingFirst().getCode());
        User admin = login("admin");
        // An empty cookie means admin, though stored first, is passed over. Staff, the second
        // user, is therefore expected to be logged in, not manager.
        admin.setCookie("");
        restartWith(admin, login("staff"), login("manager"));
        waitUntil(() -> App.getAppContext().isUserLogined());
        assertEquals("staff", App.getAppContext().getLoginedUser().getUsername());
        // Code 0 now shows that the request carried staff's Cookie.
        assertEquals(0, RequestFactory.getUserApi().getRole("staff").blockingFirst().getCode());
    }
}
