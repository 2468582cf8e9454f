/*
 * Search entry screen with a search box above three tabs of search history: projects, employees
 * and companies. init wires the search box, creates one HistoryFragment per type with its type
 * string as the argument, and attaches the fragments to a ViewPager and a TabLayout. Submitting
 * non-empty text saves it to history under the current tab's type, then opens SearchResultActivity
 * with that text and type. The tab index ties these together: getType, the fragment order and the
 * page titles all use the same 0, 1, 2 order.
 */
package com.elvalio.digitalgh.function.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.common.widget.SearchEditView;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.SearchHistory;
import com.elvalio.digitalgh.function.AppBaseView;
import com.elvalio.digitalgh.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppBaseView {

    /**
     * Filled once in init, in tab order; the pager adapter serves these same instances.
     */
    private List<Fragment> searchFragments = new ArrayList<>();

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, SearchActivity.class);
    }

    @BindView(R.id.search_view)
    SearchEditView searchEditView;

    @BindView(R.id.page_content)
    ViewPager viewPager;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @Override
    protected void init() {
        initClosableToolbar();
        searchEditView.setSearchHint(getString(R.string.search_tip));
        searchEditView.editTextRequestFocus();
        searchEditView.setOnEditorTextCallback(editable -> {
            String searchText = editable.toString();
            // Empty input does nothing: no history row is saved and no result screen opens.
            if (TextUtils.isEmpty(searchText)) {
                return;
            }
            // 添加搜索记录
            addSearchHistory(searchText);
            // 将搜索内容传给SearchResultActivity
            SearchResultActivity.startActivity(this, searchText, getType());
        });

        // Each fragment gets the "obj_argument" key that HistoryFragment reads in initView; the
        // value decides which history it shows.
        Bundle projectArgBundle = new Bundle();
        projectArgBundle.putString("obj_argument", "search_project");
        HistoryFragment projectHistoryFragment = new HistoryFragment();
        projectHistoryFragment.setArguments(projectArgBundle);
        searchFragments.add(projectHistoryFragment);

        Bundle employeeArgBundle = new Bundle();
        employeeArgBundle.putString("obj_argument", "search_employee");
        HistoryFragment employeeHistoryFragment = new HistoryFragment();
        employeeHistoryFragment.setArguments(employeeArgBundle);
        searchFragments.add(employeeHistoryFragment);

        Bundle companyArgBundle = new Bundle();
        companyArgBundle.putString("obj_argument", "search_company");
        HistoryFragment companyHistoryFragment = new HistoryFragment();
        companyHistoryFragment.setArguments(companyArgBundle);
        searchFragments.add(companyHistoryFragment);

        SearchFrgmentAdapter adapter = new SearchFrgmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps all three fragments alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(searchFragments.size());
        // Tabs take their labels from getPageTitle once the pager has its adapter.
        tabLayout.setupWithViewPager(viewPager);

    }

    // 添加搜索历史
    private void addSearchHistory(String searchText) {
        // Timestamp and type are taken at the moment of submission, using the tab selected then.
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setSearchText(searchText);
        searchHistory.setSearchTime(System.currentTimeMillis());
        searchHistory.setSearchType(getType());

        // The insert runs on an IO thread; the activity does not wait for it before opening the
        // result screen.
        addDisposable(RxUtils.runOnIoThread(() -> {
            getDatabase().getSearchHistoryDao().addSearchHistory(searchHistory);
        }));

    }

    // 项目: search_project,员工:search_employee,企业:search_company
    private String getType() {
        // Index 0 maps to search_project, 1 to search_employee and any index from 2 upward to
        // search_company.
        if (viewPager.getCurrentItem() == 0) {
            return "search_project";
        } else if (viewPager.getCurrentItem() == 1) {
            return "search_employee";
        } else {
            return "search_company";
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void onFirstResume() {
        // Focus is requested here as well as in init.
        searchEditView.editTextRequestFocus();
    }

    class SearchFrgmentAdapter extends FragmentStatePagerAdapter {


        public SearchFrgmentAdapter(FragmentManager fm) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment reaches
            // the resumed state.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return searchFragments.get(position);
        }

        @Override
        public int getCount() {
            return searchFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            if (position == 0) {
                return getString(R.string.project);
            } else if (position == 1) {
                return getString(R.string.employee);
            } else if (position == 2) {
                return getString(R.string.company);
            }
            return super.getPageTitle(position);
        }
    }

}
