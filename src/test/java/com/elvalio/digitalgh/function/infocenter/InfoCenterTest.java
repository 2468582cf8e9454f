/*
 * Robolectric tests for the information center and the warning detail screen. Tapping a message
 * row opens the warning, with the Message passed as a serializable extra. A comment is added
 * through the suggestion dialog, and reporting sends the warning to a leader, whose comment on the
 * reported message also appears on the original warning. Helpers open a detail screen from a
 * message id or an intent and wait until the warning text is bound; the dialog helper returns the
 * latest dialog after the add button is tapped.
 */
package com.elvalio.digitalgh.function.infocenter;

import static com.elvalio.digitalgh.TestSupport.lastToast;
import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.TestSupport;
import com.elvalio.digitalgh.entities.Message;
import com.elvalio.digitalgh.function.main.MainActivity;
import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InfoCenterTest {

    /** J29: the home tile opens the user's messages; tapping one opens its warning. */
    @Test
    public void messagesListedAndTapOpensWarning() {
        login("liuyang");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.infos));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(InformationCenterActivity.class.getName(), intent.getComponent().getClassName());

        InformationCenterActivity center = Robolectric.buildActivity(InformationCenterActivity.class, intent).setup().get();
        RecyclerView list = center.findViewById(com.elvalio.common.R.id.recycler_view);
        // At least two messages must load. The 100 ms idle then lays out the rows so they can be
        // read.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // getChildAt counts laid-out children, while the index comes from the adapter, so this
        // reads the last message only if every row is laid out.
        View row = list.getChildAt(list.getAdapter().getItemCount() - 1);
        assertEquals("星河建设工程有限公司资产负债率超过预警线。", ((TextView) row.findViewById(R.id.content)).getText().toString());
        TestSupport.click(row);
        Intent open = shadowOf(center).getNextStartedActivity();
        assertEquals(WarnInfoDetailActivity.class.getName(), open.getComponent().getClassName());
        // The tapped row passes message id 1 in obj_argument.
        assertEquals(1, ((Message) open.getSerializableExtra("obj_argument")).getId());
    }

    /**
     * J30: the warning with its comments; a comment is stored and shown on reload; the report reaches the leader,
     * whose suggestion on the reported message lands on the warning.
     */
    @Test
    public void warningCommentedAndReportedUp() {
        login("liuyang");
        WarnInfoDetailActivity detail = open(1);
        LinearLayout comments = detail.findViewById(R.id.content);
        assertEquals("监控中心", ((TextView) detail.findViewById(R.id.user)).getText().toString());
        assertEquals("请财务部核实原因", ((TextView) comments.getChildAt(0).findViewById(R.id.content)).getText().toString());
        // The comment count before adding, so that later checks hold whatever comments are seeded.
        int before = comments.getChildCount();

        Dialog dialog = suggestionDialog(detail);
        ((EditText) dialog.findViewById(R.id.suggestion)).setText("已安排核查");
        TestSupport.click(dialog.findViewById(R.id.send));
        // The new comment is appended at position before, after the existing ones.
        waitUntil(() -> comments.getChildCount() == before + 1);
        View added = comments.getChildAt(before);
        assertEquals("刘洋", ((TextView) added.findViewById(R.id.user_name)).getText().toString());
        assertEquals("已安排核查", ((TextView) added.findViewById(R.id.content)).getText().toString());
        // A freshly opened screen for warning 1 shows one more comment, so the comment was stored
        // and not only drawn.
        assertEquals(before + 1, open(1).<LinearLayout>findViewById(R.id.content).getChildCount());

        // The report button is visible because this user has someone to report to.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.report).getVisibility());
        TestSupport.click(detail.findViewById(R.id.report));
        waitUntil(() -> "汇报成功".equals(lastToast()));
        // Admin is logged in to see the reported message in their own list.
        login("admin");
        InformationCenterActivity center = Robolectric.buildActivity(InformationCenterActivity.class).setup().get();
        RecyclerView list = center.findViewById(com.elvalio.common.R.id.recycler_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The report text starts with the reporter's name and ends with the ratio shown in
        // parentheses.
        assertTrue(TestSupport.texts(list).contains("刘洋上报：星河建设工程有限公司资产负债率超过预警线（75%）。"));

        TestSupport.click(list.getChildAt(0));
        // The reported message is opened from the intent its row fired, as a user would open it.
        WarnInfoDetailActivity reported = open(shadowOf(center).getNextStartedActivity());
        Dialog adminDialog = suggestionDialog(reported);
        ((EditText) adminDialog.findViewById(R.id.suggestion)).setText("请尽快整改");
        TestSupport.click(adminDialog.findViewById(R.id.send));
        // before + 2 means the reported message shows both the earlier comment and the new one.
        waitUntil(() -> reported.<LinearLayout>findViewById(R.id.content).getChildCount() == before + 2);
        // Reopening warning 1 shows the admin's comment right after the first added one, at
        // position before + 1.
        LinearLayout onWarning = open(1).findViewById(R.id.content);
        assertEquals("请尽快整改", ((TextView) onWarning.getChildAt(before + 1).findViewById(R.id.content)).getText().toString());
    }

    /** An empty comment is refused with its message; without anyone to report to there is no report button. */
    @Test
    public void emptyCommentRefusedAndNoReportWithoutLeaders() {
        login("admin");
        WarnInfoDetailActivity detail = open(2);
        int before = detail.<LinearLayout>findViewById(R.id.content).getChildCount();
        assertEquals(View.GONE, detail.findViewById(R.id.report).getVisibility());
        Dialog dialog = suggestionDialog(detail);
        TestSupport.click(dialog.findViewById(R.id.send));
        // An empty suggestion is refused with a toast, and the dialog stays open for input.
        assertEquals("请输入您的意见", lastToast());
        assertTrue(dialog.isShowing());
        // Reopening shows the same count, so nothing was stored.
        assertEquals(before, open(2).<LinearLayout>findViewById(R.id.content).getChildCount());
    }

    private static WarnInfoDetailActivity open(int messageId) {
        // A Message built from JSON with only its id set is enough for the detail screen to load
        // the rest.
        return open(new Intent().putExtra("obj_argument", new Gson().fromJson("{\"id\":" + messageId + "}", Message.class)));
    }

    private static WarnInfoDetailActivity open(Intent intent) {
        WarnInfoDetailActivity detail = Robolectric.buildActivity(WarnInfoDetailActivity.class, intent).setup().get();
        TextView content = detail.findViewById(R.id.warn_content);
        // The wait holds until the warning text is bound, the sign that the detail has loaded.
        waitUntil(() -> content.getText().length() > 0);
        return detail;
    }

    private static Dialog suggestionDialog(WarnInfoDetailActivity detail) {
        TestSupport.click(detail.findViewById(R.id.add_suggestion));
        // Idling lets the dialog show before ShadowDialog returns the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }
}
