/*
 * Drives the form home screen and the form-filling screen under Robolectric, with the clock held
 * at 15:00 by the rule, and checks each result by reading back what the server API stored. The
 * open helper builds a FormHomeActivity and clicks a form title. It then feeds the intent the home
 * screen started into a DynamicFormInfoActivity and waits for that screen's items. The item,
 * answer and stored helpers then work on that screen: item finds an item view by type, answer
 * types into the first question, and stored parses a user's saved content into a Map. Every test
 * logs in first, because the lists, permissions and stored answers it checks are read for that
 * user.
 */
package com.elvalio.digitalgh.function.dynamicform;

import static com.elvalio.digitalgh.TestSupport.app;
import static com.elvalio.digitalgh.TestSupport.click;
import static com.elvalio.digitalgh.TestSupport.clickText;
import static com.elvalio.digitalgh.TestSupport.clockHeldAt;
import static com.elvalio.digitalgh.TestSupport.lastToast;
import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.startedFrom;
import static com.elvalio.digitalgh.TestSupport.texts;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static com.elvalio.digitalgh.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.User;
import com.elvalio.digitalgh.function.dailyhealth.DailyHealthActivity;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.widget.dynamic.MultiSelectView;
import com.elvalio.digitalgh.widget.dynamic.PictureSelectView;
import com.elvalio.digitalgh.widget.dynamic.QuestionView;
import com.elvalio.digitalgh.widget.dynamic.SingleSelectView;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J34 form home and J35 filling a form. */
@RunWith(RobolectricTestRunner.class)
public class FormFillTest {

    /** Away from midnight: the night-shift form's window is closed; what is filled is dated today. */
    @Rule
    public final TestRule afternoon = clockHeldAt(15);

    /**
     * Text searches start from the decor view, so they cover the whole activity window and not
     * only its content layout.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * The list is filled after setup, so the helper waits for the wanted title before returning;
     * clicking it earlier would find no view.
     */
    private static FormHomeActivity home(String form) {
        FormHomeActivity home = Robolectric.buildActivity(FormHomeActivity.class).setup().visible().get();
        waitUntil(() -> withText(root(home), form) != null);
        return home;
    }

    /** Opens the form from the home list as the user does, and waits for its items. */
    private static DynamicFormInfoActivity open(String form) {
        FormHomeActivity home = home(form);
        clickText(root(home), form);
        // Robolectric records a started activity instead of launching it, so the recorded intent
        // is used to build the info screen with the exact extras the home screen set.
        Intent intent = shadowOf(home).getNextStartedActivity();
        DynamicFormInfoActivity info = Robolectric.buildActivity(DynamicFormInfoActivity.class, intent).setup().visible().get();
        // More than three children in contentLayout is the point the tests treat as the form's
        // items having been added.
        waitUntil(() -> info.contentLayout.getChildCount() > 3);
        return info;
    }

    /**
     * Returns the first child of contentLayout that is an instance of the type, subclasses
     * included, so with two items of one type only the first is reachable; the AssertionError
     * names the type so a missing item fails the test clearly.
     */
    private static <T extends View> T item(DynamicFormInfoActivity info, Class<T> type) {
        for (int i = 0; i < info.contentLayout.getChildCount(); i++)
            if (type.isInstance(info.contentLayout.getChildAt(i))) return type.cast(info.contentLayout.getChildAt(i));
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Only the first QuestionView's R.id.content field can be answered this way.
     */
    private static void answer(DynamicFormInfoActivity info, String text) {
        ((TextView) item(info, QuestionView.class).findViewById(R.id.content)).setText(text);
    }

    /**
     * The fetch is synchronous through blockingFirst. Gson turns a JSON object into a Map whose
     * JSON strings stay Strings and whose numbers become Doubles, so the later checks against
     * "36.5" also show that answers are stored as JSON strings.
     */
    private static Map<?, ?> stored(int formId, int userId) {
        String content = RequestFactory.getDynamicFormApi().findUserFillData(formId, userId).blockingFirst().getData().getContent();
        return new Gson().fromJson(content, Map.class);
    }

    @Test
    public void formHomeListsFillableFormsAndOpensThem() {
        login("staff");
        FormHomeActivity home = home("每日返岗登记");
        assertTrue(texts(root(home)).contains("填报中"));
        clickText(root(home), "每日返岗登记");
        assertEquals(DynamicFormInfoActivity.class.getName(), startedFrom(home));
        click(home.findViewById(R.id.first_health_fill));
        // The default -1 makes a missing extra fail instead of passing as 0.
        assertEquals(0, shadowOf(home).getNextStartedActivity().getIntExtra("type", -1));
        click(home.findViewById(R.id.daily_health_fill));
        Intent daily = shadowOf(home).getNextStartedActivity();
        assertEquals(DailyHealthActivity.class.getName(), daily.getComponent().getClassName());
        assertEquals(1, daily.getIntExtra("type", -1));
        click(home.findViewById(R.id.form_settings));
        // The no-permission toast is awaited before checking that nothing was started, so the
        // check runs after the click has been answered.
        waitUntil(() -> "抱歉，暂无权限！".equals(lastToast()));
        assertNull(startedFrom(home));
    }

    @Test
    public void formHomeChecksTheFillWindowTheRoleAndReloadsOnRefresh() {
        login("staff");
        FormHomeActivity staffHome = home("夜班巡查登记");
        clickText(root(staffHome), "夜班巡查登记");
        // With the clock at 15:00 the window 00:00:00-00:00:01 is closed, so the click only shows
        // the window in a toast and starts nothing.
        assertEquals("可填报时间：00:00:00-00:00:01", lastToast());
        assertNull(startedFrom(staffHome));

        login("admin");
        FormHomeActivity home = home("临时通知");
        click(home.findViewById(R.id.form_settings));
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(DynamicFormListActivity.class.getName(), startedFrom(home));
        // Reviewing form 20 with status "00" changes it on the server. The open home list shows
        // the change only after the "refresh" broadcast makes it reload, and from then on "临时通知"
        // must be absent.
        Map<String, String> revoke = new java.util.HashMap<>();
        revoke.put("id", "20");
        revoke.put("status", "00");
        assertTrue(RequestFactory.getDynamicFormApi().review(revoke).blockingFirst().isSuccess());
        home.sendBroadcast(new Intent("refresh"));
        waitUntil(() -> withText(root(home), "临时通知") == null);
    }

    @Test
    public void fillingAFormSendsTheAnswers() {
        User user = login("liuyang");
        DynamicFormInfoActivity info = open("健康打卡");
        answer(info, "36.5");
        clickText(root(info), "是");
        click(info.findViewById(R.id.submit_btn));
        waitUntil(() -> "提交成功".equals(lastToast()));
        assertTrue(info.isFinishing());
        // Form 12 is read back for the filling user; its map is keyed by item title, for example
        // "今日体温" holds "36.5".
        Map<?, ?> content = stored(12, user.getUserId());
        assertEquals("36.5", content.get("今日体温"));
        assertEquals("是", content.get("是否在岗"));
    }

    @Test
    public void requiredItemsMustBeFilledAndAPictureUploaded() {
        login("staff");
        DynamicFormInfoActivity info = open("外勤登记");
        click(info.findViewById(R.id.submit_btn));
        assertEquals("请检查必填数据是否遗漏", lastToast());
        answer(info, "拜访客户");
        clickText(root(info), "张三");
        ((TextView) info.findViewById(R.id.location)).setText("济南");
        // With the question, a person and the location text filled but no picture uploaded,
        // submitting is still refused and the screen stays open.
        click(info.findViewById(R.id.submit_btn));
        assertEquals("请检查必填数据是否遗漏", lastToast());
        assertFalse(info.isFinishing());
    }

    @Test
    public void eachItemTypeGivesItsContentAndIsShownAgainReadOnly() throws Exception {
        User user = login("liuyang");
        DynamicFormInfoActivity info = open("外勤登记");
        answer(info, "拜访客户");
        clickText(root(info), "驾车");
        clickText(root(info), "张三");
        clickText(root(info), "王五");

        // the picture: chosen in the system picker, then uploaded
        File file = new File(info.getCacheDir(), "photo.png");
        // A real 40 by 30 PNG is written to the cache directory so that the picker result points
        // at a file that can be read and uploaded.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PictureSelectView picture = item(info, PictureSelectView.class);
        click(picture.findViewById(R.id.img_view));
        // The picture item asks for content with ACTION_GET_CONTENT for a result; the test answers
        // it by hand with the file's URI.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // getImgUrl turns non-null once the upload has finished, and the submit below depends on
        // that.
        waitUntil(() -> picture.getImgUrl() != null);

        // the location: picked in LocationSelectActivity
        app().grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With the permission granted and GPS enabled, a fix stamped with the current time is
        // simulated, so the location screen gets a fresh position of 36.6512, 117.1201.
        LocationManager lm = (LocationManager) App.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.6512);
        fix.setLongitude(117.1201);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        clickText(root(info), "获取位置");
        ShadowActivity.IntentForResult locate = shadowOf(info).getNextStartedActivityForResult();
        // 64 is the request code the info screen uses for the location picker; the result is sent
        // back with the same recorded intent.
        assertEquals(64, locate.requestCode);
        LocationSelectActivity select = Robolectric.buildActivity(LocationSelectActivity.class, locate.intent).setup().visible().get();
        waitUntil(() -> withText(root(select), "当前位置") != null);
        clickText(root(select), "当前位置");
        click(select.findViewById(R.id.submit_btn));
        assertTrue(select.isFinishing());
        // Results are not routed between activities built by hand, so the picker's result code and
        // data are passed to the info screen explicitly.
        shadowOf(info).receiveResult(locate.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        click(info.findViewById(R.id.submit_btn));
        waitUntil(() -> "提交成功".equals(lastToast()));
        Map<?, ?> content = stored(13, user.getUserId());
        assertEquals("拜访客户", content.get("外出事由"));
        assertEquals("驾车", content.get("交通方式"));
        // The multiple choice is stored as a JSON array inside a string, in click order.
        assertEquals("[\"张三\",\"王五\"]", content.get("同行人员"));
        assertEquals(picture.getImgUrl(), content.get("现场照片"));
        assertTrue(picture.getImgUrl().endsWith("/photo.png"));
        // The shown text formats each coordinate to six decimals, so 36.6512 becomes "36.651200",
        // joined with ", ". The separate latitude and longitude keys keep the short form
        // "36.6512".
        assertEquals("36.651200, 117.120100", content.get("当前位置"));
        assertEquals("36.6512", content.get("latitude"));
        assertEquals("117.1201", content.get("longitude"));

        // another user opens the filled form read-only
        login("admin");
        // The viewer reopens the form taken from the filler's "obj_argument" extra and passes true
        // plus the filler's id. The resulting intent is then built into a new screen.
        DynamicFormInfoActivity.startActivity(info, (com.elvalio.digitalgh.entities.DynamicForm) info.getIntent().getSerializableExtra("obj_argument"), true, user.getUserId());
        DynamicFormInfoActivity view = Robolectric.buildActivity(DynamicFormInfoActivity.class, shadowOf(info).getNextStartedActivity()).setup().visible().get();
        // Waiting for the question's text as well as the children makes sure the stored answers
        // have been loaded into the items, not just the empty items.
        waitUntil(() -> view.contentLayout.getChildCount() > 3 && item(view, QuestionView.class).getInputContent().equals("拜访客户"));
        assertEquals("驾车", item(view, SingleSelectView.class).getSelectedOption());
        assertEquals("[\"张三\",\"王五\"]", item(view, MultiSelectView.class).getSelectedOptions());
        assertEquals(picture.getImgUrl(), item(view, PictureSelectView.class).getImgUrl());
        assertEquals("36.651200, 117.120100", ((TextView) view.findViewById(R.id.location)).getText().toString());
        // Read-only mode shows itself by hiding the submit button and showing flow_layer.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.submit_btn).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.flow_layer).getVisibility());
    }
}
