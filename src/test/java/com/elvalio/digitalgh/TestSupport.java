package com.elvalio.digitalgh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.elvalio.digitalgh.entities.User;
import com.elvalio.digitalgh.network.RequestFactory;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** What the tests share: waiting for the app's background work, logging in through UserApi, reading what opened. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds (requests run on real I/O threads against the stand-in). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in against the stand-in as LoginPresenter does and makes the user the app's logged-in user. */
    public static User login(String username) {
        User user = RequestFactory.getUserApi().login(username, "123456", "002", null).blockingFirst().getData();
        App.getAppContext().setLoginedUser(user);
        return user;
    }

    /** The activity class that the given activity started last, or null. */
    public static String startedFrom(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static ShadowApplication app() {
        return shadowOf(App.getAppContext());
    }

    /** Clicks a view as a user does; Butterknife drops further clicks until the main looper has run. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
