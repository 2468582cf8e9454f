/*
 * Binds the info screen's content layout, title, comment, submit button and flow layer from a root
 * view onto fields of DynamicFormInfoActivity. Clicks on the submit button and the flow layer go
 * to the activity's onClick. The constructor does every lookup up front, and unbind reverses that
 * work once by clearing the activity's fields and detaching both click listeners.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class DynamicFormInfoActivity_ViewBinding implements Unbinder {
    private DynamicFormInfoActivity target;

    private View submitBtnView;
    private View flowLayerView;

    public DynamicFormInfoActivity_ViewBinding(DynamicFormInfoActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    public DynamicFormInfoActivity_ViewBinding(final DynamicFormInfoActivity target, View source) {
        this.target = target;

        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", LinearLayout.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        target.commentView = Utils.findRequiredViewAsType(source, R.id.comment, "field 'commentView'", TextView.class);
        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error message.
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtnView' and method 'onClick'");
        target.submitBtnView = Utils.castView(view, R.id.submit_btn, "field 'submitBtnView'", TextView.class);
        // The view is also kept in this binding, so unbind can still detach its listener after the
        // activity's fields are nulled.
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flow_layer, "field 'flowLayerView' and method 'onClick'");
        target.flowLayerView = view;
        flowLayerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DynamicFormInfoActivity target = this.target;
        // A second unbind call fails here instead of dereferencing views that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
        target.titleView = null;
        target.commentView = null;
        target.submitBtnView = null;
        target.flowLayerView = null;

        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        flowLayerView.setOnClickListener(null);
        flowLayerView = null;
    }
}
