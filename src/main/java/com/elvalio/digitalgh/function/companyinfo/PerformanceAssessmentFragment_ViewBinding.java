/*
 * Copies the fragment's four views from the inflated source into its fields by id, and clears
 * those fields again on unbind. findRequiredViewAsType fails when an id is missing from the source
 * or its view has a different type.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.elvalio.digitalgh.R;

public class PerformanceAssessmentFragment_ViewBinding implements Unbinder {
    private PerformanceAssessmentFragment target;

    /**
     * The source must contain all four ids, and the fields are assigned straight into the
     * fragment.
     */
    public PerformanceAssessmentFragment_ViewBinding(PerformanceAssessmentFragment target,
                                                     View source) {
        this.target = target;

        target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", HorizontalBarChart.class);
        target.productionOperationView = Utils.findRequiredViewAsType(source, R.id.production_operations, "field 'productionOperationView'", ScrollablePanel.class);
        target.reportingsLayout = Utils.findRequiredViewAsType(source, R.id.reportings, "field 'reportingsLayout'", LinearLayout.class);
        target.fileLayout = Utils.findRequiredViewAsType(source, R.id.file_layout, "field 'fileLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PerformanceAssessmentFragment target = this.target;
        // A second unbind throws, because the first one set target to null; after unbind, code
        // that touches these four fields sees null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.barChart = null;
        target.productionOperationView = null;
        target.reportingsLayout = null;
        target.fileLayout = null;

    }
}
