/*
 * Wires the two list rows of StatementListActivity to its onClick through debouncing listeners.
 * The activity has no bound fields, so only the row views are kept.
 */
package com.elvalio.digitalgh.function.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class StatementListActivity_ViewBinding implements Unbinder {
    private StatementListActivity target;

    private View userAgreementLayoutView;
    private View userDisclaimerLayoutView;

    public StatementListActivity_ViewBinding(StatementListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StatementListActivity_ViewBinding(final StatementListActivity target, View source) {
        this.target = target;

        // Each row must exist in the layout, or findRequiredView throws with the onClick method
        // named in the message.
        userAgreementLayoutView = Utils.findRequiredView(source, R.id.user_agreement_layout, "method 'onClick'");
        userAgreementLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        userDisclaimerLayoutView = Utils.findRequiredView(source, R.id.user_disclaimer_layout, "method 'onClick'");
        userDisclaimerLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Here the target serves only as the cleared marker: unbind nulls it and removes both
        // listeners, and a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        userAgreementLayoutView.setOnClickListener(null);
        userAgreementLayoutView = null;
        userDisclaimerLayoutView.setOnClickListener(null);
        userDisclaimerLayoutView = null;
    }

}
