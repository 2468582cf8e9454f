/*
 * Exercises the admin side of forms: the form list and its filter popup, building a form item by
 * item, the settings actions that depend on a form's status, editing basic info and fill time, the
 * status history, and publishing to departments. Screens are built directly with a DynamicForm in
 * the "obj_argument" extra, looked up by id from the server lists. Each test then checks the
 * effect by querying the server again and by looking for "refresh" or "update_dynamic_form" among
 * the broadcasts the app sent. Item screens are chained by hand: the intent the create screen
 * started is built into an activity, and that activity's result is handed back with receiveResult.
 * The h2400dp qualifier runs every test on a 2400dp-tall screen.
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

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.function.companyinfo.CompanyStructureEmployeeActivity;
import com.elvalio.digitalgh.function.epidemic.EpidemicInsightActivity;
import com.elvalio.digitalgh.network.RequestFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J36 to J42: managing the forms. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class FormManageTest {

    /** Away from midnight: the urge message is dated today. */
    @Rule
    public final TestRule afternoon = clockHeldAt(15);

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The form as the server lists it (current or deleted). */
    private static DynamicForm form(int id) {
        // Page 1 of the current forms is joined with page 1 of those with deleteFlag "-1", so a
        // form is still found after deletion, but only when it is on the first page of either
        // list; an id that matches nothing gives null.
        List<DynamicForm> all = new ArrayList<>(RequestFactory.getDynamicFormApi().getDynamicFormInfo(1, Collections.emptyMap()).blockingFirst().getData().getRecords());
        all.addAll(RequestFactory.getDynamicFormApi().getDynamicFormInfo(1, Collections.singletonMap("deleteFlag", "-1")).blockingFirst().getData().getRecords());
        return all.stream().filter(f -> f.getId() == id).findFirst().orElse(null);
    }

    /**
     * A bare Intent has no component, so the class name is set explicitly; the form goes into the
     * extra the screens read their form from.
     */
    private static <T extends Activity> T start(Class<T> type, DynamicForm form) {
        Intent intent = new Intent().putExtra("obj_argument", form);
        return Robolectric.buildActivity(type, intent.setClassName("com.elvalio.digitalgh", type.getName())).setup().visible().get();
    }

    private static List<String> broadcasts() {
        // Lists the actions of every broadcast the application sent during the test, so contains
        // checks cover all the screens built in it.
        return app().getBroadcastIntents().stream().map(Intent::getAction).collect(Collectors.toList());
    }

    /**
     * The text is set directly instead of typed key by key, so the screens see only the final
     * value.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    // ---- J36 ----

    @Test
    public void formListFiltersAndOpensTheFormScreens() {
        login("admin");
        DynamicFormListActivity list = Robolectric.buildActivity(DynamicFormListActivity.class).setup().visible().get();
        waitUntil(() -> withText(root(list), "员工满意度调查") != null);
        // The default filter leaves out "春节值班安排"; it appears only under "历史表单".
        assertNull(withText(root(list), "春节值班安排"));
        click(list.findViewById(R.id.form_list_filter));
        // "我创建的" narrows the list to forms such as "每日返岗登记", drops "员工满意度调查" and is copied into
        // the filter label.
        clickText(app().getLatestPopupWindow().getContentView(), "我创建的");
        waitUntil(() -> withText(root(list), "员工满意度调查") == null);
        assertEquals("我创建的", ((TextView) list.findViewById(R.id.filter_name)).getText().toString());
        assertTrue(texts(root(list)).contains("每日返岗登记"));
        click(list.findViewById(R.id.form_list_filter));
        clickText(app().getLatestPopupWindow().getContentView(), "历史表单");
        waitUntil(() -> withText(root(list), "春节值班安排") != null);
        // After form 21 is deleted on the server, the refresh broadcast makes the history list
        // reload and show "待归档表单".
        assertTrue(RequestFactory.getDynamicFormApi().deleteDynamicForm("21").blockingFirst().isSuccess());
        list.sendBroadcast(new Intent("refresh"));
        waitUntil(() -> withText(root(list), "待归档表单") != null);

        // Each click on a row link or button starts one activity, and startedFrom checks which one
        // was started by the latest click.
        clickText(root(list), "设置");
        assertEquals(DynamicFormSettingActivity.class.getName(), startedFrom(list));
        clickText(root(list), "统计");
        assertEquals(DynamicFormStatisticsActivity.class.getName(), startedFrom(list));
        click(list.findViewById(R.id.create_form));
        assertEquals(DynamicFormCreateActivity.class.getName(), startedFrom(list));
        click(list.findViewById(R.id.health_statistics));
        assertEquals(EpidemicInsightActivity.class.getName(), startedFrom(list));
        click(list.findViewById(R.id.company_structure));
        assertEquals(CompanyStructureEmployeeActivity.class.getName(), startedFrom(list));
    }

    // ---- J37 ----

    /** Picks an item type in the create screen's dialog and opens that item screen. */
    private static Activity addItem(DynamicFormCreateActivity create, int which) {
        click(create.findViewById(R.id.add_item));
        // which is the row index in the item-type dialog; the tests use 0 for a text question and
        // 1 for a single choice, whose stored types are "10" and "20".
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(which);
        Intent intent = shadowOf(create).getNextStartedActivityForResult().intent;
        try {
            // The class is loaded from the intent's component, so one helper builds any item
            // screen the dialog can start; it is set up but not made visible.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Confirms the item screen; when it closes, hands its result back to the create screen. */
    private static void confirm(DynamicFormCreateActivity create, Activity item) {
        click(item.findViewById(R.id.submit_btn));
        // A refused item screen does not finish and sends back no result, so the test can correct
        // its input and confirm the same screen again.
        if (item.isFinishing()) shadowOf(create).receiveResult(item.getIntent(), shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
    }

    private static void options(Activity item, String... values) {
        // Rows are only added with add_btn, never removed, until there are as many as values. Each
        // option's EditText is reached as child 1 of child 1 of its row, and extra rows keep their
        // old text.
        ViewGroup rows = item.findViewById(R.id.select_item_layout);
        while (rows.getChildCount() < values.length) click(item.findViewById(R.id.add_btn));
        for (int i = 0; i < values.length; i++)
            ((EditText) ((ViewGroup) ((ViewGroup) rows.getChildAt(i)).getChildAt(1)).getChildAt(1)).setText(values[i]);
    }

    @Test
    public void creatingAFormSendsItToTheServer() {
        login("admin");
        DynamicFormCreateActivity create = Robolectric.buildActivity(DynamicFormCreateActivity.class).setup().visible().get();
        type(create, R.id.form_title, "新建登记表");
        type(create, R.id.comment, "测试创建");
        Activity question = addItem(create, 0);
        type(question, R.id.title, "姓名");
        ((CheckBox) question.findViewById(R.id.required)).setChecked(true);
        confirm(create, question);
        Activity single = addItem(create, 1);
        type(single, R.id.title, "性别");
        options(single, "男", "女");
        confirm(create, single);
        assertTrue(texts(root(create)).contains("姓名"));
        click(create.findViewById(R.id.submit_btn));
        waitUntil(() -> "表单创建成功".equals(lastToast()));
        assertTrue(create.isFinishing());
        assertTrue(broadcasts().contains("refresh"));
        DynamicForm created = RequestFactory.getDynamicFormApi().getDynamicFormInfo(1, Collections.emptyMap()).blockingFirst().getData().getRecords()
                .stream().filter(f -> f.getName().equals("新建登记表")).findFirst().get();
        // A new form is stored with status "00", the same status the revoke in the home test sets.
        assertEquals("00", created.getStatus());
        DynamicForm.FormItem first = created.getDynamicColumn().get(0), second = created.getDynamicColumn().get(1);
        assertEquals("10", first.getType());
        assertTrue(first.isRequired());
        // A question with no tip gets "请输入". A single choice's tip holds its options joined by
        // commas, so "男" and "女" become "男,女". Only the checked item is required.
        assertEquals("请输入", first.getTip());
        assertEquals("20", second.getType());
        assertEquals("男,女", second.getTip());
        assertFalse(second.isRequired());
    }

    @Test
    public void itemScreensCheckTheirInput() {
        login("admin");
        DynamicFormCreateActivity create = Robolectric.buildActivity(DynamicFormCreateActivity.class).setup().visible().get();
        Activity question = addItem(create, 0);
        // An empty title is refused before anything else is checked.
        confirm(create, question);
        assertEquals("题目不可为空，请输入", lastToast());
        Activity single = addItem(create, 1);
        type(single, R.id.title, "性别");
        // An empty option is reported before duplicates are checked, and both single and multiple
        // choice screens apply the two checks.
        options(single, "男", "");
        confirm(create, single);
        assertEquals("选项不能为空", lastToast());
        options(single, "男", "男");
        confirm(create, single);
        assertEquals("选项不能重复", lastToast());
        Activity multi = addItem(create, 2);
        type(multi, R.id.title, "爱好");
        options(multi, "读书", "");
        confirm(create, multi);
        assertEquals("选项不能为空", lastToast());
        options(multi, "读书", "读书");
        confirm(create, multi);
        assertEquals("选项不能重复", lastToast());
        options(multi, "读书", "旅行");
        confirm(create, multi);
        assertTrue(multi.isFinishing());
        Activity location = addItem(create, 3);
        type(location, R.id.title, "位置");
        confirm(create, location);
        Activity again = addItem(create, 3);
        type(again, R.id.title, "另一个位置");
        confirm(create, again);
        // Only one location item is allowed per form, so the second one is refused while the first
        // is still in the list.
        assertEquals("表单中只能添加一个地理位置表项", lastToast());
        // a removed item's place and title are free again
        click(((ViewGroup) create.findViewById(R.id.content)).getChildAt(1).findViewById(R.id.remove_btn));
        Activity moved = addItem(create, 3);
        type(moved, R.id.title, "位置");
        confirm(create, moved);
        Activity picture = addItem(create, 4);
        type(picture, R.id.title, "爱好");
        confirm(create, picture);
        // The picture item reuses the title "爱好" of the multiple choice and is refused. That
        // leaves two items: the multiple choice and the re-added location.
        assertEquals("添加表项失败，已存在题目相同的表项", lastToast());
        assertEquals(2, ((ViewGroup) create.findViewById(R.id.content)).getChildCount());
        click(create.findViewById(R.id.submit_btn));
        // Items alone are not enough; a form without a title cannot be submitted.
        assertEquals("请填写表单标题", lastToast());
    }

    // ---- J38 ----

    @Test
    public void settingsShowTheActionsOfTheStatusAndRevoke() {
        login("admin");
        DynamicFormSettingActivity published = start(DynamicFormSettingActivity.class, form(1));
        // Published form 1 offers revoke and urge and hides submit. Draft form 16 hides revoke and
        // urge and sends its submit to the publish screen.
        assertEquals(View.VISIBLE, published.findViewById(R.id.revocation_form).getVisibility());
        assertEquals(View.VISIBLE, published.findViewById(R.id.push_msg_layout).getVisibility());
        assertEquals(View.GONE, published.findViewById(R.id.submit_from).getVisibility());
        DynamicFormSettingActivity draft = start(DynamicFormSettingActivity.class, form(16));
        assertEquals(View.GONE, draft.findViewById(R.id.revocation_form).getVisibility());
        assertEquals(View.GONE, draft.findViewById(R.id.push_msg_layout).getVisibility());
        click(draft.findViewById(R.id.submit_from));
        assertEquals(DynamicFormPublishActivity.class.getName(), startedFrom(draft));

        DynamicFormSettingActivity settings = start(DynamicFormSettingActivity.class, form(14));
        // Form 14 can be revoked but not urged; after revoking, its status on the server is back
        // to "00" and the screen closes.
        assertEquals(View.GONE, settings.findViewById(R.id.push_msg_layout).getVisibility());
        click(settings.findViewById(R.id.revocation_form));
        waitUntil(() -> "撤回表单成功".equals(lastToast()));
        assertTrue(settings.isFinishing());
        assertTrue(broadcasts().contains("refresh"));
        assertEquals("00", form(14).getStatus());
    }

    @Test
    public void settingsUrgeAndDeleteAfterConfirming() {
        login("admin");
        DynamicFormSettingActivity urge = start(DynamicFormSettingActivity.class, form(1));
        click(urge.findViewById(R.id.push_msg));
        waitUntil(() -> "催填成功".equals(lastToast()));
        // The newest message is the first row of page 1; its text names form 1's title. Its date
        // is compared with today's, which holds because the rule keeps the clock away from
        // midnight.
        com.elvalio.digitalgh.entities.Message newest = RequestFactory.getMessageApi().getMessage(1, 2).blockingFirst().getData().getRows().get(0);
        assertEquals("请尽快填写表单《每日返岗登记》", newest.getContent());
        assertTrue(newest.getCreateTime().startsWith(java.time.LocalDate.now().toString()));

        DynamicFormSettingActivity settings = start(DynamicFormSettingActivity.class, form(15));
        click(settings.findViewById(R.id.delete_form));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Cancelling the confirm dialog leaves the form and the screen untouched; only the
        // positive button deletes.
        click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(settings.isFinishing());
        click(settings.findViewById(R.id.delete_form));
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> "删除成功".equals(lastToast()));
        assertTrue(settings.isFinishing());
        assertTrue(broadcasts().contains("refresh"));
        // A deleted form moves to the deleteFlag "-1" list instead of vanishing.
        assertTrue(RequestFactory.getDynamicFormApi().getDynamicFormInfo(1, Collections.singletonMap("deleteFlag", "-1")).blockingFirst()
                .getData().getRecords().stream().anyMatch(f -> f.getId() == 15));
    }

    // ---- J39, J40 ----

    @Test
    public void basicInfoIsCheckedAndStored() {
        login("staff");
        DynamicBasicInfoModifyActivity refused = start(DynamicBasicInfoModifyActivity.class, form(16));
        click(refused.findViewById(R.id.submit_btn));
        // Staff are refused on submit and the screen stays open, so the rights check comes from
        // the server answer, not from hiding the screen.
        waitUntil(() -> "抱歉，暂无权限！".equals(lastToast()));
        assertFalse(refused.isFinishing());

        login("admin");
        DynamicBasicInfoModifyActivity modify = start(DynamicBasicInfoModifyActivity.class, form(16));
        assertTrue(texts(root(modify)).contains("填写内容"));
        // An empty title is refused locally before any request is made.
        type(modify, R.id.title, "");
        click(modify.findViewById(R.id.submit_btn));
        assertEquals("表单标题不能为空", lastToast());
        type(modify, R.id.title, "已改名表单");
        type(modify, R.id.tip, "新的说明");
        click(modify.findViewById(R.id.submit_btn));
        waitUntil(() -> "表单更新成功".equals(lastToast()));
        assertTrue(modify.isFinishing());
        // Basic info sends both broadcasts, and the tip field is stored as the form's comment.
        assertTrue(broadcasts().containsAll(List.of("refresh", "update_dynamic_form")));
        assertEquals("新的说明", form(16).getComment());
        assertEquals("已改名表单", form(16).getName());
    }

    /**
     * Expects the row to open a TimePickerDialog as the newest dialog; the time is set on the
     * dialog itself, then its positive button applies it to the row.
     */
    private static void pickTime(Activity a, int row, int hour, int minute) {
        click(a.findViewById(row));
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void fillTimeIsCheckedAndStored() {
        login("staff");
        DynamicFormFillTimeActivity refused = start(DynamicFormFillTimeActivity.class, form(17));
        click(refused.findViewById(R.id.submit_btn));
        waitUntil(() -> "抱歉，暂无权限！".equals(lastToast()));

        login("admin");
        DynamicFormFillTimeActivity time = start(DynamicFormFillTimeActivity.class, form(17));
        // Clicking the label toggles the fill-time checkbox, enabling the time rows.
        click(time.findViewById(R.id.fill_time_text));
        assertTrue(((CheckBox) time.findViewById(R.id.fill_time_check)).isChecked());
        click(time.findViewById(R.id.submit_btn));
        assertEquals("请选择开始时间", lastToast());
        pickTime(time, R.id.fill_start_time, 18, 0);
        pickTime(time, R.id.fill_end_time, 9, 30);
        // Picked times are shown zero-padded with seconds: 9 and 30 become "09:30:00".
        assertEquals("09:30:00", ((TextView) time.findViewById(R.id.end_time)).getText().toString());
        click(time.findViewById(R.id.submit_btn));
        // Start 18:00 against end 09:30 is refused, so a window may not pass midnight; start 08:00
        // is then accepted and stored as "08:00:00".
        assertEquals("填报结束时间必须大于填报开始时间", lastToast());
        pickTime(time, R.id.fill_start_time, 8, 0);
        click(time.findViewById(R.id.submit_btn));
        waitUntil(() -> "表单更新成功".equals(lastToast()));
        assertTrue(broadcasts().containsAll(List.of("refresh", "update_dynamic_form")));
        DynamicForm stored = form(17);
        assertTrue(stored.isFillTimeEnable());
        assertEquals("08:00:00", stored.getStartTime());
        assertEquals("09:30:00", stored.getEndTime());
    }

    // ---- J41 ----

    @Test
    public void statusHistoryIsListed() {
        login("admin");
        // Form 2's history shows each status change with its name, the person who made it and the
        // departments joined by commas.
        DynamicFormStatusActivity status = start(DynamicFormStatusActivity.class, form(2));
        waitUntil(() -> withText(root(status), "已发布") != null);
        String screen = texts(root(status));
        assertTrue(screen.contains("创建"));
        assertTrue(screen.contains("赵志强"));
        assertTrue(screen.contains("研发中心,市场部"));
    }

    // ---- J42 ----

    @Test
    public void publishingNeedsADepartmentAndStoresThem() {
        login("admin");
        DynamicFormPublishActivity preset = start(DynamicFormPublishActivity.class, form(1));
        // An already published form opens with its departments preset, here shown as "全部".
        waitUntil(() -> "全部".contentEquals(((TextView) preset.findViewById(R.id.department_name)).getText()));

        DynamicFormPublishActivity publish = start(DynamicFormPublishActivity.class, form(18));
        waitUntil(() -> "星河控股集团".contentEquals(((TextView) publish.findViewById(R.id.company_name)).getText()));
        click(publish.findViewById(R.id.submit_btn));
        assertEquals("请选择部门", lastToast());
        click(publish.findViewById(R.id.department_layout));
        View popup = app().getLatestPopupWindow().getContentView();
        // The popup's content is measured and laid out by hand at 480 wide and at most 800 tall,
        // which gives its rows a size before they are clicked.
        popup.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        popup.layout(0, 0, 480, popup.getMeasuredHeight());
        clickText(popup, "财务部");
        clickText(popup, "人力资源部");
        click(popup.findViewById(R.id.ok_btn));
        // Chosen departments are joined by commas in click order, and the stored dept list keeps
        // that order as ids "1002" then "1003".
        assertEquals("财务部,人力资源部", ((TextView) publish.findViewById(R.id.department_name)).getText().toString());
        click(publish.findViewById(R.id.submit_btn));
        waitUntil(() -> "提交成功".equals(lastToast()));
        assertTrue(broadcasts().contains("refresh"));
        assertEquals(DynamicFormListActivity.class.getName(), startedFrom(publish));
        DynamicForm stored = form(18);
        // Publishing moves the form to status "10" and opens the form list.
        assertEquals("10", stored.getStatus());
        assertEquals(List.of("1002", "1003"), stored.getDept());
    }
}
