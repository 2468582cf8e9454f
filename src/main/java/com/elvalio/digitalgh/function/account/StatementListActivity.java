/*
 * Menu screen listing the user agreement and the disclaimer; tapping either one opens
 * StatementActivity with the matching type.
 */
package com.elvalio.digitalgh.function.account;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.function.AppBaseView;
import com.elvalio.digitalgh.utils.ActivityUtils;

public class StatementListActivity extends AppBaseView {

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, StatementListActivity.class);
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle(R.string.user_agreement);
    }

    @OnClick({R.id.user_agreement_layout, R.id.user_disclaimer_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_agreement_layout:
                // Type 1 loads statement type 1 and type 0 loads the disclaimer, matching the
                // branches in StatementActivity.init.
                StatementActivity.startStatementActivity(this, 1);
                break;
            case R.id.user_disclaimer_layout:
                StatementActivity.startStatementActivity(this, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_statements;
    }
}
