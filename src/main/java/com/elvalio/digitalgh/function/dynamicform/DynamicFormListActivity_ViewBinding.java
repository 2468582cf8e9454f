/*
 * Binds the form list screen's views onto DynamicFormListActivity, making the filter layout and
 * the filter name label into fields. The filter layout and the create form, health statistics and
 * company structure buttons forward their clicks to onClick. Those last three buttons are looked
 * up only for their listeners and are not assigned to the activity. unbind can run once; it clears
 * both activity fields and detaches all four listeners.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class DynamicFormListActivity_ViewBinding implements Unbinder {
    private DynamicFormListActivity target;

    /**
     * These references are held so unbind can remove listeners from views that the activity does
     * not keep as fields.
     */
    private View filterLayoutView;
    private View createFormView;
    private View healthStatisticsView;
    private View companyStructureView;

    public DynamicFormListActivity_ViewBinding(DynamicFormListActivity target) {
        // The decor view is the search root, so all five ids must be present in the activity's
        // layout, or construction throws.
        this(target, target.getWindow().getDecorView());
    }

    public DynamicFormListActivity_ViewBinding(final DynamicFormListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.form_list_filter, "field 'filterLayout' and method 'onClick'");
        target.filterLayout = Utils.castView(view, R.id.form_list_filter, "field 'filterLayout'", LinearLayout.class);
        filterLayoutView = view;
        // DebouncingOnClickListener drops clicks on any debounced view until a posted task
        // re-enables it, so rapid repeated taps do not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.filterNameView = Utils.findRequiredViewAsType(source, R.id.filter_name, "field 'filterNameView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.create_form, "method 'onClick'");
        createFormView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.health_statistics, "method 'onClick'");
        healthStatisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.company_structure, "method 'onClick'");
        companyStructureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DynamicFormListActivity target = this.target;
        // Fails on a second call instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filterLayout = null;
        target.filterNameView = null;

        filterLayoutView.setOnClickListener(null);
        filterLayoutView = null;
        createFormView.setOnClickListener(null);
        createFormView = null;
        healthStatisticsView.setOnClickListener(null);
        healthStatisticsView = null;
        companyStructureView.setOnClickListener(null);
        companyStructureView = null;
    }
}
