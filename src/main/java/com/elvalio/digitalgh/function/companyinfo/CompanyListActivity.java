/*
 * Lists companies page by page in a swipe-refresh fragment and opens CompanyDetailActivity for a
 * tapped row. The nested fragment turns pull-to-refresh and load-more into loadCompanyList calls.
 * The presenter fetches the page, and onCompanyListResult replaces or extends the adapter's rows.
 */
package com.elvalio.digitalgh.function.companyinfo;

import android.content.Context;

import com.elvalio.common.widget.recyclerview.SwipeRecyclerFragment;
import com.elvalio.digitalgh.Constants;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Company;
import com.elvalio.digitalgh.utils.ActivityUtils;

import java.util.List;

public class CompanyListActivity extends CompanyListView {
    /**
     * Created with the activity so its setters work in init before the fragment is attached.
     */
    private CompanySwipeRefreshFragment swipeRecyclerFragment = new CompanySwipeRefreshFragment();
    private CompanyAdapter companyAdapter;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CompanyListActivity.class);
    }

    @Override
    protected void init() {
        initClosableToolbar();
        initToolbarTitle(R.string.company_info);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.swipe_refresh, swipeRecyclerFragment)
                .commit();

        // The back-reference is needed before any refresh or load-more reaches the fragment;
        // onDestroy clears it.
        swipeRecyclerFragment.setCompanyListView(this);
        companyAdapter = new CompanyAdapter(this);
        swipeRecyclerFragment.setAdaper(companyAdapter);
        companyAdapter.setOnItemClickListener((data, position) -> {
            CompanyDetailActivity.startActivity(CompanyListActivity.this, data);
        });
        // The initial load starts from the first page.
        presenter.getCompanyList(true);
    }

    @Override
    void loadCompanyList(boolean reset) {
        presenter.getCompanyList(reset);
    }

    @Override
    void onCompanyListResult(List<Company> result, int pageNo) {
        swipeRecyclerFragment.setRefresing(false);
        if (pageNo == Constants.DEFAULT_FIRST_PAGE_NO) {
            companyAdapter.setDatas(result);
        } else {
            companyAdapter.appendData(result);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the fragment's reference to this activity once it is destroyed.
        swipeRecyclerFragment.setCompanyListView(null);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_company_info;
    }

    public static class CompanySwipeRefreshFragment extends SwipeRecyclerFragment {
        /**
         * Receives refresh and load-more: refresh asks for reset=true, load-more for reset=false.
         */
        private CompanyListView companyListView;

        public void setCompanyListView(CompanyListView companyListView) {
            this.companyListView = companyListView;
        }

        @Override
        protected void onLoadMore() {
            companyListView.loadCompanyList(false);
        }

        @Override
        public void onRefresh() {
            companyListView.loadCompanyList(true);
        }
    }
}
