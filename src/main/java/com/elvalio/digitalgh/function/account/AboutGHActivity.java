/*
 * Shows the static about screen: the layout from getContentView, plus a back button and the
 * about-us title set in init. Other screens open it through startActivity.
 */
package com.elvalio.digitalgh.function.account;

import android.content.Context;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.function.AppBaseView;
import com.elvalio.digitalgh.utils.ActivityUtils;

public class AboutGHActivity extends AppBaseView {

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, AboutGHActivity.class);
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle(R.string.about_us);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_about_gh;
    }
}
