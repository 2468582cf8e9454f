/*
 * Binds ModifyPasswordActivity to its layout. The three password fields are assigned directly on
 * the activity, and the submit and reset buttons each get a debouncing listener that calls the
 * activity's onClick. unbind may run once: it nulls the activity's fields and clears both
 * listeners, and it throws IllegalStateException if called again.
 */
package com.elvalio.digitalgh.function.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    private ModifyPasswordActivity target;

    private View submitBtnView;
    private View resetBtnView;

    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        // Looks views up from the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
        this.target = target;

        // A missing id, or a view that is not a TextView, makes these required lookups throw
        // during binding.
        target.oldPassWdView = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassWdView'", TextView.class);
        target.newPassWdView = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassWdView'", TextView.class);
        target.newPassWdConfirmView = Utils.findRequiredViewAsType(source, R.id.new_password_confirm, "field 'newPassWdConfirmView'", TextView.class);

        submitBtnView = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
        submitBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        resetBtnView = Utils.findRequiredView(source, R.id.reset_btn, "method 'onClick'");
        resetBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the clean-up, so a second unbind fails at once on the check above.
        this.target = null;

        target.oldPassWdView = null;
        target.newPassWdView = null;
        target.newPassWdConfirmView = null;

        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        resetBtnView.setOnClickListener(null);
        resetBtnView = null;
    }

}
