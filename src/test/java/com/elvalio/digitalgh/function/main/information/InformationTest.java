/*
 * Tests the news tab of MainActivity and the policy lists of SafeProductionActivity. Each detail
 * is a NewsDetailActivity built from the Intent that a row click started. list() walks the
 * fragment tree, including the child managers of added fragments, for the first resumed fragment
 * of a class and returns its RecyclerView. Loading is asynchronous, so every step polls with
 * waitUntil and advances the main looper before reading rows. The policy test relies on the follow
 * state carrying over between detail screens built from one Intent.
 */
package com.elvalio.digitalgh.function.main.information;

import com.elvalio.digitalgh.TestSupport;
import static com.elvalio.digitalgh.TestSupport.lastToast;
import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.function.main.MainActivity;
import com.elvalio.digitalgh.function.news.NewsDetailActivity;
import com.elvalio.digitalgh.function.safeproduction.SafeProductionActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    /** J26: the information tab lists the news newest first; a tap opens the detail with its HTML content. */
    @Test
    public void newsTabListsNewsAndOpensDetail() {
        login("staff");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 3 of the bottom bar is the information tab.
        TestSupport.click(((android.view.ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(3));
        RecyclerView list = list(main, NewsSwipeRecyclerFragment.class);
        // The first page holds ten items. The extra 100 ms on the main looper lets the
        // RecyclerView lay out children before getChildAt(0) is read.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView first = list.getChildAt(0).findViewById(R.id.name_view);
        assertEquals("智慧园区二期规划通过评审", first.getText().toString());
        // Scrolling to the last item asks for the next page. idleFor always returns false, so the
        // wait ends only at 12 items, and each failed check advances the looper by 200 ms.
        list.smoothScrollToPosition(9);
        waitUntil(() -> list.getAdapter().getItemCount() == 12 || idleFor(200));
        // Scrolls back so that child 0 is again the first item before it is clicked.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        TestSupport.click(list.getChildAt(0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        TextView content = detail.findViewById(R.id.content);
        // The content fills only after the detail loads. trim ignores leading and trailing
        // whitespace in the rendered HTML text.
        waitUntil(() -> content.getText().length() > 0);
        assertEquals("智慧园区二期规划方案通过专家评审。", content.getText().toString().trim());
        assertEquals("二期规划评审。", ((TextView) detail.findViewById(R.id.summary_view)).getText().toString());
    }

    /** J26: a page the server refuses shows the server's message (here: an expired session). */
    @Test
    public void failedNewsPageShowsServerMessage() {
        // The expired cookie makes the page request fail, and the server's message must appear as
        // a toast.
        login("staff").setCookie("JSESSIONID=expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(((android.view.ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(3));
        waitUntil(() -> "未登录或登录已过期".equals(lastToast()));
    }

    /** J27: the safe-production policy tabs, one list per type; following a policy toggles with its toast and comes back from the server. */
    @Test
    public void policyFollowTogglesAndIsKeptByServer() {
        login("liuyang");
        // Opened on its own, without MainActivity; its first policy tab lists three items.
        SafeProductionActivity host = Robolectric.buildActivity(SafeProductionActivity.class).setup().get();
        RecyclerView list = list(host, PolicySwipeRecyclerFragment.class);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("疫情期间复工防控指引", ((TextView) list.getChildAt(0).findViewById(R.id.name_view)).getText().toString());
        TestSupport.click(list.getChildAt(0));
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The row click passes the list's type in type_argument, and this same Intent is reused
        // for every detail opened below.
        assertEquals("REPORT02", intent.getStringExtra("type_argument"));
        ((ViewPager) host.findViewById(R.id.page_content)).setCurrentItem(2);
        RecyclerView jc = list(host, PolicySwipeRecyclerFragment.class);
        waitUntil(() -> jc != list && jc.getAdapter() != null && jc.getAdapter().getItemCount() == 2);

        // Each open() builds a new detail from the same Intent, so its tip shows the state left by
        // the previous toggle: follow, then unfollow, then back to follow.
        NewsDetailActivity detail = open(intent, "关注");
        TestSupport.click(detail.findViewById(R.id.attention_tip));
        waitUntil(() -> "关注成功".equals(lastToast()));
        assertEquals("取消关注", ((TextView) detail.findViewById(R.id.attention_tip)).getText().toString());

        detail = open(intent, "取消关注");
        TestSupport.click(detail.findViewById(R.id.attention_tip));
        waitUntil(() -> "取消关注成功".equals(lastToast()));
        open(intent, "关注");
    }

    /**
     * Always returns false, so it can sit after || in a wait condition only to advance the main
     * looper.
     */
    private static boolean idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return false;
    }

    /** Opens the detail and waits until the policy has loaded with the given follow tip. */
    private static NewsDetailActivity open(Intent intent, String tip) {
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.title);
        waitUntil(() -> title.getText().length() > 0);
        assertEquals(tip, ((TextView) detail.findViewById(R.id.attention_tip)).getText().toString());
        return detail;
    }

    /** The list of the first resumed fragment of the given class inside the activity's fragments. */
    private static RecyclerView list(Activity activity, Class<? extends Fragment> type) {
        // Pager fragments may not be resumed yet, so the search is polled first and then repeated
        // to get the instance.
        waitUntil(() -> find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type) != null);
        Fragment f = find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type);
        assertTrue(f.isResumed());
        // The list id comes from the common module's R class, not the app's.
        return f.getView().findViewById(com.elvalio.common.R.id.recycler_view);
    }

    /**
     * Searches depth-first in list order: each fragment is checked, then its children, before the
     * next sibling. Children are only searched for added fragments, because
     * getChildFragmentManager throws on a fragment that is not attached.
     */
    private static Fragment find(java.util.List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isResumed()) return f;
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
