/*
 * Hosts the shared information fragment inside the toolbar layout, set to hide its header and show
 * only safe-production items. A back image closes the screen.
 */
package com.elvalio.digitalgh.function.safeproduction;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.function.main.information.InformationFragment;
import com.elvalio.digitalgh.utils.ActivityUtils;

/**
 * 安全生产：只显示制度、培训、检查三类政策
 */
public class SafeProductionActivity extends SafeProductionView {

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, SafeProductionActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_toolbar_container;
    }

    @Override
    protected void init() {
        initToolbarTitle("安全生产");
        InformationFragment informationFragment = new InformationFragment();
        // Both options are applied to the new instance before the transaction commits and the
        // fragment is attached.
        informationFragment.hideHead();
        informationFragment.onlyShowSafeProduction();
        getSupportFragmentManager().beginTransaction().replace(R.id.content, informationFragment).commit();
    }

    /**
     * The back image is bound through ButterKnife; unlike the other screens this one sets up no
     * closable toolbar.
     */
    @OnClick(R.id.back_img)
    public void onClick(View view) {
        finish();
    }
}
