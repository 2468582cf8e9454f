/*
 * Shows search results for companies, projects or employees. The intent's key and type pick the
 * search hint, the row adapter and which request parameter carries the key, and the rows live in a
 * nested swipe-refresh fragment. The first load, a submitted search and a pull-to-refresh call
 * searchData(true), which asks the presenter for page 1; load-more calls searchData(false) for the
 * presenter's current page. The presenter answers through onResult, and each non-empty submitted
 * key is also stored as search history.
 */
package com.elvalio.digitalgh.function.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.elvalio.common.utils.RxUtils;
import com.elvalio.common.widget.SearchEditView;
import com.elvalio.common.widget.recyclerview.BaseAdapter;
import com.elvalio.common.widget.recyclerview.SwipeRecyclerFragment;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Company;
import com.elvalio.digitalgh.entities.Employee;
import com.elvalio.digitalgh.entities.Project;
import com.elvalio.digitalgh.entities.SearchHistory;
import com.elvalio.digitalgh.function.companyinfo.CompanyAdapter;
import com.elvalio.digitalgh.function.companyinfo.CompanyDetailActivity;
import com.elvalio.digitalgh.function.main.project.ProjectAdapter;
import com.elvalio.digitalgh.function.project.ProjectDetailActivity;
import com.elvalio.digitalgh.utils.ActivityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultActivity extends SearchResultView {

    @BindView(R.id.search_result)
    FrameLayout content;

    @BindView(R.id.search_view)
    SearchEditView searchEditView;

    private String key;

    private String type;

    private BaseAdapter resultAdaper;

    private SearchSwipeRefreshFragment searchSwipeRefreshFragment;

    /**
     * Project searches send the key as "projectName"; company and employee searches send it as
     * "name".
     */
    private final String REQUEST_PROJECT_NAME = "projectName";
    private final String REQUEST_NAME = "name";
    /**
     * Shared request parameters, rewritten from the search box before every request; the search
     * text is removed when the box is empty.
     */
    private Map<String,String> requestParamMap = new HashMap<>();



    /**
     * Returns silently if the context is null or the key or type is empty; the bundle keys must
     * match those read in init.
     */
    public static void startActivity(Context context, String key, String type) {
        if (context != null) {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(type)) {
                Bundle bundle = new Bundle();
                bundle.putString("obj_argument", key);
                bundle.putString("type_argument", type);
                ActivityUtils.startActivity(context, SearchResultActivity.class,bundle);
            }
        }
    }

    @Override
    protected void init() {
        initClosableToolbar();
        // The branches below recognise "search_company", "search_project" and "search_employee",
        // and the type stays fixed for the life of the screen.
        key = getIntent().getStringExtra("obj_argument");
        type = getIntent().getStringExtra("type_argument");
        searchEditView.setEditText(key);
        if("search_company".equals(type))
            searchEditView.setSearchHint(getString(R.string.search_company_key));
        else if("search_project".equals(type)){
            searchEditView.setSearchHint(getString(R.string.search_project_key));
        }else if("search_employee".equals(type)){
            searchEditView.setSearchHint(getString(R.string.search_employee_key));
        }

        // The adapter must exist before the click listener is set and before it is handed to the
        // fragment.
        if("search_company".equals(type)){
            resultAdaper = new CompanyAdapter(this);
            requestParamMap.put(REQUEST_NAME,key);
        }else if("search_employee".equals(type)){
            resultAdaper = new EmployeeAdapter(this);
            requestParamMap.put(REQUEST_NAME,key);
        }else if("search_project".equals(type)){
            resultAdaper = new ProjectAdapter(this);
            requestParamMap.put(REQUEST_PROJECT_NAME,key);
        }

        // Clicks dispatch on the item's runtime class: projects and companies open detail screens,
        // and employee rows do nothing.
        resultAdaper.setOnItemClickListener((item, position) -> {
            if(item instanceof Project){
                ProjectDetailActivity.startActivity(this,(Project)item);
            }else if(item instanceof Company){
                CompanyDetailActivity.startActivity(this,(Company)item);
            }else if(item instanceof Employee){

            }
        });

        // On submit, a non-empty key is written to the map and saved as history, an empty one
        // clears the parameter, and the list reloads from page 1.
        searchEditView.setOnEditorTextCallback(text -> {
            this.key = text.toString();
            if(TextUtils.isEmpty(this.key)){
                if("search_company".equals(type)){
                    requestParamMap.remove(REQUEST_NAME);
                }else if("search_project".equals(type)){
                    requestParamMap.remove(REQUEST_PROJECT_NAME);
                }else{
                    requestParamMap.remove(REQUEST_NAME);
                }
            }else{
                if("search_company".equals(type)){
                    requestParamMap.put(REQUEST_NAME,key);
                }else if("search_project".equals(type)){
                    requestParamMap.put(REQUEST_PROJECT_NAME,key);
                }else{
                    requestParamMap.put(REQUEST_NAME,key);
                }

                addSearchHistory(key);
            }
            searchData(true);
        });

        // Inside this class the simple name resolves to the nested static fragment below, so
        // refresh and load-more reach this activity.
        searchSwipeRefreshFragment = new SearchSwipeRefreshFragment();
        searchSwipeRefreshFragment.setSearchResultView(this);
        searchSwipeRefreshFragment.setAdaper(resultAdaper);
        getSupportFragmentManager().beginTransaction().add(R.id.search_result,searchSwipeRefreshFragment).commit();
        searchData(true);
    }

    /**
     * Stamps the record with the current time in milliseconds and the screen's type, then hands
     * the insert to RxUtils.runOnIoThread.
     */
    private void addSearchHistory(String key) {
        SearchHistory history = new SearchHistory();
        history.setSearchText(key);
        history.setSearchTime(System.currentTimeMillis());
        history.setSearchType(type);
        addDisposable(RxUtils.runOnIoThread(() -> getDatabase().getSearchHistoryDao().addSearchHistory(history)));
    }

    @Override
    void searchData(boolean refresh) {
        // The key is re-read from the box each time, so refresh and load-more use the current
        // text. For example, an empty box removes both names and leaves the map empty.
        key = searchEditView.getText().toString();
        if(TextUtils.isEmpty(key)){
            requestParamMap.remove(REQUEST_PROJECT_NAME);
            requestParamMap.remove(REQUEST_NAME);
        }else{
            if("search_company".equals(type)){
                requestParamMap.put(REQUEST_NAME,key);
            }else if("search_project".equals(type)){
                requestParamMap.put(REQUEST_PROJECT_NAME,key);
            }else{
                requestParamMap.put(REQUEST_NAME,key);
            }
        }

        // The getLatest calls reset the presenter to page 1; the other calls request its current
        // page.
        if(refresh){
            switch (type){
                case "search_company":
                    presenter.getLatestCompany(requestParamMap);
                    break;
                case "search_project":
                    presenter.getLatestProject(requestParamMap);
                    break;
                case "search_employee":
                    presenter.getLatestEmployee(requestParamMap);
                    break;
            }
        }else{
            switch (type){
                case "search_company":
                    presenter.getCompany(requestParamMap);
                    break;
                case "search_project":
                    presenter.getProject(requestParamMap);
                    break;
                case "search_employee":
                    presenter.getEmployee(requestParamMap);
                    break;
            }
        }

    }

    @Override
    void onResult(List resultList,int pageNo) {
        // Page 1 replaces the rows and later pages are appended, so page 2 extends page 1.
        searchSwipeRefreshFragment.setRefresing(false);
        if(pageNo == 1)
            resultAdaper.setDatas(resultList);
        else
            resultAdaper.appendData(resultList);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search_result;
    }

    /**
     * setSearchResultView must be called before any refresh or load-more gesture reaches this
     * fragment.
     */
    public static class SearchSwipeRefreshFragment extends SwipeRecyclerFragment{

        private SearchResultView searchResultView;

        public void setSearchResultView(SearchResultView searchResultView){
            this.searchResultView = searchResultView;
        }

        @Override
        public void onRefresh() {
            searchResultView.searchData(true);
        }

        @Override
        protected void onLoadMore() {
            searchResultView.searchData(false);
        }
    }
}
