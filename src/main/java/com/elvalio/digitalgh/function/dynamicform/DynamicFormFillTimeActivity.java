/*
 * Lets a user edit a dynamic form's fill-time window and save it. The form arrives as a
 * serializable extra in the bundle built by startActivity. init copies its start time, end time
 * and enable flag into the widgets. The submit branch of onClick copies them back, validates them
 * and hands the form to the presenter. The presenter answers through showCreateResult, which on
 * success broadcasts the change and closes the screen. init must run before any click, because the
 * submit branch relies on dynamicForm being set there.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.common.utils.GsonUtils;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.utils.ActivityUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DynamicFormFillTimeActivity extends DynamicFormFillTimeView {
    @BindView(R.id.start_time)
    TextView startTimeView;
    @BindView(R.id.end_time)
    TextView endTimeView;
    @BindView(R.id.fill_time_check)
    CheckBox fillTimeCheckView;

    private DynamicForm dynamicForm;

    /**
     * Packs the form under the key "obj_argument", the same key init reads back; DynamicForm must
     * be Serializable for putSerializable.
     */
    public static void startActivity(Context context, DynamicForm dynamicForm) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj_argument", dynamicForm);
        ActivityUtils.startActivity(context, DynamicFormFillTimeActivity.class, bundle);
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle("填报时间");
        dynamicForm = (DynamicForm) getIntent().getSerializableExtra("obj_argument");
        startTimeView.setText(dynamicForm.getStartTime());
        endTimeView.setText(dynamicForm.getEndTime());
        fillTimeCheckView.setChecked(dynamicForm.isFillTimeEnable());
    }

    @OnClick({R.id.fill_start_time, R.id.fill_end_time, R.id.submit_btn, R.id.fill_time_text})
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        switch (view.getId()) {
            case R.id.fill_end_time:
                // Both pickers open at the current hour and minute in 24-hour mode and write back
                // HH:mm:ss with seconds forced to 0, e.g. picking 9:05 shows 09:05:00, the same
                // pattern the submit check parses.
                TimePickerDialog endTimeDlg = new TimePickerDialog(this, (thisView, hourOfDay, minute) -> {
                    Calendar selected = Calendar.getInstance();
                    selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    selected.set(Calendar.MINUTE, minute);
                    selected.set(Calendar.SECOND, 0);
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                    endTimeView.setText(sdf.format(selected.getTime()));
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                endTimeDlg.show();
                break;
            case R.id.fill_start_time:
                TimePickerDialog startTimeDlg = new TimePickerDialog(this, (thisView, hourOfDay, minute) -> {
                    Calendar selected = Calendar.getInstance();
                    selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    selected.set(Calendar.MINUTE, minute);
                    selected.set(Calendar.SECOND, 0);
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                    startTimeView.setText(sdf.format(selected.getTime()));
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                startTimeDlg.show();
                break;
            case R.id.submit_btn:
                boolean isFillTimeEnable = fillTimeCheckView.isChecked();
                String startTime = startTimeView.getText().toString();
                String endTime = endTimeView.getText().toString();
                // The widget values are written into the form before validation, so a submit
                // rejected below still leaves them on the in-memory object.
                dynamicForm.setStartTime(startTime);
                dynamicForm.setEndTime(endTime);

                List<DynamicForm.FormItem> columns = dynamicForm.getColumns();
                List<DynamicForm.FormItem> dynamicColumn = dynamicForm.getDynamicColumn();
                // If the form has no columns but does have dynamic columns, the dynamic list is
                // copied into columns so the update carries one of them; when both are empty
                // nothing changes.
                if ((columns == null || columns.isEmpty()) && dynamicColumn != null && !dynamicColumn.isEmpty()) {
                    dynamicForm.setColumns(dynamicColumn);
                }

                dynamicForm.setFillTimeEnalbe(isFillTimeEnable);
                d(GsonUtils.toJsonStr(dynamicForm));
                // Times are only required and ordered when the window is enabled; with the box
                // unchecked the form is sent whatever the text fields hold.
                if (isFillTimeEnable) {
                    if (TextUtils.isEmpty(startTime)) {
                        showToast("请选择开始时间");
                        return;
                    }
                    if (TextUtils.isEmpty(endTime)) {
                        showToast("请选择结束时间");
                        return;
                    }
                    // Parsing HH:mm:ss gives dates on the same base day, so comparing them
                    // compares times of day: start 09:00:00 with end 08:30:00 is rejected, and
                    // equal times are rejected too. If either string fails to parse, the exception
                    // is only printed and the update still goes ahead.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                    try {
                        Calendar startTimeCalendar = Calendar.getInstance();
                        startTimeCalendar.setTime(sdf.parse(startTime));
                        Calendar endTimeCalendar = Calendar.getInstance();
                        endTimeCalendar.setTime(sdf.parse(endTime));
                        if (startTimeCalendar.after(endTimeCalendar) || startTimeCalendar.equals(endTimeCalendar)) {
                            showToast("填报结束时间必须大于填报开始时间");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                presenter.updateDynamicForm(dynamicForm);
                break;
            // Tapping the label toggles the checkbox, so the text acts as part of it.
            case R.id.fill_time_text:
                boolean isChecked = this.fillTimeCheckView.isChecked();
                this.fillTimeCheckView.setChecked(!isChecked);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dynamic_form_fill_time;
    }

    /**
     * Called by the presenter; on failure the screen stays open with the edited values so the user
     * can submit again.
     */
    @Override
    public void showCreateResult(boolean success) {
        if (success) {
            refreshFormList();
            showToast("表单更新成功");
            finish();
        } else {
            showToast("表单更新失败");
        }
    }

    /**
     * Sends two broadcasts: a bare "refresh" action, and an "update_dynamic_form" action carrying
     * the updated form as an extra of the same name.
     */
    private void refreshFormList() {
        Intent intent = new Intent("refresh");
        sendBroadcast(intent);
        Intent updateIntent = new Intent("update_dynamic_form");
        updateIntent.putExtra("update_dynamic_form", dynamicForm);
        sendBroadcast(updateIntent);
    }
}
