/*
 * Connects SafeProductionActivity's back_img view to its onClick method through a debouncing
 * listener, and removes that listener on unbind. The view reference is kept only so unbind can
 * detach the listener; no field of the activity is set.
 */
package com.elvalio.digitalgh.function.safeproduction;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class SafeProductionActivity_ViewBinding implements Unbinder {
    private SafeProductionActivity target;

    /**
     * Held so unbind can clear the listener installed on this view.
     */
    private View view7f090060;

    public SafeProductionActivity_ViewBinding(SafeProductionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SafeProductionActivity_ViewBinding(final SafeProductionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
        view7f090060 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SafeProductionActivity target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f090060.setOnClickListener(null);
        view7f090060 = null;
    }
}
