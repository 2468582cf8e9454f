/*
 * Robolectric tests for the form statistics screens: the statistics list, one form's statistics
 * screen with its counts and Excel export, and the detail screen split into filled and not-filled
 * pages with links to answers, a person's profile and the urging actions. Each test logs a user in
 * through TestSupport, sometimes stores a form answer first through the real request API, and then
 * opens screens in the order a user would. Each screen is built from the intent the previous one
 * fired, through the next helper. Results load asynchronously, so every check that reads loaded
 * data waits with waitUntil before asserting.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.digitalgh.TestSupport;
import static com.elvalio.digitalgh.TestSupport.click;
import static com.elvalio.digitalgh.TestSupport.clickText;
import static com.elvalio.digitalgh.TestSupport.lastToast;
import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.startedFrom;
import static com.elvalio.digitalgh.TestSupport.texts;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static com.elvalio.digitalgh.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.User;
import com.elvalio.digitalgh.function.epidemic.EpidemicInsightActivity;
import com.elvalio.digitalgh.function.main.MainActivity;
import com.elvalio.digitalgh.function.main.directories.UserInfoDetailActivity;
import com.elvalio.digitalgh.network.RequestFactory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J43 form statistics, J44 who filled, J45 the statistics list. */
@RunWith(RobolectricTestRunner.class)
public class FormStatisticsTest {

    /** Away from midnight: the export is named by the date. */
    @Rule
    public final TestRule afternoon = TestSupport.clockHeldAt(15);

    /**
     * The decor view is used so that text searches cover the whole window, title bar included, not
     * only the content view.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Takes the next started intent off the shadow of from and checks that it targets type. It
     * then builds that activity from the same intent, so any extras reach the new screen. If
     * nothing was started, intent is null and the getComponent call throws.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** zhangwei fills form 19 today; manager (same department) is left out. */
    private static void zhangweiFills() {
        // The account logs in before the request so that the submission is stored as that
        // account's answer.
        login("zhangwei");
        // blockingFirst waits for the request's first result, so the answer is stored before any
        // statistics screen loads. The JSON body answers a single field of form 19.
        assertTrue(RequestFactory.getDynamicFormApi().fillDynamicForm("19", "{\"工作内容\":\"调试\"}").blockingFirst().isSuccess());
    }

    /** The statistics screen of 外勤统计表, opened from the statistics list. */
    private static DynamicFormStatisticsActivity statistics(String user) {
        login(user);
        DynamicFormStatisticsListActivity list = Robolectric.buildActivity(DynamicFormStatisticsListActivity.class).setup().visible().get();
        // The list fills asynchronously, so the click waits until the form's row carries its
        // title.
        waitUntil(() -> withText(root(list), "外勤统计表") != null);
        clickText(root(list), "外勤统计表");
        return next(list, DynamicFormStatisticsActivity.class);
    }

    @Test
    public void statisticsListOpensFormAndHealthStatisticsAndTheHomeTileOpensIt() {
        DynamicFormStatisticsActivity statistics = statistics("manager");
        assertEquals("外勤统计表", ((android.widget.TextView) statistics.findViewById(R.id.activity_title)).getText().toString());
        // A second list instance that is never made visible is enough here, because only the
        // intent started by the health shortcut is checked.
        DynamicFormStatisticsListActivity list = Robolectric.buildActivity(DynamicFormStatisticsListActivity.class).setup().get();
        click(list.findViewById(R.id.daily_health_fill));
        assertEquals(EpidemicInsightActivity.class.getName(), startedFrom(list));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        click(main.findViewById(R.id.epidemic_report));
        // The home tile starts its screen asynchronously. Peeking leaves the intent in place so
        // that startedFrom can still read it.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(DynamicFormStatisticsListActivity.class.getName(), startedFrom(main));
    }

    @Test
    public void statisticsShowTodaysCountsAndExportTheExcel() throws Exception {
        zhangweiFills();
        DynamicFormStatisticsActivity statistics = statistics("manager");
        // Waiting on the filled count means the statistics payload has been bound before the other
        // counts are read. With 2 expected and 1 filled, the unfilled count is 2 - 1 = 1.
        waitUntil(() -> texts(root(statistics)).contains("已填人数：1"));
        String screen = texts(root(statistics));
        assertTrue(screen.contains("应填人数：2"));
        assertTrue(screen.contains("未填人数：1"));

        // The export writes under external storage, so storage is mounted before the button is
        // pressed.
        TestSupport.mountExternalStorage();
        // an app that takes shared files
        ComponentName sharer = new ComponentName("com.example.share", "com.example.share.ShareActivity");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("*/*");
        // The activity is registered first and its filter second, so the package manager can
        // resolve the SEND intent that the export fires.
        shadowOf(statistics.getPackageManager()).addActivityIfNotPresent(sharer);
        shadowOf(statistics.getPackageManager()).addIntentFilterForActivity(sharer, send);
        click(statistics.findViewById(R.id.export_excel));
        // The expected path is the external storage root, then elvalio/download, then today's date
        // formatted as yyyy-MM-dd with an .xls extension.
        File file = new File(Environment.getExternalStorageDirectory(), "elvalio/download/"
                + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + ".xls");
        // The file is read only after the share intent appears, the last step of the export the
        // test can observe.
        waitUntil(() -> shadowOf(statistics).peekNextStartedActivity() != null);
        String excel = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The export is read as UTF-8 text and searched for the filler's name, the answer stored
        // above, and the name of a person who did not fill. Finding all three shows that both
        // groups are written.
        assertTrue(excel.contains("张伟") && excel.contains("调试") && excel.contains("赵志强"));
        assertEquals(Intent.ACTION_SEND, shadowOf(statistics).getNextStartedActivity().getAction());
    }

    @Test
    public void staffGetTheNoPermissionMessageForCountsAndNames() {
        DynamicFormStatisticsActivity statistics = statistics("zhangwei");
        // The staff account gets a toast instead of counts.
        waitUntil(() -> "您无权限查看统计数据".equals(lastToast()));
        // No text contains the word shared by all three count labels, so none of the counts were
        // rendered.
        assertTrue(!texts(root(statistics)).contains("人数"));
        // The toast history is cleared so that the next wait can only match the toast raised by
        // the detail screen.
        ShadowToast.reset();
        click(statistics.findViewById(R.id.statistics_detail));
        DynamicFormStatisticsDetailActivity detail = next(statistics, DynamicFormStatisticsDetailActivity.class);
        waitUntil(() -> "您无权限查看统计数据".equals(lastToast()));
        assertNull(withText(root(detail), "张伟"));
    }

    @Test
    public void detailSeparatesFilledFromNotFilledAndUrges() {
        zhangweiFills();
        DynamicFormStatisticsActivity statistics = statistics("manager");
        click(statistics.findViewById(R.id.statistics_detail));
        DynamicFormStatisticsDetailActivity detail = next(statistics, DynamicFormStatisticsDetailActivity.class);
        // Pages are told apart by each fragment's filledDatas flag, not by their order in the
        // fragment manager. Every fragment is cast, so the detail screen must hold only
        // DynamicFormStatisticsDetailFragment instances.
        DynamicFormStatisticsDetailFragment filled = null, notFilled = null;
        for (androidx.fragment.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (((DynamicFormStatisticsDetailFragment) f).filledDatas) filled = (DynamicFormStatisticsDetailFragment) f;
            else notFilled = (DynamicFormStatisticsDetailFragment) f;
        }
        View filledRows = filled.getView(), notFilledRows = notFilled.getView();
        // Both pages load on their own, so the test waits until each page shows its expected
        // person before checking that neither page shows the other's.
        waitUntil(() -> withText(filledRows, "张伟") != null && withText(notFilledRows, "赵志强") != null);
        assertNull(withText(filledRows, "赵志强"));
        assertNull(withText(notFilledRows, "张伟"));
        // Tapping a filled row starts the answers screen with boolean_argument set to true and
        // int_argument set to 4.
        clickText(filledRows, "张伟");
        Intent answers = shadowOf(detail).getNextStartedActivity();
        assertEquals(DynamicFormInfoActivity.class.getName(), answers.getComponent().getClassName());
        assertTrue(answers.getBooleanExtra("boolean_argument", false));
        assertEquals(4, answers.getIntExtra("int_argument", -1));

        ((ViewPager) detail.findViewById(R.id.content)).setCurrentItem(1);
        // The pager is switched to the second page first, and then a not-filled row is tapped,
        // which opens that person's profile.
        clickText(notFilledRows, "赵志强");
        UserInfoDetailActivity person = next(detail, UserInfoDetailActivity.class);
        // The profile loads asynchronously. The phone number it shows is the one the call button
        // dials below.
        waitUntil(() -> texts(root(person)).contains("13800000003"));
        assertTrue(texts(root(person)).contains("公司管理员"));
        click(person.findViewById(R.id.take_telephone));
        // The call button fires an intent whose data is the tel: URI of that number.
        assertEquals("tel:13800000003", shadowOf(person).getNextStartedActivity().getDataString());

        // Urging by notification reports its success only through a toast.
        click(detail.findViewById(R.id.notification_fill));
        waitUntil(() -> "催填成功".equals(lastToast()));
        // login returns the manager's User, whose id is used below to read that account's
        // messages.
        User manager = login("manager");
        click(detail.findViewById(R.id.short_message_fill));
        assertEquals(DynamicFormFillShortMessageActivity.class.getName(), startedFrom(detail));
        // Page 1 of the manager's messages starts with the urge text, which names the form inside
        // book-title marks.
        assertEquals("请尽快填写表单《外勤统计表》",
                RequestFactory.getMessageApi().getMessage(1, manager.getUserId()).blockingFirst().getData().getRows().get(0).getContent());
    }
}
