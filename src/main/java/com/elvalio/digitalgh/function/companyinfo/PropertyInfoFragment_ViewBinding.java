/*
 * Copies the fragment's five text views from the inflated source into its fields by id, and clears
 * those fields again on unbind. findRequiredViewAsType fails when an id is missing from the source
 * or its view is not a TextView.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class PropertyInfoFragment_ViewBinding implements Unbinder {
    private PropertyInfoFragment target;

    /**
     * The source must contain all five ids, and the fields are assigned straight into the
     * fragment.
     */
    public PropertyInfoFragment_ViewBinding(PropertyInfoFragment target, View source) {
        this.target = target;

        target.shareHolderView = Utils.findRequiredViewAsType(source, R.id.shareholder, "field 'shareHolderView'", TextView.class);
        target.contributionAmountView = Utils.findRequiredViewAsType(source, R.id.contribution_amount, "field 'contributionAmountView'", TextView.class);
        target.stockRatioView = Utils.findRequiredViewAsType(source, R.id.stock_ratio, "field 'stockRatioView'", TextView.class);
        target.ownershipStructrueView = Utils.findRequiredViewAsType(source, R.id.ownership_structure, "field 'ownershipStructrueView'", TextView.class);
        target.businessModifyTimeView = Utils.findRequiredViewAsType(source, R.id.business_modify_time, "field 'businessModifyTimeView'", TextView.class);
    }

    @Override
    public void unbind() {
        PropertyInfoFragment target = this.target;
        // A second unbind throws, because target is nulled on the first. After unbind, initView's
        // null check on shareHolderView makes it return without filling the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.shareHolderView = null;
        target.contributionAmountView = null;
        target.stockRatioView = null;
        target.ownershipStructrueView = null;
        target.businessModifyTimeView = null;
    }
}
