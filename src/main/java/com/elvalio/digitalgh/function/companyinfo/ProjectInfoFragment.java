/*
 * Placeholder fragment: its layout id is 0, initView does nothing, and setArguments only forwards
 * to the superclass, so the company field is never set.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.os.Bundle;

import com.elvalio.common.base.BaseFragmentView;
import com.elvalio.digitalgh.entities.Company;

public class ProjectInfoFragment extends BaseFragmentView {
    private Company company;

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }
}
