package com.elvalio.digitalgh.function.dailyhealth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvalio.digitalgh.widget.CustomCheckGridLayout;
import com.elvalio.digitalgh.widget.HealthStateCheckGridLayout;

/**
 * Submit click listener of the daily report: captures eleven views plus the AM/PM value from
 * initDailyHealthView. On each click it forwards them to the activity's onDailyHealthSubmitClick.
 */
public final class DailyHealthSubmitListener implements View.OnClickListener {
    /**
     * Views are held by reference, so their contents are read at click time, not when the listener
     * is built. amPm is a primitive copied at construction and stays fixed for this listener's
     * life.
     */
    private final DailyHealthActivity activity;
    private final EditText addressEdit;
    private final EditText otherHealthStateEdit;
    private final int amPm;
    private final EditText outOtherEdit;
    private final EditText temperatureEdit;
    private final EditText vehicleIdEdit;
    private final EditText closeContactsEdit;
    private final TextView vehicleTimeView;
    private final CustomCheckGridLayout currentStateLayout;
    private final HealthStateCheckGridLayout healthStateLayout;
    private final CustomCheckGridLayout outgoingLayout;
    private final CustomCheckGridLayout vehicleLayout;

    /**
     * Each parameter is kept in the field of the same name. Keep the parameter order in step with
     * the call site in initDailyHealthView.
     */
    public DailyHealthSubmitListener(DailyHealthActivity activity, EditText addressEdit, EditText temperatureEdit, EditText vehicleIdEdit, EditText closeContactsEdit, TextView vehicleTimeView, CustomCheckGridLayout currentStateLayout, HealthStateCheckGridLayout healthStateLayout, CustomCheckGridLayout outgoingLayout, CustomCheckGridLayout vehicleLayout, EditText otherHealthStateEdit, int amPm, EditText outOtherEdit) {
        // Parameters arrive in a different order from the field declarations. Assigning by name
        // keeps each value in its own field.
        this.activity = activity;
        this.addressEdit = addressEdit;
        this.temperatureEdit = temperatureEdit;
        this.vehicleIdEdit = vehicleIdEdit;
        this.closeContactsEdit = closeContactsEdit;
        this.vehicleTimeView = vehicleTimeView;
        this.currentStateLayout = currentStateLayout;
        this.healthStateLayout = healthStateLayout;
        this.outgoingLayout = outgoingLayout;
        this.vehicleLayout = vehicleLayout;
        this.otherHealthStateEdit = otherHealthStateEdit;
        this.amPm = amPm;
        this.outOtherEdit = outOtherEdit;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The arguments run addressEdit to outOtherEdit, then the clicked view, matching
        // onDailyHealthSubmitClick's parameter order exactly. Reordering either side breaks the form read on submit.
        this.activity.onDailyHealthSubmitClick(this.addressEdit, this.temperatureEdit, this.vehicleIdEdit, this.closeContactsEdit, this.vehicleTimeView, this.currentStateLayout, this.healthStateLayout, this.outgoingLayout, this.vehicleLayout, this.otherHealthStateEdit, this.amPm, this.outOtherEdit, view);
    }
}
