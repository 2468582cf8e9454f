/*
 * Robolectric tests of the health forms, each opened through FormHomeActivity's button as the user
 * would open it. Fields are filled one at a time. Before each one, expect taps submit and requires
 * the form to stop with that field's message and stay open, so the sequence of expect calls fixes
 * the order of the checks. After a successful submit, the stored record is read back from the
 * server: by a raw OkHttp call for the first-time form, and through the epidemic API for the daily
 * reports. text, check and pickDate set a text view, tap a grid option by index, and choose a date
 * in a field's dialog.
 */
package com.elvalio.digitalgh.function.dailyhealth;

import com.elvalio.digitalgh.TestSupport;
import static com.elvalio.digitalgh.TestSupport.lastToast;
import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvalio.digitalgh.Constants;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DailyHealthInfo;
import com.elvalio.digitalgh.entities.User;
import com.elvalio.digitalgh.function.dynamicform.FormHomeActivity;
import com.elvalio.digitalgh.network.RequestFactory;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DailyHealthTest {

    /** J31: every missing field stops the first-time form with its message, in the code's order; the full form is stored. */
    @Test
    public void firstHealthFormChecksEachFieldThenIsStored() throws Exception {
        // login returns the user whose id and cookie are used below to read the stored record
        // back.
        User user = login("zhangwei");
        DailyHealthActivity a = open(R.id.first_health_fill);
        expect(a, "请填写年龄");
        text(a, R.id.age, "35");
        expect(a, "请选择性别");
        check(a, R.id.sex_choose, 0);
        expect(a, "请填写身份证号");
        text(a, R.id.id_no, "370102198501010011");
        expect(a, "请选择公司");
        TestSupport.click(a.findViewById(R.id.company_select));
        // Chooses the second company in the dialog's list; the stored record later shows companyId
        // 61.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        expect(a, "请填写住址");
        text(a, R.id.address, "历下区经十路1号");
        // Choosing the third origin option makes the form ask for the province, as the next expect
        // shows.
        check(a, R.id.come_from_select, 2);
        expect(a, "请填写您从哪个省市回来的");
        text(a, R.id.other_from, "河南省");
        expect(a, "请选择返回的时间");
        pickDate(a, R.id.return_time);
        expect(a, "请填写当前居住地");
        text(a, R.id.present_address, "历下区");
        expect(a, "请选择您是否发热");
        check(a, R.id.fever_choose, 1);
        expect(a, "请选择您是否接触过湖北人员或者疑似、确诊病例");
        check(a, R.id.together_choose, 1);
        expect(a, "请填写您的直接负责人");
        text(a, R.id.person_charge, "赵志强");
        expect(a, "请输入你的公共交通班次或车牌号");
        text(a, R.id.vehicleid, "G123");
        TestSupport.click(a.findViewById(R.id.submit_btn));
        waitUntil(() -> "提交成功".equals(lastToast()));
        assertTrue(a.isFinishing());

        // Reads the record as raw JSON with a plain HTTP call that sends the user's cookie as the
        // session.
        String body = new OkHttpClient().newCall(new Request.Builder().url(Constants.HOST + "antiepideminc/getStaffInfoList?id=" + user.getUserId())
                .header("Cookie", user.getCookie()).build()).execute().body().string();
        JsonObject stored = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("张伟", stored.get("name").getAsString());
        assertEquals("zhangwei", stored.get("telephone").getAsString());
        assertEquals("61", stored.get("companyId").getAsString());
        assertEquals("河南省", stored.get("comeFrom").getAsString());
        // The month and day are stored without zero padding.
        assertEquals("2020-2-3", stored.get("returnTime").getAsString());
        // The stored record is keyed by the user's id.
        assertEquals(String.valueOf(user.getUserId()), stored.get("id").getAsString());
    }

    /** J32: the morning form before noon, the afternoon form after it; their checks stop the submit; each report is stored and recorded. */
    @Test
    public void dailyReportOfEachHalfIsCheckedAndStored() {
        User user = login("staff");
        // The default time zone is saved here and restored in finally, so the clock changes made
        // in the loop do not carry into other tests.
        TimeZone machine = TimeZone.getDefault();
        try {
            for (boolean pm : new boolean[]{false, true}) {
                // Hour 3 falls before noon and hour 15 after it, which selects the morning and
                // afternoon forms.
                TestSupport.clockAt(pm ? 15 : 3);
                DailyHealthActivity a = open(R.id.daily_health_fill);
                // The title's first two characters name the half of the day.
                assertEquals(pm ? "下午" : "上午", ((TextView) a.findViewById(R.id.title)).getText().toString().substring(0, 2));
                // Only the afternoon form shows the status record section, whose fields get their
                // own checks below.
                assertEquals(pm ? View.VISIBLE : View.GONE, a.findViewById(R.id.health_status_record_layout).getVisibility());
                text(a, R.id.address, "历下区经十路1号");
                expect(a, "请填写当前体温");
                text(a, R.id.temperature, "36.5");
                check(a, R.id.vehicle_choose, 1);
                // The tenth health-state option requires a description, so the next submit asks
                // for one.
                check(a, R.id.health_state_choose, 9);
                expect(a, "请填写您的健康状态");
                text(a, R.id.other_health_state, "轻微鼻塞");
                text(a, R.id.vehicleid, "K51");
                pickDate(a, R.id.vehicle_time);
                if (pm) {
                    expect(a, "请选择状态记录");
                    check(a, R.id.current_state_choose, 1);
                    expect(a, "请填写近期接触人信息");
                    text(a, R.id.close_contacts, "无");
                    // The sixth outing option requires a place, which is filled in after the next
                    // check.
                    check(a, R.id.outgoing_choose, 5);
                    expect(a, "请选择外出情况");
                    text(a, R.id.out_other, "银行");
                }
                // None of the failed submits above marked the record saved; the passing submit
                // marks it at once, before the server answers.
                assertFalse(a.saveRecord.isSaved());
                TestSupport.click(a.findViewById(R.id.submit_btn));
                assertTrue(a.saveRecord.isSaved());
                waitUntil(() -> "提交成功".equals(lastToast()));
                assertTrue(a.isFinishing());

                // Reports are queried by today's date and by half of the day, 0 for morning and 1
                // for afternoon.
                Map<String, String> query = Map.of("createTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "type", pm ? "1" : "0");
                List<DailyHealthInfo> stored = RequestFactory.getEpidemicApi().getDailyHealthInfo(query).blockingFirst().getData();
                // Exactly one report per half-day is expected.
                assertEquals(1, stored.size());
                assertEquals(user.getName(), stored.get(0).getName());
                assertEquals("36.5", stored.get(0).getTemperature());
                assertEquals("1", stored.get(0).getTransportation());
                assertEquals("轻微鼻塞", stored.get(0).getHealthState());
                // Only the afternoon report carries an outing address; the morning report has
                // none.
                assertEquals(pm ? "银行" : null, stored.get(0).getOutingAddress());
            }
        } finally {
            TimeZone.setDefault(machine);
        }
    }

    /** Opens the form from FormHomeActivity's button, as the user does. */
    private static DailyHealthActivity open(int button) {
        FormHomeActivity home = Robolectric.buildActivity(FormHomeActivity.class).setup().get();
        TestSupport.click(home.findViewById(button));
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(DailyHealthActivity.class, intent).setup().get();
    }

    /** Taps submit and expects the form to stop with the message. */
    private static void expect(DailyHealthActivity a, String message) {
        // Runs pending main-looper work so that earlier input and dialog results are applied
        // before submit is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.click(a.findViewById(R.id.submit_btn));
        assertEquals(message, lastToast());
        assertFalse(a.isFinishing());
    }

    private static void text(DailyHealthActivity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    private static void check(DailyHealthActivity a, int grid, int index) {
        // The grid's children are its options, so index selects an option by its position.
        TestSupport.click(((ViewGroup) a.findViewById(grid)).getChildAt(index));
    }

    /** Picks 2020-02-03 in the date dialog the field opens. */
    private static void pickDate(DailyHealthActivity a, int field) {
        TestSupport.click(a.findViewById(field));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so 1 here is stored as month 2.
        dialog.updateDate(2020, 1, 3);
        // Confirms the dialog; the looper is then idled so the field shows the picked date before
        // the next step.
        TestSupport.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
