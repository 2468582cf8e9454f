package com.elvalio.digitalgh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

    /** The texts of the visible text views under root, one a line. */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView) sb.append(((TextView) root).getText()).append('\n');
        if (root.getVisibility() == View.VISIBLE && root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) sb.append(texts(((ViewGroup) root).getChildAt(i)));
        return sb.toString();
    }

    /** The first visible text view under root showing exactly text, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** Clicks the view showing text, or its nearest ancestor that listens for clicks. */
    public static void clickText(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no view shows " + text + " in:\n" + texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** Clicks and lets the main looper run (Butterknife drops a second click until then). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
