/*
 * Shows the status history of one form as a pageable, pull-to-refresh list. The activity receives
 * the form through its intent, builds the adapter and list fragment, and asks the presenter for
 * page one. The fragment's refresh and load-more gestures call back into the activity, which
 * forwards them to the presenter. Results return through onDynamicFormStatusResult, where page 1
 * replaces the rows and any later page appends.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalio.common.widget.recyclerview.BaseAdapter;
import com.elvalio.common.widget.recyclerview.BaseViewHolder;
import com.elvalio.common.widget.recyclerview.SwipeRecyclerFragment;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.entities.DynamicFormStatus;
import com.elvalio.digitalgh.utils.ActivityUtils;

import java.util.List;

public class DynamicFormStatusActivity extends DynamicFormStatusView {
    public static void startActivity(Context context, DynamicForm dynamicForm) {
        // A null form starts nothing, so init() can assume the extra is present.
        if (dynamicForm == null) return;
        Bundle bundle = new Bundle();
        // This key must match the one read back in init().
        bundle.putSerializable("obj_argument", dynamicForm);
        ActivityUtils.startActivity(context, DynamicFormStatusActivity.class, bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dynamic_form_status;
    }

    @BindView(R.id.content)
    FrameLayout contentView;

    private DynamicFormStatusFragment dynamicFormStatusFragment;
    private DynamicFormStatusAdapter dynamicFormStatusAdapter;
    private DynamicForm dynamicForm;

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle("表单状态");
        dynamicForm = (DynamicForm) getIntent().getSerializableExtra("obj_argument");
        dynamicFormStatusAdapter = new DynamicFormStatusAdapter(this);
        // The adapter and the back-reference are set before the commit, so the fragment's first
        // gesture callbacks reach this activity.
        dynamicFormStatusFragment = new DynamicFormStatusFragment();
        dynamicFormStatusFragment.setAdaper(dynamicFormStatusAdapter);
        dynamicFormStatusFragment.dynamicFormStatusView =this;
        dynamicFormStatusFragment.setShowDivider(false);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, dynamicFormStatusFragment).commit();
        // Resets the presenter to page 1 before the first request.
        presenter.getLatestStatus(dynamicForm.getId());
    }

    @Override
    void onDynamicFormStatusResult(List<DynamicFormStatus> dynamicFormStatuses, int pageNo) {
        // The spinner is stopped first, whether the page is the first or a later one.
        dynamicFormStatusFragment.setRefresing(false);
        // For example, a refresh reports pageNo 1 and replaces the list, while the next load-more
        // reports 2 and appends.
        if (pageNo == 1) {
            dynamicFormStatusAdapter.setDatas(dynamicFormStatuses);
        } else {
            dynamicFormStatusAdapter.appendData(dynamicFormStatuses);
        }
    }
    @Override
    void loadMore(){
        // Uses the presenter's current page without resetting, so it continues after the last
        // loaded page.
        presenter.getStatus(dynamicForm.getId());

    }
    @Override
    void refresh(){
        presenter.getLatestStatus(dynamicForm.getId());
    }

    static public class DynamicFormStatusFragment extends SwipeRecyclerFragment {
        /**
         * Set by the host activity after construction; both gesture callbacks go through it.
         */
        DynamicFormStatusView dynamicFormStatusView;
        @Override
        protected void onLoadMore() {
            dynamicFormStatusView.loadMore();
        }

        @Override
        public void onRefresh() {
            dynamicFormStatusView.refresh();
        }
    }


    class DynamicFormStatusViewHolder extends BaseViewHolder<DynamicFormStatus> {
        TextView timeView;
        TextView statusView;
        TextView nameView;
        TextView scopeView;
        public DynamicFormStatusViewHolder(View itemView) {
            super(itemView);
            statusView = itemView.findViewById(R.id.status);
            nameView = itemView.findViewById(R.id.name);
            timeView = itemView.findViewById(R.id.time);
            scopeView = itemView.findViewById(R.id.scope);
        }
    }

    class DynamicFormStatusAdapter extends BaseAdapter<DynamicFormStatus, DynamicFormStatusViewHolder> {

        public DynamicFormStatusAdapter(Context context) {
            super(context);
        }

        @Override
        protected void onBindView(DynamicFormStatusViewHolder holder, DynamicFormStatus data, int position) {
            holder.timeView.setText(data.getCreateTime());
            holder.statusView.setText(data.getStatusValue());
            holder.nameView.setText(data.getCreateUserName());
            String scope = data.getScope();
            // An empty or null scope hides the row; a recycled holder must be made visible again
            // when scope is present.
            if(TextUtils.isEmpty(scope)) holder.scopeView.setVisibility(View.GONE);
            else{
                holder.scopeView.setVisibility(View.VISIBLE);
                holder.scopeView.setText(scope);
            }
        }

        @Override
        public DynamicFormStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DynamicFormStatusViewHolder(LayoutInflater.from(context).inflate(R.layout
                    .item_dynamic_form_status, parent, false));
        }
    }
}
