/*
 * Collects a health questionnaire for the logged-in user in one of two forms, inflated into the
 * content frame: a first-time registration form, or a daily report whose visible sections depend
 * on whether the current time is before or after noon. init picks the form from the "type" extra,
 * while onHealthInfoListResult and onDailyHealthInfoResult pick it from lookups answered through
 * the parent class. Each form wires its selectors to show or hide dependent inputs. Its submit
 * listener leads to a submit method that checks fields in a fixed order, stops at the first empty
 * one with a toast, builds a string map and hands it to the presenter. onUploadSuccess closes the
 * screen.
 */
package com.elvalio.digitalgh.function.dailyhealth;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalio.common.utils.GsonUtils;
import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DailyHealthInfo;
import com.elvalio.digitalgh.entities.FirstHealthInfo;
import com.elvalio.digitalgh.utils.ActivityUtils;
import com.elvalio.digitalgh.widget.CustomCheckGridLayout;
import com.elvalio.digitalgh.widget.HealthStateCheckGridLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DailyHealthActivity extends HealthReportView {

    @BindView(R.id.content)
    FrameLayout contentLayout;

    /**
     * Entries shown in the company picker; each must appear as a key in companyIdMap, or the
     * submitted companyId is null.
     */
    private String[] companyName = {"星河控股集团", "远帆数码科技集团"};
    /**
     * Filled in init and read at first-form submit to turn the chosen display name into the
     * "companyId" value.
     */
    private Map<String, String> companyIdMap = new HashMap<>();
    /**
     * Marked saved, with a millisecond timestamp, after each daily submit reaches the presenter;
     * nothing else in this class reads it.
     */
    SaveRecord saveRecord = new SaveRecord();

    /**
     * Type 1 opens the daily form and 0 the first-time form; any other value makes init inflate
     * neither.
     */
    public static void startHealthReportActivity(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ActivityUtils.startActivity(context, DailyHealthActivity.class, bundle);
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle(R.string.daily_fill_health);

        // Keys must match the companyName entries character for character, because the lookup uses
        // the picked TextView text.
        companyIdMap.put("星河控股集团", "1");
        companyIdMap.put("远帆数码科技集团", "61");

        // A missing extra defaults to 0, so the first-time form is shown.
        int viewType = getIntent().getIntExtra("type", 0);
        if (viewType == 1) {
            // 每日健康信息填写
            initDailyHealthView();
        } else if (viewType == 0) {
            // 第一次填写健康信息
            initFirstHealthView();
        }

    }

    private void initFirstHealthView() {
        // Inflating with attachToRoot true appends the layout inside contentLayout, and the
        // findViewById calls below search that appended content.
        LayoutInflater.from(this).inflate(R.layout.include_first_health_layout, contentLayout, true);
        // Shared by the selector listeners and the submit handler; listeners record picks as they
        // happen, and submit later overwrites most keys with the values it reads.
        Map<String, String> infoMap = new HashMap<>();//保存结果

        EditText ageEdit = findViewById(R.id.age);
        EditText idNoEdit = findViewById(R.id.id_no);
        EditText addressEdit = findViewById(R.id.address);
        EditText familyInfoEdit = findViewById(R.id.family_info);
        EditText otherFromEdit = findViewById(R.id.other_from);
        EditText vehicleIdEdit = findViewById(R.id.vehicleid);
        EditText presentAddressEdit = findViewById(R.id.present_address);
        EditText temperatureEdit = findViewById(R.id.temperature);
        EditText takeStepsEdit = findViewById(R.id.take_steps);
        EditText personChargeEdit = findViewById(R.id.person_charge);
        TextView companySelectView = findViewById(R.id.company_select);
        TextView returnTimeView = findViewById(R.id.return_time);
        TextView togetherTimeView = findViewById(R.id.together_time);

        CustomCheckGridLayout sexLayout = findViewById(R.id.sex_choose);
        CustomCheckGridLayout comeFromLayout = findViewById(R.id.come_from_select);
        CustomCheckGridLayout vehicleLayout = findViewById(R.id.vehicle_select);
        CustomCheckGridLayout feverLayout = findViewById(R.id.fever_choose);
        CustomCheckGridLayout togetherLayout = findViewById(R.id.together_choose);

        sexLayout.setOnSelectChanged((index, value, selected) -> {
            // about sex
            infoMap.put("sex", value);
        });

        comeFromLayout.setOnSelectChanged((index, value, selected) -> {
            // about where you from come
            if (index <= 1 && index != -1) {
                otherFromEdit.setVisibility(View.GONE);
                infoMap.put("comeFrom", value);
            } else {
                otherFromEdit.setVisibility(View.VISIBLE);
                infoMap.remove("comeFromLayout");
            }
        });

        vehicleLayout.setOnSelectChanged((index, value, selected) -> {
            // about you vehicle select
            infoMap.put("vehicle", value);
        });

        feverLayout.setOnSelectChanged((index, value, selected) -> {
            // about fever
            infoMap.put("isFever", value);
            // Only the "1" option reveals the temperature input; every other value hides it again.
            if ("1".equals(value)) {
                temperatureEdit.setVisibility(View.VISIBLE);
            } else {
                temperatureEdit.setVisibility(View.GONE);
            }
        });

        togetherLayout.setOnSelectChanged((index, value, selected) -> {
            // about together select
            infoMap.put("isTogether", value);
            // Value "1" reveals both the contact date and the steps-taken input; any other value
            // hides both.
            if ("1".equals(value)) {
                togetherTimeView.setVisibility(View.VISIBLE);
                takeStepsEdit.setVisibility(View.VISIBLE);
            } else {
                togetherTimeView.setVisibility(View.GONE);
                takeStepsEdit.setVisibility(View.GONE);
            }
        });

        returnTimeView.setOnClickListener((v) -> showTimeChooseDialog(returnTimeView));

        togetherTimeView.setOnClickListener((v) -> showTimeChooseDialog(togetherTimeView));

        companySelectView.setOnClickListener((v) -> showCompanySelectDialog(companySelectView));

        // Every input and the shared map are handed to the listener, so the values are read when
        // the button is pressed rather than now.
        findViewById(R.id.submit_btn).setOnClickListener(new FirstHealthSubmitListener(this, ageEdit, sexLayout, idNoEdit, companySelectView, addressEdit, familyInfoEdit, comeFromLayout, otherFromEdit, returnTimeView, vehicleLayout, vehicleIdEdit, presentAddressEdit, feverLayout, temperatureEdit, togetherLayout, togetherTimeView, takeStepsEdit, personChargeEdit, infoMap));
    }

    /**
     * Reads every input at click time, then checks the required ones in a fixed order and returns
     * after the first failing check's toast, so the user sees one message at a time. familyInfo,
     * vehicle, temperature, togetherTime and takeSteps are never checked for emptiness. Only after
     * every check passes is the map filled and sent.
     */
    void onFirstHealthSubmitClick(EditText ageEdit, CustomCheckGridLayout sexLayout, EditText idNoEdit, TextView companySelectView, EditText addressEdit, EditText familyInfoEdit, CustomCheckGridLayout comeFromLayout, EditText otherFromEdit, TextView returnTimeView, CustomCheckGridLayout vehicleLayout, EditText vehicleIdEdit, EditText presentAddressEdit, CustomCheckGridLayout feverLayout, EditText temperatureEdit, CustomCheckGridLayout togetherLayout, TextView togetherTimeView, EditText takeStepsEdit, EditText personChargeEdit, Map<String, String> infoMap, View v) {
            String age = ageEdit.getText().toString();
            String sex = sexLayout.getSelectedValue();
            String idCard = idNoEdit.getText().toString();
            String selectedCompany = companySelectView.getText().toString();
            // Null when the text is not a picker entry, such as the empty text before any company
            // is picked; that empty case is rejected a few checks later.
            String companyId = companyIdMap.get(selectedCompany);
            String address = addressEdit.getText().toString();
            String familyInfo = familyInfoEdit.getText().toString();
            String comeFrom = comeFromLayout.getSelectedValue();
            String otherFrom = otherFromEdit.getText().toString();
            String returnTime = returnTimeView.getText().toString();
            String vehicle = vehicleLayout.getSelectedValue();
            String vehicleId = vehicleIdEdit.getText().toString();
            String presentAddress = presentAddressEdit.getText().toString();
            String isFever = feverLayout.getSelectedValue();
            String temperature = temperatureEdit.getText().toString();
            String isTogether = togetherLayout.getSelectedValue();
            String togetherTime = togetherTimeView.getText().toString();
            String takeSteps = takeStepsEdit.getText().toString();
            String personInCharge = personChargeEdit.getText().toString();

            if (TextUtils.isEmpty(age)) {
                showToast("请填写年龄");
                return;
            }
            if (TextUtils.isEmpty(sex)) {
                showToast("请选择性别");
                return;
            }
            if (TextUtils.isEmpty(idCard)) {
                showToast("请填写身份证号");
                return;
            }
            if (TextUtils.isEmpty(selectedCompany)) {
                showToast("请选择公司");
                return;
            }
            if (TextUtils.isEmpty(address)) {
                showToast("请填写住址");
                return;
            }
            // Fails only when no preset origin is picked, the free-text field is showing and it is
            // empty; with the field hidden and no preset, this check passes.
            if (TextUtils.isEmpty(comeFrom) && otherFromEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(otherFrom)) {
                showToast("请填写您从哪个省市回来的");
                return;
            }
            if (TextUtils.isEmpty(returnTime)) {
                showToast("请选择返回的时间");
                return;
            }
            if (TextUtils.isEmpty(presentAddress)) {
                showToast("请填写当前居住地");
                return;
            }
            if (TextUtils.isEmpty(isFever)) {
                showToast("请选择您是否发热");
                return;
            }
            if (TextUtils.isEmpty(isTogether)) {
                showToast("请选择您是否接触过湖北人员或者疑似、确诊病例");
                return;
            }
            if (TextUtils.isEmpty(personInCharge)) {
                showToast("请填写您的直接负责人");
                return;
            }
            if (TextUtils.isEmpty(vehicleId)) {
                showToast("请输入你的公共交通班次或车牌号");
                return;
            }

            // Name, telephone (taken from the username) and id come from the logged-in user, not
            // from the form.
            infoMap.put("name", App.getAppContext().getLoginedUser().getName());
            infoMap.put("age", age);
            infoMap.put("sex", sex);
            infoMap.put("idCard", idCard);
            infoMap.put("companyName", selectedCompany);
            infoMap.put("companyId", companyId);
            infoMap.put("familyAddress", address);
            infoMap.put("telephone", App.getAppContext().getLoginedUser().getUsername());
            infoMap.put("familyInfo", familyInfo);
            // A picked preset wins: choosing option 0 sends that option's value, while with no
            // preset the typed origin is sent, even if empty.
            if (TextUtils.isEmpty(comeFrom)) {
                infoMap.put("comeFrom", otherFrom);
            } else {
                infoMap.put("comeFrom", comeFrom);
            }
            infoMap.put("returnTime", returnTime);
            infoMap.put("vehicle", vehicle);
            infoMap.put("vehicleID", vehicleId);
            infoMap.put("presentAddress", presentAddress);
            infoMap.put("isFever", isFever);
            infoMap.put("temperature", temperature);
            infoMap.put("isTogether", isTogether);
            // Contact date and steps are added only for "1"; otherwise the keys stay absent, since
            // no listener writes them.
            if ("1".equals(isTogether)) {
                infoMap.put("togetherTime", togetherTime);
                infoMap.put("takeSteps", takeSteps);
            }
            infoMap.put("personInCharge", personInCharge);
            infoMap.put("id", String.valueOf(App.getAppContext().getLoginedUser().getUserId()));
            prettyLog(GsonUtils.toJsonStr(infoMap));

            // The presenter receives the whole shared map; on success the parent calls
            // onUploadSuccess, which finishes the activity.
            presenter.addHealthInfo(infoMap);

    }

    private void initDailyHealthView() {
        LayoutInflater.from(this).inflate(R.layout.include_daily_health_layout, contentLayout, true);

        TextView titleView = findViewById(R.id.title);
        TextView tipView = findViewById(R.id.daily_health_tip);

        Calendar calendar = Calendar.getInstance();
        // Calendar.AM is 0 and PM is 1, so any time before noon builds the morning variant.
        int amPm = calendar.get(Calendar.AM_PM);

        // The morning variant hides five sections; their inputs are still read at submit, but the
        // afternoon-only checks are skipped.
        if (amPm == Calendar.AM) {
            titleView.setText(R.string.daily_health_am);
            tipView.setText(R.string.daily_health_am_tip);
            findViewById(R.id.health_status_record_layout).setVisibility(View.GONE);
            findViewById(R.id.health_status_layout).setVisibility(View.GONE);
            findViewById(R.id.out_go_situation).setVisibility(View.GONE);
            findViewById(R.id.close_contacts).setVisibility(View.GONE);
            findViewById(R.id.out_go_layout).setVisibility(View.GONE);
        } else {
            titleView.setText(R.string.daily_health_pm);
            tipView.setText(R.string.daily_health_pm_tip);
        }

        // close_contacts is the same id hidden above for mornings, so this EditText is the hidden
        // view in the morning variant.
        EditText addressEdit = findViewById(R.id.address);
        EditText temperatureEdit = findViewById(R.id.temperature);
        EditText vehicleIdEdit = findViewById(R.id.vehicleid);
        EditText closeContactsEdit = findViewById(R.id.close_contacts);
        EditText otherHealthStateEdit = findViewById(R.id.other_health_state);
        EditText outOtherEdit = findViewById(R.id.out_other);
        TextView vehicleTimeView = findViewById(R.id.vehicle_time);
        vehicleTimeView.setOnClickListener((v) -> showTimeChooseDialog(vehicleTimeView));

        CustomCheckGridLayout currentStateLayout = findViewById(R.id.current_state_choose);
        CustomCheckGridLayout outgoingLayout = findViewById(R.id.outgoing_choose);
        CustomCheckGridLayout vehicleLayout = findViewById(R.id.vehicle_choose);

        HealthStateCheckGridLayout healthStateLayout = findViewById(R.id.health_state_choose);
        // Only selecting option 9 shows the free-text health field; any other event, including
        // deselecting 9, hides it.
        healthStateLayout.setOnSelectChanged((index, value, selected) -> {
            if (index == 9 && selected) {
                otherHealthStateEdit.setVisibility(View.VISIBLE);
            } else {
                otherHealthStateEdit.setVisibility(View.GONE);
            }

            d("OnSelectChanged : " + index + ",  " + value + ",  " + healthStateLayout.getSelectedText() + ",    " + healthStateLayout.getSelectedValue());
        });

        outgoingLayout.setOnSelectChanged((index, value, selected) -> {
            // Same rule for outings: selecting option 5 shows the free-text field, and every other
            // event hides it.
            if (index == 5 && selected) {
                outOtherEdit.setVisibility(View.VISIBLE);
            } else {
                outOtherEdit.setVisibility(View.GONE);
            }
        });

        // amPm is captured when the form is built, so submit uses the half-day at build time, not
        // at click time.
        findViewById(R.id.submit_btn).setOnClickListener(new DailyHealthSubmitListener(this, addressEdit, temperatureEdit, vehicleIdEdit, closeContactsEdit, vehicleTimeView, currentStateLayout, healthStateLayout, outgoingLayout, vehicleLayout, otherHealthStateEdit, amPm, outOtherEdit));
    }

    /**
     * Common checks run first, then the base map is built, then afternoon-only checks run. A
     * failure in that later block still returns before the presenter is called, so nothing partial
     * is sent.
     */
    void onDailyHealthSubmitClick(EditText addressEdit, EditText temperatureEdit, EditText vehicleIdEdit, EditText closeContactsEdit, TextView vehicleTimeView, CustomCheckGridLayout currentStateLayout, HealthStateCheckGridLayout healthStateLayout, CustomCheckGridLayout outgoingLayout, CustomCheckGridLayout vehicleLayout, EditText otherHealthStateEdit, int amPm, EditText outOtherEdit, View v) {
            String address = addressEdit.getText().toString();
            String temperature = temperatureEdit.getText().toString();
            String vehicleId = vehicleIdEdit.getText().toString();
            String closeContacts = closeContactsEdit.getText().toString();
            String vehicleTime = vehicleTimeView.getText().toString();

            String currentState = currentStateLayout.getSelectedValue();
            String healthStateValue = healthStateLayout.getSelectedValue();
            String healthState = healthStateLayout.getSelectedText();
            String outing = outgoingLayout.getSelectedValue();
            String transportation = vehicleLayout.getSelectedValue();

            if (TextUtils.isEmpty(address)) {
                showToast("请填写当前位置");
                return;
            }
            if (TextUtils.isEmpty(temperature)) {
                showToast("请填写当前体温");
                return;
            }
            if (TextUtils.isEmpty(transportation)) {
                showToast("请选择交通工具");
                return;
            }
            if (TextUtils.isEmpty(healthStateValue)) {
                showToast("请选择健康状态");
                return;
            }
            // When the health value is "2", the selected label is replaced by the typed text;
            // picking "2" and typing "cough" sends healthState "cough" with healthStateValue "2".
            if ("2".equals(healthStateValue)) {
                healthState = otherHealthStateEdit.getText().toString();
                if (TextUtils.isEmpty(healthState)) {
                    showToast("请填写您的健康状态");
                    return;
                }
            }
            if (TextUtils.isEmpty(vehicleId)) {
                showToast("请填写车牌号、车次等信息");
                return;
            }
            if (TextUtils.isEmpty(vehicleTime)) {
                showToast("请选择叫交通工具的乘坐时间");
                return;
            }

            Map<String, String> map = new HashMap<>();
            map.put("reportAddress", address);
            map.put("temperature", temperature);
            map.put("transportation", transportation);
            map.put("transportationId", vehicleId);
            map.put("time", vehicleTime);
            // Encodes the half-day as "0" for morning and "1" for afternoon, the same numbers
            // Calendar.AM_PM yields.
            map.put("type", amPm == Calendar.AM ? "0" : "1");
            map.put("staffId", String.valueOf(App.getAppContext().getLoginedUser().getUserId()));
            map.put("healthStateValue", healthStateValue);
            map.put("healthState", healthState);

            if (amPm == Calendar.PM) {
                // 下午
                if (TextUtils.isEmpty(currentState)) {
                    showToast("请选择状态记录");
                    return;
                }
                if (TextUtils.isEmpty(healthStateValue)) {
                    showToast("请选择健康状况");
                    return;
                }
                if (TextUtils.isEmpty(closeContacts)) {
                    showToast("请填写近期接触人信息");
                    return;
                }
                // Picking the literal "其他" option swaps in the typed text, so the emptiness check
                // below covers both no selection and an empty typed value.
                if ("其他".equals(outing)) {
                    outing = outOtherEdit.getText().toString();
                }
                if (TextUtils.isEmpty(outing)) {
                    showToast("请选择外出情况");
                    return;
                }

                map.put("currentState", currentState);
                map.put("contactInfo", closeContacts);
                map.put("outingAddress", outing);
                // Telephone is sent only with afternoon reports.
                map.put("telephone", App.getAppContext().getLoginedUser().getUsername());
            }

            d(GsonUtils.toJsonStr(map));
            presenter.addDailyHealth(map);

            // Set right after the presenter call, before any upload result is known.
            saveRecord.setSaved(true);
            saveRecord.setTime(System.currentTimeMillis());
    }

    /**
     * Only a date is picked, despite the method name. DatePicker months are 0-based, hence month + 1.
     * Without padding, a pick of 2024, month index 2, day 5 displays "2024-3-5".
     */
    private void showTimeChooseDialog(final TextView view) {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();

        DatePickerDialog dialog = new DatePickerDialog(this,
                (datePicker, year, month, dayOfMonth) -> view.setText(String.format(Locale.CHINA, "%d-%d-%d", year, month +1, dayOfMonth)),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        dialog.show();
    }

    private void showCompanySelectDialog(final TextView view) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("选择您所属的公司");
        // which indexes companyName; the chosen text later serves as the companyIdMap key.
        dialogBuilder.setItems(companyName, (dialog, which) -> {
            view.setText(companyName[which]);
            dialog.dismiss();
        });

        dialogBuilder.create().show();
    }

    private void showFinishDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        Calendar calendar = Calendar.getInstance();
        // The half-day is read afresh when the dialog is built, so the message matches the current
        // time.
        int amPm = calendar.get(Calendar.AM_PM);
        dialogBuilder.setMessage(String.format("您今日%s的健康数据已填写", amPm == Calendar.AM ? "上午" : "下午"));
        // Confirming closes both the dialog and the activity, so a completed report cannot be
        // filled twice.
        dialogBuilder.setNegativeButton("确定", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });

        dialogBuilder.create().show();
    }

    @Override
    void onHealthInfoListResult(List<FirstHealthInfo> list) {
        d("onHealthInfoListResult");
        // No earlier registration (null or empty list) means the first-time form is needed;
        // otherwise the day's daily record is queried.
        if (list == null || list.isEmpty()) {
            initFirstHealthView();
        } else {
            // 已有信息，则此时需要填写 每日健康信息
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Queries with today's date as yyyy-MM-dd and the half-day as "0" or "1", the same
            // encoding sent as "type".
            presenter.getDailyHealthInfo(dateFormat.format(Calendar.getInstance().getTime()),
                    String.valueOf(Calendar.getInstance().get(Calendar.AM_PM)));
        }
    }

    @Override
    void onDailyHealthInfoResult(List<DailyHealthInfo> list) {
        // Any record for this date and half-day means the report is done, so the finish dialog
        // shows; otherwise the daily form is built.
        if (list != null && !list.isEmpty()) {
            // 有信息，则说明已经完成了
            showFinishDialog();
        } else {
            initDailyHealthView();
        }
    }

    @Override
    void onUploadSuccess() {
        // 上传完成
        finish();
    }

    @Override
    protected int getContentView() {
        // Supplies the outer layout that holds the content frame the forms are inflated into.
        return R.layout.activity_daily_health;
    }
}
