/*
 * Shows a searchable, filterable list of projects. The search box and three drop-down popups
 * (area, industry, and a grouped popup for organisation and budget) each write into the shared
 * projectRequestParams map and then reload from page 1. ProjectPresenter fetches the filter
 * dictionaries and the project pages, and its results come back through onRegionResult,
 * onIndustryResult and onProjectsResult, which fill the popups and the ProjectAdapter. The rows
 * live in a child ProjectSwipeRefreshFragment whose refresh and load-more gestures call back into
 * loadProjectList. initView must run first, since it builds the popups and the adapter that
 * onResume, onPause and the result callbacks use.
 */
package com.elvalio.digitalgh.function.main.project;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.common.widget.SearchEditView;
import com.elvalio.common.widget.popup.GroupSelectPopupLayout;
import com.elvalio.common.widget.popup.TextListSelectPopLayout;
import com.elvalio.common.widget.recyclerview.SwipeRecyclerFragment;
import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Dictionary;
import com.elvalio.digitalgh.entities.Project;
import com.elvalio.digitalgh.function.project.ProjectDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectFragment extends ProjectFragmentView {
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    @BindView(R.id.area)
    TextView areaSelectedView;
    @BindView(R.id.area_arrow)
    ImageView areaArrowImg;
    @BindView(R.id.industry)
    TextView industrySelectedView;
    @BindView(R.id.industry_arrow)
    ImageView industryArrowImg;
    @BindView(R.id.more_select)
    TextView moreSelectView;
    @BindView(R.id.more_select_arrow)
    ImageView moreSelectArrowImg;

    @BindView(R.id.search_view)
    SearchEditView searchEditView;

    private TextListSelectPopLayout areaPopupLayout;
    private TextListSelectPopLayout industryPopupLayout;
    private GroupSelectPopupLayout moreSelectPopupLayout;

    private ProjectAdapter projectAdapter;

    /**
     * REQUEST_PARAM_FUND is never sent as a key itself; it only matches the group tag of budget
     * entries, whose bounds go out under FUND_MIX and FUND_MAX.
     */
    private final String REQUEST_PARAM_REGION = "region";
    private final String REQUEST_PARAM_INDUSTRY = "industry";
    private final String REQUEST_PARAM_ORGNIZATION = "organs[]";
    private final String REQUEST_PARAM_FUND = "fund";
    private final String REQUEST_PARAM_NAME = "projectName";

    private final String FUND_MIX = "fundMix";
    private final String FUND_MAX = "fundMax";

    /**
     * regionList and industryList serve only as markers in getData that a dictionary has already
     * arrived; moreSelectList holds the fixed list from getMoreSelect.
     */
    private List<Dictionary> regionList = new ArrayList<>();
    private List<Dictionary> industryList = new ArrayList<>();
    private List<Object> moreSelectList =new ArrayList<>();
    /**
     * Current filters shared by every listener. Each change edits this map in place and
     * loadProjectList sends the whole map, so filters from different popups combine in one
     * request.
     */
    private Map<String,String> projectRequestParams = new HashMap<>();

    /**
     * Created eagerly so that initView can hand it this view and the adapter before the
     * transaction commits.
     */
    private ProjectSwipeRefreshFragment projectSwipeRefreshFragment = new ProjectSwipeRefreshFragment();

    @Override
    protected void initView(Bundle savedInstanceState) {

        searchEditView.setSearchHint(getString(R.string.search_hit));
        // An empty search text drops the name filter instead of sending a blank value; either way
        // the list reloads from page 1.
        searchEditView.setOnEditorTextCallback(s -> {
            String name = s.toString();
            if(TextUtils.isEmpty(name)){
                projectRequestParams.remove(REQUEST_PARAM_NAME);
            }else{
                projectRequestParams.put(REQUEST_PARAM_NAME,name);
            }
            loadProjectList(true);
        });

        areaPopupLayout = new TextListSelectPopLayout(context);
        areaPopupLayout.setOnDismissListener(() -> {
            areaArrowImg.setSelected(false);
            areaSelectedView.setSelected(false);
        });
        // Only the first selected entry counts, and a null or empty selection neither changes
        // filters nor reloads. Choosing the entry that onRegionResult puts first, whose value is
        // dic_select_all, removes the region filter.
        areaPopupLayout.setOnDataSelectListener(datas -> {
            if(null==datas || datas.isEmpty())
                return;

            Map<String,Object> data = datas.get(0);

            // "id" carries the text shown in the header and "value" the value sent to the server,
            // as in the first entry built by onRegionResult.
            String title = data.get("id").toString();
            String value = data.get("value").toString();
            areaSelectedView.setText(title);
            if("dic_select_all".equals(value)){
                projectRequestParams.remove(REQUEST_PARAM_REGION);
            }else{
                projectRequestParams.put(REQUEST_PARAM_REGION,value);
            }
            loadProjectList(true);
        });
        areaPopupLayout.setControlBtnView(findViewById(R.id.area_layout));

        industryPopupLayout = new TextListSelectPopLayout(context);
        industryPopupLayout.setOnDismissListener(() -> {
            industryArrowImg.setSelected(false);
            industrySelectedView.setSelected(false);
        });
        // Same flow as the area popup, but it writes the industry key.
        industryPopupLayout.setOnDataSelectListener(datas -> {
            if(null==datas || datas.isEmpty())
                return;

            Map<String,Object> data = datas.get(0);

            String title = data.get("id").toString();
            String value = data.get("value").toString();
            industrySelectedView.setText(title);
            if("dic_select_all".equals(value)){
                projectRequestParams.remove(REQUEST_PARAM_INDUSTRY);
            }else{
                projectRequestParams.put(REQUEST_PARAM_INDUSTRY,value);
            }
            loadProjectList(true);
        });
        industryPopupLayout.setControlBtnView(findViewById(R.id.industry_layout));

        moreSelectPopupLayout = new GroupSelectPopupLayout(context);
        moreSelectPopupLayout.setOnDismissListener(() -> {
            moreSelectArrowImg.setSelected(false);
            moreSelectView.setSelected(false);
        });
        // Rebuilds the organisation and budget filters from scratch on each selection: the old
        // keys are removed first, then each selected map is routed by its groupd_id. An empty
        // selection therefore clears both filters and reloads, while null changes nothing.
        moreSelectPopupLayout.setOnDataSelectListener(datas -> {
            if(null==datas)
                return;
            projectRequestParams.remove(REQUEST_PARAM_ORGNIZATION);
            projectRequestParams.remove(FUND_MAX);
            projectRequestParams.remove(FUND_MIX);
            if(!datas.isEmpty()){
                for(Map<String, Object> map:datas){
                    Object id = map.get("groupd_id");
                    if(REQUEST_PARAM_FUND.equals(id)){
                        // The bounds are sent as strings. The top range has no FUND_MAX, so
                        // picking it sends only fundMix=10000000.
                        Object fundMix =  map.get(FUND_MIX);
                        Object fundMax = map.get(FUND_MAX);
                        if(null!=fundMax)
                            projectRequestParams.put(FUND_MAX,fundMax.toString());
                        if(null!=fundMix)
                            projectRequestParams.put(FUND_MIX,fundMix.toString());
                    }else if(REQUEST_PARAM_ORGNIZATION.equals(id)){
                        // The organisation entry sends its dictItemCode under organs[].
                        projectRequestParams.put(REQUEST_PARAM_ORGNIZATION,map.get("dictItemCode").toString());
                    }
                }
            }
            loadProjectList(true);
        });
        moreSelectPopupLayout.setControlBtnView(findViewById(R.id.more_select_layout));

        //加载列表
        projectSwipeRefreshFragment.setProjectFragmentView(this);
        // The child fragment needs this view and the adapter before it is attached, because its
        // refresh and load-more callbacks call loadProjectList.
        projectSwipeRefreshFragment.setAdaper(projectAdapter=new ProjectAdapter(context));
        // Tapping a row opens the detail screen for that row's Project.
        projectAdapter.setOnItemClickListener((entry, position) -> ProjectDetailActivity.startActivity(context,entry));
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.content,projectSwipeRefreshFragment)
                .commit();

        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged out, the list is emptied and nothing is fetched. When logged in, an empty
        // list (first showing, or after a logout) triggers getData.
        if(!App.getAppContext().isUserLogined()){
            projectAdapter.clearData();
            return;
        }
        if(0==projectAdapter.getItemCount()){
            getData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ensures that no popup stays open once the fragment is no longer in front.
        dismissAllPopupLayout();
    }

    /**
     * Each dictionary is requested only while its list is still empty, so a failed or empty fetch
     * is tried again on the next call. The more popup is filled once from the fixed list, and the
     * project list always restarts at page 1.
     */
    private void getData() {
        if(regionList.isEmpty())
            presenter.getRegion();
        if(industryList.isEmpty())
            presenter.getIndustry();
        if(moreSelectList.isEmpty()){
            moreSelectList=getMoreSelect();
            moreSelectPopupLayout.setDatas(moreSelectList,"dictItemName");
        }
        loadProjectList(true);
    }

    /**
     * Re-reads the search box on every load, so the name filter matches the typed text even when a
     * popup or a swipe started the load. isRefresh true restarts at page 1 through
     * getLatestProject; false asks the presenter for its next page.
     */
    @Override
    void loadProjectList(boolean isRefresh) {
        String name = searchEditView.getText();
        if(TextUtils.isEmpty(name)){
            projectRequestParams.remove(REQUEST_PARAM_NAME);
        }else{
            projectRequestParams.put(REQUEST_PARAM_NAME,name);
        }
        if(isRefresh)
            presenter.getLatestProject(projectRequestParams);
        else
            presenter.getProject(projectRequestParams);
    }

    /**
     * Puts first an entry titled from R.string.all_region with value dic_select_all, which the
     * area listener treats as clearing the filter, then adds one map per dictionary entry.
     */
    @Override
    void onRegionResult(List<Dictionary> datas) {

        regionList.addAll(datas);
        List<Map<String,Object>> area = new ArrayList<>();
        Map<String,Object> map = new HashMap<>();
        map.put("id",getString(R.string.all_region));
        map.put("value","dic_select_all");
        area.add(map);
        for(Dictionary dic:datas){
            area.add(dic.convertToMap());
        }
        areaPopupLayout.setData(area,"id");
    }

    /**
     * Same shape as onRegionResult, but for the industry popup, with the R.string.all_industry
     * entry put first.
     */
    @Override
    void onIndustryResult(List<Dictionary> datas) {

        industryList.addAll(datas);
        List<Map<String,Object>> area = new ArrayList<>();
        Map<String,Object> map = new HashMap<>();
        map.put("id",getString(R.string.all_industry));
        map.put("value","dic_select_all");
        area.add(map);
        for(Dictionary dic:datas){
            area.add(dic.convertToMap());
        }
        industryPopupLayout.setData(area,"id");
    }

    /**
     * Page 1 replaces the rows and any later page appends, and the refresh indicator stops either
     * way. For example, a refresh shows page 1, and two load-mores then append pages 2 and 3.
     */
    @Override
    void onProjectsResult(List<Project> datas,int pageNo) {

        d("onProjectsResult pageNo:"+pageNo );
        projectSwipeRefreshFragment.setRefresing(false);
        if(1==pageNo){
            projectAdapter.setDatas(datas);
        }else{
            projectAdapter.appendData(datas);
        }
    }

    /**
     * Toggles the tapped popup, and opening one dismisses the other two, so only one is open at a
     * time; all three drop below filterLayout. The selected state set here on the arrow and the
     * label is cleared by each popup's dismiss listener.
     */
    @OnClick({R.id.area_layout, R.id.industry_layout, R.id.more_select_layout})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.area_layout:
                if(areaPopupLayout.isShowing())
                    areaPopupLayout.dismiss();
                else{
                    areaArrowImg.setSelected(true);
                    areaSelectedView.setSelected(true);
                    areaPopupLayout.showAsDropDown(filterLayout);
                    //关闭其他弹框
                    industryPopupLayout.dismiss();
                    moreSelectPopupLayout.dismiss();
                }
                break;
            case R.id.industry_layout:
                if(industryPopupLayout.isShowing())
                    industryPopupLayout.dismiss();
                else{
                    industryArrowImg.setSelected(true);
                    industrySelectedView.setSelected(true);
                    industryPopupLayout.showAsDropDown(filterLayout);
                    //关闭其他弹框
                    areaPopupLayout.dismiss();
                    moreSelectPopupLayout.dismiss();
                }
                break;
            case R.id.more_select_layout:
                if(moreSelectPopupLayout.isShowing())
                    moreSelectPopupLayout.dismiss();
                else{
                    moreSelectArrowImg.setSelected(true);
                    moreSelectView.setSelected(true);
                    moreSelectPopupLayout.showAsDropDown(filterLayout);
                    //关闭其他弹框
                    areaPopupLayout.dismiss();
                    industryPopupLayout.dismiss();
                }

                break;
        }
    }

    private void dismissAllPopupLayout(){
        if(areaPopupLayout.isShowing())
            areaPopupLayout.dismiss();
        if(industryPopupLayout.isShowing())
            industryPopupLayout.dismiss();
        if(moreSelectPopupLayout.isShowing())
            moreSelectPopupLayout.dismiss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_project;
    }


    /**
     * Builds the grouped popup data as alternating entries: a group label string, then a list of
     * item maps for that group. Each map has dictItemName for display, which is the key passed to
     * setDatas, and groupd_id, which the select listener matches to pick the request keys.
     * Adjacent budget ranges share a bound; for example, 1000000 is the max of the first range and
     * the min of the second.
     */
    public List<Object> getMoreSelect(){
        List<Object> list = new ArrayList<>();
        String tag1 = "项目类型";
        list.add(tag1);
        List<Map<String,Object>> list1 = new ArrayList<>();
        list.add(list1);

        Map item1 = new HashMap();
        item1.put("dictItemCode","INSTITUTION07");
        item1.put("dictItemName","僵尸企业");
        item1.put("groupd_id",REQUEST_PARAM_ORGNIZATION);
        list1.add(item1);

        String tag2 = "项目预算";
        list.add(tag2);
        List<Map<String,Object>> list2 = new ArrayList<>();

        Map item21 = new HashMap();
        item21.put(FUND_MIX,0);
        Integer oneMillion = 1000000;
        item21.put(FUND_MAX ,oneMillion);
        item21.put("dictItemName","100万以下");
        item21.put("groupd_id",REQUEST_PARAM_FUND);
        list2.add(item21);

        Map item23 = new HashMap();
        item23.put(FUND_MIX, oneMillion);
        Integer twoMillion = 2000000;
        item23.put(FUND_MAX, twoMillion);
        item23.put("dictItemName","100-200万");
        item23.put("groupd_id",REQUEST_PARAM_FUND);
        list2.add(item23);

        Map item25 = new HashMap();
        item25.put(FUND_MIX, twoMillion);
        Integer fiveMillion = 5000000;
        item25.put(FUND_MAX, fiveMillion);
        item25.put("dictItemName","200-500万");
        item25.put("groupd_id",REQUEST_PARAM_FUND);
        list2.add(item25);

        Map item210 = new HashMap();
        item210.put(FUND_MIX, fiveMillion);
        Integer tenMillion = 10000000;
        item210.put(FUND_MAX, tenMillion);
        item210.put("dictItemName","500-1000万");
        item210.put("groupd_id",REQUEST_PARAM_FUND);
        list2.add(item210);

        // This range has no upper bound, so only its lower bound is sent.
        Map item211 = new HashMap();
        item211.put(FUND_MIX, tenMillion);
        item211.put("dictItemName","1000万以上");
        item211.put("groupd_id",REQUEST_PARAM_FUND);
        list2.add(item211);

        list.add(list2);

        return list;
    }


    /**
     * Forwards the child list's gestures to projectFragmentView: refresh reloads page 1 and
     * load-more asks for the next page. setProjectFragmentView must be called before either
     * gesture fires, or the field is still null.
     */
    public static class ProjectSwipeRefreshFragment extends SwipeRecyclerFragment {

        ProjectFragmentView projectFragmentView;

        public void setProjectFragmentView(ProjectFragmentView projectFragmentView){
            this.projectFragmentView = projectFragmentView;
        }

        @Override
        protected void onLoadMore() {
            projectFragmentView.loadProjectList(false);
        }

        @Override
        public void onRefresh() {
            projectFragmentView.loadProjectList(true);
        }
    }
}
