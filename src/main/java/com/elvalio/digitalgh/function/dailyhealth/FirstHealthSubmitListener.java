package com.elvalio.digitalgh.function.dailyhealth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvalio.digitalgh.widget.CustomCheckGridLayout;

import java.util.Map;

/**
 * Submit click listener of the first health report, set in initFirstHealthView. It captures
 * nineteen values: EditTexts, TextViews, check-grid layouts and a Map.
 */
public final class FirstHealthSubmitListener implements View.OnClickListener {
    /**
     * Every field is final and assigned once. The EditTexts, TextViews and layouts are read only
     * when onClick calls into the activity, so edits the user makes after the listener is built
     * are included.
     */
    private final DailyHealthActivity activity;
    private final EditText ageEdit;
    private final CustomCheckGridLayout vehicleLayout;
    private final EditText vehicleIdEdit;
    private final EditText presentAddressEdit;
    private final CustomCheckGridLayout feverLayout;
    private final EditText temperatureEdit;
    private final CustomCheckGridLayout togetherLayout;
    private final TextView togetherTimeView;
    private final EditText takeStepsEdit;
    private final EditText personChargeEdit;
    /**
     * Raw Map type: keys and values are not type-checked at compile time. A wrong entry shows up
     * only where the activity reads it.
     */
    private final Map infoMap;
    private final CustomCheckGridLayout sexLayout;
    private final EditText idNoEdit;
    private final TextView companySelectView;
    private final EditText addressEdit;
    private final EditText familyInfoEdit;
    private final CustomCheckGridLayout comeFromLayout;
    private final EditText otherFromEdit;
    private final TextView returnTimeView;

    /**
     * Each parameter is kept in the field of the same name. The Map is last and is
     * held by reference, so changes made to it later are seen at click time.
     */
    public FirstHealthSubmitListener(DailyHealthActivity activity, EditText ageEdit, CustomCheckGridLayout sexLayout, EditText idNoEdit, TextView companySelectView, EditText addressEdit, EditText familyInfoEdit, CustomCheckGridLayout comeFromLayout, EditText otherFromEdit, TextView returnTimeView, CustomCheckGridLayout vehicleLayout, EditText vehicleIdEdit, EditText presentAddressEdit, CustomCheckGridLayout feverLayout, EditText temperatureEdit, CustomCheckGridLayout togetherLayout, TextView togetherTimeView, EditText takeStepsEdit, EditText personChargeEdit, Map infoMap) {
        // Parameter order differs from field declaration order. Each value goes into the field of
        // the same name, and onClick forwards them in parameter order, not field order.
        this.activity = activity;
        this.ageEdit = ageEdit;
        this.sexLayout = sexLayout;
        this.idNoEdit = idNoEdit;
        this.companySelectView = companySelectView;
        this.addressEdit = addressEdit;
        this.familyInfoEdit = familyInfoEdit;
        this.comeFromLayout = comeFromLayout;
        this.otherFromEdit = otherFromEdit;
        this.returnTimeView = returnTimeView;
        this.vehicleLayout = vehicleLayout;
        this.vehicleIdEdit = vehicleIdEdit;
        this.presentAddressEdit = presentAddressEdit;
        this.feverLayout = feverLayout;
        this.temperatureEdit = temperatureEdit;
        this.togetherLayout = togetherLayout;
        this.togetherTimeView = togetherTimeView;
        this.takeStepsEdit = takeStepsEdit;
        this.personChargeEdit = personChargeEdit;
        this.infoMap = infoMap;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each value is forwarded positionally, with the clicked view last. onFirstHealthSubmitClick's
        // signature must keep the same twenty-parameter order.
        this.activity.onFirstHealthSubmitClick(this.ageEdit, this.sexLayout, this.idNoEdit, this.companySelectView, this.addressEdit, this.familyInfoEdit, this.comeFromLayout, this.otherFromEdit, this.returnTimeView, this.vehicleLayout, this.vehicleIdEdit, this.presentAddressEdit, this.feverLayout, this.temperatureEdit, this.togetherLayout, this.togetherTimeView, this.takeStepsEdit, this.personChargeEdit, this.infoMap, view);
    }
}
