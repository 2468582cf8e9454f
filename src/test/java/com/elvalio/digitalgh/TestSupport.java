package com.elvalio.digitalgh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvalio.digitalgh.database.RoomDatabase;
import com.elvalio.digitalgh.entities.User;
import com.elvalio.digitalgh.network.RequestFactory;
import com.github.mikephil.charting.data.ChartData;

import java.lang.reflect.Field;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import androidx.core.content.FileProvider;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the tests share: waiting for the app's background work, logging in through UserApi, reading what opened. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds (requests run on real I/O threads against the stand-in). */
    public static void waitUntil(BooleanSupplier condition) {
        // 15 s leaves room for real I/O. The condition is rechecked about every 10 ms, each time
        // after idling the looper.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Idling delivers what I/O threads posted to the main thread. Without it the condition
            // may never change.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever the satisfying result posted after itself.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the default time zone, which the app and the stand-in share, so that the local clock reads the given hour; returns the zone it replaces. */
    public static TimeZone clockAt(int hour) {
        TimeZone before = TimeZone.getDefault();
        int utc = ZonedDateTime.now(ZoneOffset.UTC).getHour();
        // The offset is the target hour minus the UTC hour, folded into -12..+11, and +36 keeps
        // the % operand positive. For example, hour 9 at 22 UTC gives (9-22+36)%24-12 = 11, so
        // UTC+11 reads 09:xx. Only the hour is set, so minutes follow the real clock.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((hour - utc + 36) % 24 - 12)));
        return before;
    }

    /** Holds the local clock at the given hour during each test, so that no test meets the machine's hour or midnight. */
    public static TestRule clockHeldAt(int hour) {
        // The previous zone is restored even when the test fails, so later tests see the machine's
        // zone.
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                TimeZone before = clockAt(hour);
                try {
                    base.evaluate();
                } finally {
                    TimeZone.setDefault(before);
                }
            }
        };
    }

    /** Logs in against the stand-in as LoginPresenter does and makes the user the app's logged-in user. */
    public static User login(String username) {
        // the local database outlives a test: App logs in a user stored earlier at its start, so let that land first
        if (RoomDatabase.getInstance(App.getAppContext()).getUserDao().queryAllUser().blockingGet().stream().anyMatch(u -> u.getCookie() != null && !u.getCookie().isEmpty()))
            waitUntil(() -> App.getAppContext().isUserLogined());
        // blockingFirst makes the login synchronous on the test thread.
        User user = RequestFactory.getUserApi().login(username, "123456", "002", null).blockingFirst().getData();
        App.getAppContext().setLoginedUser(user);
        return user;
    }

    /** The activity class that the given activity started last, or null. */
    public static String startedFrom(Activity activity) {
        // getNextStartedActivity consumes the intent, so a second call returns the one started
        // after it, or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static ShadowApplication app() {
        return shadowOf(App.getAppContext());
    }

    /** Clicks a view of the activity as a user does. */
    public static void click(Activity activity, int id) {
        // An id that is not in this activity's layout gives null here and makes the click throw.
        click(activity.findViewById(id));
    }

    /** The texts of the visible text views under root, one a line. */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        // Every visible TextView adds its text and a newline, including empty texts. A hidden
        // ViewGroup hides its whole subtree.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView) sb.append(((TextView) root).getText()).append('\n');
        if (root.getVisibility() == View.VISIBLE && root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) sb.append(texts(((ViewGroup) root).getChildAt(i)));
        return sb.toString();
    }

    /** The first visible text view under root showing exactly text, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares against any CharSequence, so styled text matches by its
        // characters alone.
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
        // Climbs to the nearest ancestor with a click listener, as a touch on a row's label
        // reaches the row. If none has one, the topmost view is clicked.
        click(v);
    }

    /**
     * Clicks and lets the main looper run (Butterknife drops a second click until then). Butterknife's guard is lifted
     * first: a test that ends right after a click leaves the task that lifts it in the looper that the next test resets.
     */
    public static void click(View v) {
        try {
            // The class and field are looked up by name. If Butterknife renames either, this fails
            // with an AssertionError rather than silently.
            Field guard = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            guard.setAccessible(true);
            guard.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        // Idling runs what the click set off, including the task that re-arms the guard.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Measures and lays out a view (popups and lists are not laid out by themselves here). */
    public static <V extends View> V layout(V view) {
        // The width is exactly 480 px and the height at most 4000 px, tall enough that long
        // content is laid out rather than cut off at a screen's height.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    /** The content of the popup window shown last, laid out. */
    public static View popup() {
        // Throws NullPointerException if no popup has been shown yet.
        return layout(app().getLatestPopupWindow().getContentView());
    }

    /** The sum of all values a chart was given. */
    public static float sum(ChartData<?> data) {
        float total = 0;
        // Adds the y of every entry across all data sets. Sums of whole counts stay exact below
        // 2^24.
        for (int i = 0; i < data.getDataSetCount(); i++)
            for (int j = 0; j < data.getDataSetByIndex(i).getEntryCount(); j++) total += data.getDataSetByIndex(i).getEntryForIndex(j).getY();
        return total;
    }

    /** The texts of the table row (a ScrollablePanel's) that shows the given first cell. */
    public static List<String> tableRow(View table, String first) {
        View cell = withText(layout(table), first);
        if (cell == null) throw new AssertionError("no row " + first);
        List<String> texts = new ArrayList<>();
        // The first cell's parent is taken as the row, and each of its children must be a
        // TextView, or a ClassCastException follows.
        ViewGroup row = (ViewGroup) cell.getParent();
        for (int i = 0; i < row.getChildCount(); i++) texts.add(((TextView) row.getChildAt(i)).getText().toString());
        return texts;
    }

    /** Mounts external storage; FileProvider keeps the first test's storage folder in a static cache, so it is emptied. */
    public static void mountExternalStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            // sCache is a private field of androidx FileProvider. If it is renamed, this throws an
            // AssertionError.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
