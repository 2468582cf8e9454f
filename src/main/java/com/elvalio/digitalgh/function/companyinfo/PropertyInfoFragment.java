/*
 * Shows a company's ownership details in five text views. setArguments stores the company and
 * tries to fill the views at once, and initView fills them again once the views are bound. Both
 * paths share the company field, and filling is skipped while either the company or the views are
 * missing, so the views get filled whichever call comes last.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalio.common.base.BaseFragment;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Company;

public class PropertyInfoFragment extends BaseFragment {
    private Company company;
    @BindView(R.id.shareholder)
    TextView shareHolderView;
    @BindView(R.id.contribution_amount)
    TextView contributionAmountView;
    @BindView(R.id.stock_ratio)
    TextView stockRatioView;
    @BindView(R.id.ownership_structure)
    TextView ownershipStructrueView;
    @BindView(R.id.business_modify_time)
    TextView businessModifyTimeView;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_company_property;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // The cast assumes "obj_argument" holds a Company or nothing.
        company = (Company) args.getSerializable("obj_argument");
        // Calling initView here refreshes the views when arguments arrive after binding; before
        // binding, the shareHolderView check below returns early.
        initView(args);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (null == company) {
            // The arguments, which outlive a recreation, are read.
            company = getArguments() == null ? null : (Company) getArguments().getSerializable("obj_argument");
            if (null == company) {
                return;
            }
        }
        // views are not bound yet
        if (null == shareHolderView) {
            return;
        }
        shareHolderView.setText(company.getShareholder());
        // wy_index is a format string that takes the contribution amount as its argument.
        contributionAmountView.setText(getResources().getString(R.string.wy_index, company.getContributionAmount()));
        stockRatioView.setText(company.getStockRatio());
        ownershipStructrueView.setText(company.getStockMode());
        businessModifyTimeView.setText(company.getBusinessModificationTime());
    }
}
