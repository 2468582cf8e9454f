/*
 * Hosts the form list in fill mode and has buttons for form management and two health reports.
 * init sets the fragment's optType before committing it, then registers a receiver that refreshes
 * the list on every "refresh" broadcast; onDestroy unregisters that receiver. The form settings
 * button asks the presenter for the user's roles, and onRoleResult decides whether to open the
 * form list screen.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import butterknife.OnClick;

import com.elvalio.digitalgh.Constants;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.entities.Role;
import com.elvalio.digitalgh.function.dailyhealth.DailyHealthActivity;
import com.elvalio.digitalgh.utils.ActivityUtils;

import java.util.List;

public class FormHomeActivity extends FormHomeView {

    /**
     * Created along with the activity so that the receiver can reach it; its optType is set before
     * its initView runs.
     */
    DynamicFormSwipeRefreshFragment dynamicFormSwipeRefreshFragment = new DynamicFormSwipeRefreshFragment();

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dynamicFormSwipeRefreshFragment.onRefresh();
        }
    };

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, FormHomeActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_form_home;
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle("表单填报");
        dynamicFormSwipeRefreshFragment.setOptType(DynamicForm.OptType.FILL);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, dynamicFormSwipeRefreshFragment).commit();
        IntentFilter filter = new IntentFilter("refresh");
        registerReceiver(receiver, filter);
    }

    @OnClick({R.id.form_settings, R.id.first_health_fill, R.id.daily_health_fill})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.form_settings:
                presenter.getRole();
                break;
            case R.id.first_health_fill:
                // Passes 0 for the first_health_fill button and 1 for daily_health_fill.
                DailyHealthActivity.startHealthReportActivity(this, 0);
                break;
            case R.id.daily_health_fill:
                DailyHealthActivity.startHealthReportActivity(this, 1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered; here that error is only
        // logged.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e(TAG, e);
        }
    }

    @Override
    void onRoleResult(List<Role> roles) {
        if (roles == null) {
            showToast("获取用户权限失败");
        } else {
            for (Role role : roles) {
                if (Constants.RoleConst.COMMON_STAFF.equalRole(role.getRoleId())) {
                    showToast("抱歉，暂无权限！");
                    return;
                }
            }
            DynamicFormListActivity.startActivity(this);
        }
    }
}
