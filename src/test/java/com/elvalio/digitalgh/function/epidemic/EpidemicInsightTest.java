/*
 * Robolectric tests for the epidemic insight screen: the participation counts, the health pie
 * chart, the morning and afternoon tables, the Excel export with its share intent, and the
 * no-permission dialog. Reports are added through the real API before a screen is opened. The
 * counting test compares a screen opened before the report with one opened after it, so it checks
 * differences instead of fixed seed values. Helpers open the screen and wait for its data, find
 * fragments by type, and idle the main looper so that layouts, dialogs and posted work can run.
 */
package com.elvalio.digitalgh.function.epidemic;

import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.TestSupport;
import com.elvalio.digitalgh.network.RequestFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class EpidemicInsightTest {

    /** In the afternoon both halves show; the export is named by the date. */
    @Rule
    public final TestRule afternoon = TestSupport.clockHeldAt(15);

    /** J33: the counts, the health pie and the morning and afternoon tables follow the stored reports. */
    @Test
    public void countsChartAndTablesFollowStoredReports() {
        login("manager");
        EpidemicInsightActivity before = open();
        // Counts taken before the report, so that the assertions below can check the change.
        int reported = number(before, R.id.num_participants);
        // Entry index 1 of the afternoon pie's first data set is read. The report below sends
        // healthStateValue 1, and that slice is expected to grow by exactly one.
        float infected = chart(before).pmPieChart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY();

        report("37.8", "1", "发热");
        EpidemicInsightActivity after = open();
        // 5 people are due to report. For example, if 2 had reported before, the screen now shows
        // 3 reported and 5 - 2 - 1 = 2 not reported.
        assertEquals(5, number(after, R.id.all_num_participants));
        assertEquals(reported + 1, number(after, R.id.num_participants));
        assertEquals(5 - reported - 1, number(after, R.id.no_num_participants));
        assertEquals(View.VISIBLE, after.findViewById(R.id.pm_num_layout).getVisibility());
        assertEquals(infected + 1, chart(after).pmPieChart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0);
        EpidemicDatasFragment datas = fragment(after, EpidemicDatasFragment.class);
        // The table cells load asynchronously.
        waitUntil(() -> texts(datas.amScrollablePanel).contains("赵志强"));
        List<String> row = texts(datas.amScrollablePanel);
        // The four cells that start at the first occurrence of the name are name, temperature,
        // health state and address, in that order.
        assertEquals(List.of("赵志强", "37.8", "发热", "高新区"), row.subList(row.indexOf("赵志强"), row.indexOf("赵志强") + 4));
        assertTrue(texts(datas.pmScrollablePanel).contains("赵志强"));
    }

    /** Export writes today's workbook with a morning and an afternoon sheet and offers it through the FileProvider. */
    @Test
    public void exportWritesBothSheetsAndSharesTheFile() throws Exception {
        login("admin");
        report("36.6", "0", "健康");
        TestSupport.mountExternalStorage();
        ComponentName share = new ComponentName("com.example.share", "com.example.share.ShareActivity");
        ShadowPackageManager pm = shadowOf(App.getAppContext().getPackageManager());
        pm.addActivityIfNotPresent(share);
        IntentFilter any = new IntentFilter(Intent.ACTION_SEND);
        any.addCategory(Intent.CATEGORY_DEFAULT);
        // Two filters are registered on the same activity, one with no data type and one matching
        // any type, so SEND resolves whether or not the intent carries a type.
        pm.addIntentFilterForActivity(share, any);
        IntentFilter typed = new IntentFilter(any);
        typed.addDataType("*/*");
        pm.addIntentFilterForActivity(share, typed);

        EpidemicInsightActivity insight = open();
        // The export button sits in the chart fragment's view, not in the activity's layout.
        TestSupport.click(chart(insight).getView().findViewById(R.id.export_data));
        // Idling one second gives the progress dialog time to appear before it is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // idleFor always returns false, so the wait ends only when the message changes. Each
        // failed check also advances the main looper by 500 ms, which lets the export's posted
        // work run.
        waitUntil(() -> !"正在导出数据中".equals(shadowOf(dialog).getMessage().toString()) || idleFor(500));
        assertEquals("数据导出完成", shadowOf(dialog).getMessage().toString());
        // The positive button of the finished dialog fires the share intent.
        TestSupport.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent sent = shadowOf(insight).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The stream extra is a content URI with the fileprovider authority under the download
        // path, not a file path.
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        String name = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".xls";
        assertEquals("content://com.elvalio.digitalgh.fileprovider/download/" + name, uri.toString());

        // The workbook is read back with jxl from the same relative path on external storage.
        Workbook book = Workbook.getWorkbook(new File(Environment.getExternalStorageDirectory(), "elvalio/download/" + name));
        assertEquals(List.of("上午填报数据", "下午填报数据"), List.of(book.getSheetNames()));
        Sheet am = book.getSheet(0), pmSheet = book.getSheet(1);
        // jxl's getCell takes the column first and then the row, so (0, 0) is the first header
        // cell.
        assertEquals("姓名", am.getCell(0, 0).getContents());
        assertEquals("将康情况", pmSheet.getCell(4, 0).getContents());
        assertTrue(column(am, 0).contains("王建国"));
        // The row index is found by matching the name in column 0. The third and sixth columns of
        // that same row are then checked.
        int r = column(pmSheet, 0).indexOf("王建国");
        assertEquals("诊疗后居家", pmSheet.getCell(2, r).getContents());
        assertEquals("班车", pmSheet.getCell(5, r).getContents());
    }

    /** A user without the right gets the no-permission dialog, which closes the screen. */
    @Test
    public void noPermissionDialogClosesScreen() {
        login("zhangwei");
        EpidemicInsightActivity insight = Robolectric.buildActivity(EpidemicInsightActivity.class).setup().get();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您无权限，无法查看数据", shadowOf(dialog).getMessage().toString());
        // The negative button closes the screen. Idling lets the click's posted work run before
        // isFinishing is checked.
        TestSupport.click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(insight.isFinishing());
    }

    /** The logged-in user's morning and afternoon reports for today. */
    private static void report(String temperature, String healthStateValue, String healthState) {
        // Two submissions with identical fields, type 0 and then type 1. Each must succeed before
        // the next one is sent.
        for (String type : new String[]{"0", "1"}) {
            Map<String, String> map = new HashMap<>();
            map.put("reportAddress", "高新区");
            map.put("temperature", temperature);
            map.put("transportation", "3");
            map.put("transportationId", "B1");
            map.put("time", "2020-2-3");
            map.put("type", type);
            map.put("currentState", "2");
            map.put("healthStateValue", healthStateValue);
            map.put("healthState", healthState);
            assertTrue(RequestFactory.getEpidemicApi().addHealthDailyReport(map).blockingFirst().isSuccess());
        }
    }

    private static EpidemicInsightActivity open() {
        EpidemicInsightActivity insight = Robolectric.buildActivity(EpidemicInsightActivity.class).setup().get();
        TextView count = insight.findViewById(R.id.no_num_participants);
        // The wait covers both the not-reported count and the afternoon pie data, the first things
        // the tests read.
        waitUntil(() -> count.getText().length() > 0 && chart(insight).pmPieChart.getData() != null);
        return insight;
    }

    private static EpidemicChartFragment chart(EpidemicInsightActivity insight) {
        return fragment(insight, EpidemicChartFragment.class);
    }

    private static <T> T fragment(EpidemicInsightActivity insight, Class<T> type) {
        // Returns the first fragment of the given type. get() throws NoSuchElementException if
        // there is none.
        return type.cast(insight.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static int number(EpidemicInsightActivity insight, int id) {
        // parseInt throws on empty or non-numeric text, so this is read only after open's wait has
        // bound the counts.
        return Integer.parseInt(((TextView) insight.findViewById(id)).getText().toString());
    }

    /**
     * Always returns false, so it can sit after || inside a waitUntil condition to advance the
     * looper without ending the wait.
     */
    private static boolean idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return false;
    }

    /** The texts of a table's cells, row by row, after a layout pass. */
    private static List<String> texts(View view) {
        // Idling 50 ms lets the scrollable panel lay out its cells before their text is collected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // TestSupport.texts joins cell texts with newlines, so splitting gives one entry per cell.
        return List.of(TestSupport.texts(view).split("\n"));
    }

    private static List<String> column(Sheet sheet, int column) {
        List<String> values = new ArrayList<>();
        // Rows are read from 0, so the header row is included in the list.
        for (int r = 0; r < sheet.getRows(); r++) values.add(sheet.getCell(column, r).getContents());
        return values;
    }
}
