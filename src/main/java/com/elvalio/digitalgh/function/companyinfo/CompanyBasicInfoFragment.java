/*
 * Fragment that shows one company's name, address and introduction, taken from the Serializable
 * Company stored in its arguments under obj_argument.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.os.Bundle;
import android.widget.TextView;

import com.elvalio.common.base.BaseFragment;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Company;

/**
 * 公司简介：名称、地址、简介，数据为参数"obj_argument"中的公司详情
 */
public class CompanyBasicInfoFragment extends BaseFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_company_basic_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Missing arguments and a missing entry both leave company null; the cast throws if a
        // different type was stored under that key.
        Company company = getArguments() == null ? null : (Company) getArguments().getSerializable("obj_argument");
        if (company == null) {
            // With no company, the views keep their layout text and nothing is filled in.
            return;
        }
        ((TextView) findViewById(R.id.name)).setText(company.getName());
        ((TextView) findViewById(R.id.address)).setText(company.getAddress());
        ((TextView) findViewById(R.id.introduction)).setText(company.getIntroduction());
    }
}
