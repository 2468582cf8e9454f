package com.elvalio.digitalgh.function.dailyhealth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvalio.digitalgh.widget.CustomCheckGridLayout;

import java.util.Map;

/**
 * Click listener for initFirstHealthView that captures nineteen values: EditTexts, TextViews,
 * check-grid layouts and a Map.
 */
public final class _$$Lambda$DailyHealthActivity$0b7eDvMyYI_YGdIEB6UYKuJ_6UE implements View.OnClickListener {
    private final DailyHealthActivity f$0;
    private final EditText f$1;
    private final CustomCheckGridLayout f$10;
    private final EditText f$11;
    private final EditText f$12;
    private final CustomCheckGridLayout f$13;
    private final EditText f$14;
    private final CustomCheckGridLayout f$15;
    private final TextView f$16;
    private final EditText f$17;
    private final EditText f$18;
    private final Map f$19;
    private final CustomCheckGridLayout f$2;
    private final EditText f$3;
    private final TextView f$4;
    private final EditText f$5;
    private final EditText f$6;
    private final CustomCheckGridLayout f$7;
    private final EditText f$8;
    private final TextView f$9;

    /**
     * Parameters are assigned to f$1 through f$19 in declaration order. The Map is last and is
     * held by reference, so changes made to it later are seen at click time.
     */
    public _$$Lambda$DailyHealthActivity$0b7eDvMyYI_YGdIEB6UYKuJ_6UE(DailyHealthActivity dailyHealthActivity, EditText editText, CustomCheckGridLayout customCheckGridLayout, EditText editText2, TextView textView, EditText editText3, EditText editText4, CustomCheckGridLayout customCheckGridLayout2, EditText editText5, TextView textView2, CustomCheckGridLayout customCheckGridLayout3, EditText editText6, EditText editText7, CustomCheckGridLayout customCheckGridLayout4, EditText editText8, CustomCheckGridLayout customCheckGridLayout5, TextView textView3, EditText editText9, EditText editText10, Map map) {
        this.f$0 = dailyHealthActivity;
        this.f$1 = editText;
        this.f$2 = customCheckGridLayout;
        this.f$3 = editText2;
        this.f$4 = textView;
        this.f$5 = editText3;
        this.f$6 = editText4;
        this.f$7 = customCheckGridLayout2;
        this.f$8 = editText5;
        this.f$9 = textView2;
        this.f$10 = customCheckGridLayout3;
        this.f$11 = editText6;
        this.f$12 = editText7;
        this.f$13 = customCheckGridLayout4;
        this.f$14 = editText8;
        this.f$15 = customCheckGridLayout5;
        this.f$16 = textView3;
        this.f$17 = editText9;
        this.f$18 = editText10;
        this.f$19 = map;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each value is forwarded positionally, with the clicked view last. The target method's
        // signature must keep the same twenty-parameter order.
        this.f$0._lambda$initFirstHealthView$8$DailyHealthActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, view);
    }
}
