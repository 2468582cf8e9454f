/*
 * Fills in a company's phone, email, address and introduction from the Company stored in the
 * arguments under "obj_argument". setArguments caches the company, and initView uses that or reads
 * the arguments. When there is no company, the views are left untouched.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalio.common.base.BaseFragment;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Company;

public class ContactUsFragment extends BaseFragment {

    @BindView(R.id.company_tel)
    TextView companyTelView;
    @BindView(R.id.company_email)
    TextView companyEmailView;
    @BindView(R.id.company_address)
    TextView companyAddressView;
    @BindView(R.id.introduction)
    TextView introductionView;

    private Company company;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contact_us;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without a cached company, the arguments, which outlive a recreation, are read.
        if (company == null) {
            company = getArguments() == null ? null : (Company) getArguments().getSerializable("obj_argument");
            if (company == null) {
                return;
            }
        }
        // Stops when the views are not bound.
        if (companyTelView == null) {
            return;
        }
        String address = company.getAddress();
        // Left alignment applies only when there is an address; otherwise the layout's own gravity
        // stays.
        if (!TextUtils.isEmpty(address)) {
            companyAddressView.setGravity(Gravity.LEFT);
        }
        introductionView.setText(company.getIntroduction());
        companyTelView.setText(company.getTel());
        companyEmailView.setText(company.getEmail());
        companyAddressView.setText(address);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // args must not be null; initView reads the same key again.
        company = (Company) args.getSerializable("obj_argument");
    }
}
