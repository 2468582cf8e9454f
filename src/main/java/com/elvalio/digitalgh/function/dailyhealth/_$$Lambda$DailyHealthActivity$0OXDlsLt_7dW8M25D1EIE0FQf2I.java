package com.elvalio.digitalgh.function.dailyhealth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvalio.digitalgh.widget.CustomCheckGridLayout;
import com.elvalio.digitalgh.widget.HealthStateCheckGridLayout;

/**
 * Click listener that captures twelve views plus an int from initDailyHealthView. On each click it
 * forwards them, in its own field order, to the activity's twelfth lambda method.
 */
public final class _$$Lambda$DailyHealthActivity$0OXDlsLt_7dW8M25D1EIE0FQf2I implements View.OnClickListener {
    private final DailyHealthActivity f$0;
    private final EditText f$1;
    private final EditText f$10;
    private final int f$11;
    private final EditText f$12;
    private final EditText f$2;
    private final EditText f$3;
    private final EditText f$4;
    private final TextView f$5;
    private final CustomCheckGridLayout f$6;
    private final HealthStateCheckGridLayout f$7;
    private final CustomCheckGridLayout f$8;
    private final CustomCheckGridLayout f$9;

    /**
     * The constructor parameter order is not the field numbering order: the fifth EditText goes to
     * f$10, the int to f$11 and the sixth EditText to f$12. Keep the call site and this mapping in
     * step.
     */
    public _$$Lambda$DailyHealthActivity$0OXDlsLt_7dW8M25D1EIE0FQf2I(DailyHealthActivity dailyHealthActivity, EditText editText, EditText editText2, EditText editText3, EditText editText4, TextView textView, CustomCheckGridLayout customCheckGridLayout, HealthStateCheckGridLayout healthStateCheckGridLayout, CustomCheckGridLayout customCheckGridLayout2, CustomCheckGridLayout customCheckGridLayout3, EditText editText5, int i, EditText editText6) {
        this.f$0 = dailyHealthActivity;
        this.f$1 = editText;
        this.f$2 = editText2;
        this.f$3 = editText3;
        this.f$4 = editText4;
        this.f$5 = textView;
        this.f$6 = customCheckGridLayout;
        this.f$7 = healthStateCheckGridLayout;
        this.f$8 = customCheckGridLayout2;
        this.f$9 = customCheckGridLayout3;
        this.f$10 = editText5;
        this.f$11 = i;
        this.f$12 = editText6;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The arguments run f$1 to f$12, then the clicked view, matching the lambda method's
        // parameter order exactly. Reordering either side breaks the form read on submit.
        this.f$0._lambda$initDailyHealthView$12$DailyHealthActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, view);
    }
}
