/*
 * Supplies shared toolbar handling for the app's screens on top of BaseView. It finds the
 * R.id.toolbar view and installs it as the action bar, wires an optional back icon to finish(),
 * sets a title from a string or a resource id, and can hide the toolbar in landscape. Subclasses
 * call these helpers from their own init step. Landscape hiding needs both initToolbar to have
 * stored the toolbar and enableToolbarHideWithLandscape to have been called. Each view lookup is
 * wrapped in try/catch, so failures are logged through e(...) rather than thrown.
 */
package com.elvalio.digitalgh.function;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elvalio.common.base.BaseView;
import com.elvalio.common.base.IPresenter;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.database.RoomDatabase;

public abstract class AppBaseView<P extends IPresenter> extends BaseView<P> {
    /**
     * Kept so onConfigurationChanged can show or hide it; stays null if initToolbar did not run or
     * found no toolbar view.
     */
    private Toolbar toolbar;
    /**
     * Off by default; only enableToolbarHideWithLandscape turns it on, and nothing here turns it
     * back off.
     */
    private boolean enableToolbarHideWithLandscape = false;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        try {
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
        } catch (Exception e) {
            e(e.getLocalizedMessage(), e);
        }
    }

    protected void initClosableToolbar() {
        try {
            findViewById(R.id.back_img).setOnClickListener(clicked -> finish());
        } catch (Exception e) {
            e(e.getLocalizedMessage(), e);
        }
    }

    protected void initToolbarTitle(String title) {
        // A null or empty title leaves whatever text the layout already shows.
        if (TextUtils.isEmpty(title)) {
            return;
        }

        try {
            ((TextView) findViewById(R.id.activity_title)).setText(title);
        } catch (Exception e) {
            e(e.getLocalizedMessage(), e);
        }
    }

    protected void enableToolbarHideWithLandscape() {
        enableToolbarHideWithLandscape = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the activity's current resources rather than from newConfig.
        int currentOrientation = this.getResources().getConfiguration().orientation;

        // Without the opt-in, the change is passed to super and nothing else happens.
        if (!enableToolbarHideWithLandscape) {
            return;
        }

        // Orientations other than portrait and landscape leave the toolbar's visibility unchanged.
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
            }
            d("onConfigurationChanged  Configuration.ORIENTATION_PORTRAIT");

        } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (toolbar != null) {
                // GONE rather than INVISIBLE, so the toolbar's space is given back to the content.
                toolbar.setVisibility(View.GONE);
            }
            d("onConfigurationChanged  Configuration.ORIENTATION_LANDSCAPE");

        }
    }

    protected void initToolbarTitle(int resId) {
        // The resource is resolved first, so an empty string resource is skipped by the String
        // overload just like an empty title.
        initToolbarTitle(getString(resId));
    }

    public RoomDatabase getDatabase() {
        // Asks RoomDatabase.getInstance on every call, with this activity as the context;
        // presenters reach the user table through it.
        return RoomDatabase.getInstance(this);
    }


}
