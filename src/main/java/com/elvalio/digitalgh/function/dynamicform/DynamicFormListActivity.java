/*
 * Runs the form management screen by hosting a DynamicFormSwipeRefreshFragment in R.id.content. A
 * drop-down popup switches the fragment's query type between all, own and history forms, and
 * buttons open the create, health statistics and company structure screens. A "refresh" broadcast
 * registered in init reloads the fragment until onDestroy unregisters it. A filter choice flows
 * from the popup entry through FilterSelectListener, which updates the label and query type and
 * then reloads.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.common.widget.popup.PopupLayout;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.function.companyinfo.CompanyStructureEmployeeActivity;
import com.elvalio.digitalgh.function.epidemic.EpidemicInsightActivity;
import com.elvalio.digitalgh.utils.ActivityUtils;

public class DynamicFormListActivity extends DynamicFormListView {
    @BindView(R.id.form_list_filter)
    LinearLayout filterLayout;
    @BindView(R.id.filter_name)
    TextView filterNameView;

    private FilterPopupLayout filterPopupLayout;

    /**
     * Created together with the activity, so the receiver and the filter listener both refer to
     * this same instance that init later attaches.
     */
    private DynamicFormSwipeRefreshFragment dynamicFormSwipeRefreshFragment = new DynamicFormSwipeRefreshFragment();

    /**
     * Any broadcast with the action "refresh" triggers a reload, whatever component sent it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dynamicFormSwipeRefreshFragment.onRefresh();
        }
    };

    public static void startActivity(Context context){
        ActivityUtils.startActivity(context, DynamicFormListActivity.class);
    }

    private FilterSelectListener filterSelectListener = new FilterSelectListener() {
        @Override
        public void onFilterSelected(int index) {
            // Index 0, 1 and 2 match the all, my and history entries of FilterPopupLayout. Any
            // other index changes neither the label nor the query type, but the list still
            // reloads.
            switch (index){
                case 1:
                    filterNameView.setText("我创建的");
                    dynamicFormSwipeRefreshFragment.setQueryType(DynamicFormSwipeRefreshFragment.QueryType.My);
                    break;
                case 2:
                    filterNameView.setText("历史表单");
                    dynamicFormSwipeRefreshFragment.setQueryType(DynamicFormSwipeRefreshFragment.QueryType.HISTORY);
                    break;
                case 0:
                    filterNameView.setText("全部表单");
                    dynamicFormSwipeRefreshFragment.setQueryType(DynamicFormSwipeRefreshFragment.QueryType.ALL);
                    break;
            }
            // Runs after the switch, so it sees the query type that was just chosen.
            dynamicFormSwipeRefreshFragment.getForms(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_dynamic_form_list;
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle("表单管理");
        // The fragment is configured before the transaction commits, so these settings are in
        // place before it is attached.
        dynamicFormSwipeRefreshFragment.requiredOpt = true;
        dynamicFormSwipeRefreshFragment.setOptType(DynamicForm.OptType.NO_ACTION);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, dynamicFormSwipeRefreshFragment)
                .commit();

        // Registered here and released in onDestroy. These two steps must stay paired, or the
        // registered receiver outlives the activity.
        IntentFilter intentFilter = new IntentFilter("refresh");
        registerReceiver(receiver, intentFilter);

        filterPopupLayout = new FilterPopupLayout(this);
        // Gives the popup the same filter layout that onClick uses as its drop-down anchor.
        filterPopupLayout.setControlBtnView(filterLayout);
        filterPopupLayout.setFilterSelectListener(filterSelectListener);
    }

    @OnClick ({R.id.form_list_filter, R.id.create_form, R.id.health_statistics, R.id.company_structure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.form_list_filter:
                // The filter bar acts as a toggle: a second tap closes an open popup instead of
                // reopening it.
                if(filterPopupLayout.isShowing()){
                    filterPopupLayout.dismiss();
                }else{
                    filterPopupLayout.showAsDropDown(filterLayout);
                }
                break;
            case R.id.create_form:
                DynamicFormCreateActivity.startActivity(this);
                break;
            case R.id.health_statistics:
                EpidemicInsightActivity.startActivity(this);
                break;
            case R.id.company_structure:
                CompanyStructureEmployeeActivity.startActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not currently registered. The exception is
        // logged so teardown still completes.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e(TAG, e);
        }
    }

    @Override
    protected void onFirstResume() {
        // Posted so it runs after the current message. It converts 100 dp to pixels with the
        // display density, for example 100 dp at density 2.0 gives 200 px, and the int cast drops
        // any fraction.
        post(() -> filterPopupLayout.setWidth((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                100, getResources().getDisplayMetrics())));
    }

    /**
     * Popup with three entries that report index 0, 1 or 2 to the listener and then close the
     * popup. The listener is optional, so a popup without one just closes.
     */
    static class FilterPopupLayout extends PopupLayout {
        private FilterSelectListener filterSelectListener;
        public FilterPopupLayout(Context context) {
            super(context, R.layout.popup_form_setting_filter);
        }

        public void setFilterSelectListener(FilterSelectListener filterSelectListener) {
            this.filterSelectListener = filterSelectListener;
        }

        @Override
        protected void initView(View container) {
            container.findViewById(R.id.all_form).setOnClickListener(v -> {
                if(filterSelectListener != null){
                    filterSelectListener.onFilterSelected(0);
                }
                dismiss();
            });
            container.findViewById(R.id.my_form).setOnClickListener(v -> {
                if(filterSelectListener != null){
                    filterSelectListener.onFilterSelected(1);
                }
                dismiss();
            });
            container.findViewById(R.id.history).setOnClickListener(v -> {
                if(filterSelectListener != null){
                    filterSelectListener.onFilterSelected(2);
                }
                dismiss();
            });
        }
    }


    /**
     * Callback from FilterPopupLayout to the activity that carries the chosen entry's index.
     */
    interface FilterSelectListener {
        void onFilterSelected(int index);
    }
}
