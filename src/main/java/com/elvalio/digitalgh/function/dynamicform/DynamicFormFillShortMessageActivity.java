/*
 * Shows an SMS fill-reminder screen for one form. It displays the form's name, lets the user pick
 * a type from a popup list and an end time from a 24-hour time picker, and writes each choice into
 * a text view. The form arrives as an intent extra set by startActivity, and the empty presenter
 * is never called.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.common.utils.GsonUtils;
import com.elvalio.common.widget.popup.TextListSelectPopLayout;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.utils.ActivityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 短信催填
 */
public class DynamicFormFillShortMessageActivity extends DynamicFormFillShortMessageView {

    @BindView(R.id.type)
    TextView typeView;
    @BindView(R.id.type_layout)
    LinearLayout typeLayout;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.end_time)
    TextView endTimeView;

    private TextListSelectPopLayout typeSelectLayout;
    private DynamicForm dynamicForm;

    /**
     * The form is stored under "obj_argument"; init reads it back with the same key.
     */
    public static void startActivity(Context context, DynamicForm dynamicForm) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj_argument", dynamicForm);
        ActivityUtils.startActivity(context, DynamicFormFillShortMessageActivity.class, bundle);
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle("短信催填");
        typeSelectLayout = new TextListSelectPopLayout(this);
        typeSelectLayout.setControlBtnView(typeLayout);
        // Only the first selected entry is used, and its "id" value becomes the displayed type; an
        // empty or null selection leaves the text as it was.
        typeSelectLayout.setOnDataSelectListener(selectedIds -> {
            d(GsonUtils.toJsonStr(selectedIds));
            if (selectedIds != null && !selectedIds.isEmpty()) {
                Map<String, Object> selectedItem = selectedIds.get(0);
                typeView.setText(selectedItem.get("id").toString());
            }
        });

        // The popup list holds a single entry. The "id" key passed to setData is the same key the
        // listener reads.
        List<Map<String, Object>> types = new ArrayList<>();
        final Map<String, Object> typeItem = new HashMap<>();
        typeItem.put("id", "类型1");
        typeItem.put("value", "value");
        types.add(typeItem);
        typeSelectLayout.setData(types, "id");
        // Requires the "obj_argument" extra; without it dynamicForm is null and the next line
        // throws a NullPointerException.
        dynamicForm = (DynamicForm) getIntent().getSerializableExtra("obj_argument");
        titleView.setText(dynamicForm.getName());
    }

    @OnClick({R.id.type_layout, R.id.end_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type_layout:
                // Tapping the type row toggles the popup: it closes if open, otherwise it opens
                // below the row.
                if (typeSelectLayout.isShowing()) {
                    typeSelectLayout.dismiss();
                }
                else {
                    typeSelectLayout.showAsDropDown(typeLayout);
                }
                break;
            case R.id.end_time:
                Calendar c = Calendar.getInstance();
                // The picker starts at the current hour and minute in 24-hour mode.
                TimePickerDialog tpd = new TimePickerDialog(this, (view, hourOfDay, minute) -> {
                    // Only the time is kept: the chosen hour and minute with seconds set to 0 are
                    // formatted as HH:mm:ss, so picking 14:05 shows "14:05:00" and the date is
                    // dropped.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, 0);
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                    endTimeView.setText(sdf.format(calendar.getTime()));
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);

                tpd.show();
                break;

        }
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_dynamic_form_fill_short_message;
    }
}
