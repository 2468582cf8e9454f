/*
 * Runs an employee search screen: a text box and three drop-down filters (company, political
 * status, and a grouped education and age picker) build a parameter map for the presenter, and the
 * results fill a swipe-to-refresh list fragment. The political and education/age listeners rewrite
 * their own keys in requestParamsMap, the company listener rewrites companyIds, and each then
 * calls searchEmployees. searchEmployees adds the company and name keys fresh from current state
 * and then asks for either a first page or further results. onResult replaces or extends the
 * adapter depending on the page number. Opening one drop-down closes the other two, and each
 * drop-down's dismiss listener clears its button's highlight.
 */
package com.elvalio.digitalgh.function.employee;

import android.content.Context;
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
import com.elvalio.digitalgh.Constants;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Company;
import com.elvalio.digitalgh.entities.Employee;
import com.elvalio.digitalgh.function.search.EmployeeAdapter;
import com.elvalio.digitalgh.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmployeeSearchActivity extends EmployeeSearchView {

  /**
   * Keys of requestParamsMap; each is present only while its filter holds a concrete value, so an
   * absent key means no restriction.
   */
  private final String REQUEST_PARAMS_EDUCATION = "education";//学历
  private final String REQUEST_PARAMS_AGE = "ageRange";//年龄区间
  private final String REQUEST_PARAMS_POLITICAL = "political";//政治面貌
  private final String REQUEST_PARAMS_COMPANY = "companyId";//公司id
  private final String REQUEST_NAME = "name";//员工姓名

  @BindView(R.id.search_view)
  SearchEditView searchEditView;
  @BindView(R.id.company_arrow)
  ImageView companyArrowView;
  @BindView(R.id.company)
  TextView companyView;
  @BindView(R.id.companies_layout)
  LinearLayout companiesLayout;
  @BindView(R.id.political_arrow)
  ImageView politicalArrowView;
  @BindView(R.id.political)
  TextView politicalView;
  @BindView(R.id.political_layout)
  LinearLayout politicalLayout;
  @BindView(R.id.more_select_arrow)
  ImageView moreSelectArrowiew;
  @BindView(R.id.more_select)
  TextView moreSelectView;
  @BindView(R.id.more_select_layout)
  LinearLayout moreSelectLayout;
  @BindView(R.id.filter_layout)
  View filterLayout;
  private TextListSelectPopLayout companiesPopupLayout;
  private TextListSelectPopLayout politicalPopupLayout;
  private GroupSelectPopupLayout indicatorsPopupLayout;
  private EmployeeAdapter resultAdaper;

  /**
   * Ids picked in the company drop-down; an empty list means no company filter.
   */
  private List<String> companyIds = new ArrayList<>();
  /**
   * Shared by the filter listeners and searchEmployees and reused across requests, so each writer
   * removes its keys before putting new ones; otherwise an old filter would linger.
   */
  private Map<String, String> requestParamsMap = new HashMap<>();

  /**
   * Created with this activity so that its refresh and load-more gestures call back into
   * searchEmployees.
   */
  private EmployeeResultFragment employeeResultFragment = new EmployeeResultFragment(this);

  public static void startActivity(Context context){
    ActivityUtils.startActivity(context,EmployeeSearchActivity.class);
  }

  @Override
  protected void init() {
    initClosableToolbar();
    resultAdaper = new EmployeeAdapter(this);
    searchEditView.setSearchHint(getString(R.string.search_employee_key));
    // The adapter is set before the fragment transaction is committed, so the fragment already
    // holds it when it is added.
    employeeResultFragment.setAdaper(resultAdaper);
    getSupportFragmentManager().beginTransaction().replace(R.id.content, employeeResultFragment).commit();

    companiesPopupLayout = new TextListSelectPopLayout(this);
    companiesPopupLayout.setOnDismissListener(()-> {
      companyArrowView.setSelected(false);
      companyView.setSelected(false);
    });
    companiesPopupLayout.setOnDataSelectListener(data -> {
      prettyLog(data);
      d("selected count :" + data.size());
      // The list is rebuilt from the whole selection each time. An 'all' entry anywhere empties it
      // and stops the loop, dropping ids collected before it: a selection of A, all, B ends with
      // no company filter.
      companyIds.clear();
      for (Map map : data) {
        if ("dic_select_all".equals(map.get("value"))) {
          companyIds.clear();
          break;
        }
        String value = String.valueOf(map.get("value"));
        companyIds.add(value);
      }
      // refresh is true, so the search starts again from the first page under the new filter.
      searchEmployees(true);
    });
    companiesPopupLayout.setControlBtnView(companiesLayout);


    politicalPopupLayout = new TextListSelectPopLayout(this);
    politicalPopupLayout.setOnDismissListener(()-> {
      politicalArrowView.setSelected(false);
      politicalView.setSelected(false);
    });
    politicalPopupLayout.setOnDataSelectListener(data -> {
      requestParamsMap.remove(REQUEST_PARAMS_POLITICAL);
      // Nothing selected searches again without the filter, as "all" does.
      if (data == null || data.isEmpty()) {
        searchEmployees(true);
        return;
      }
      // Only the first selected entry is read; picking the 'all' entry leaves the key removed.
      Object value = data.get(0).get("value");
      if (!"dic_select_all".equals(value)) {
        requestParamsMap.put(REQUEST_PARAMS_POLITICAL, value.toString());
      }
      searchEmployees(true);
    });
    politicalPopupLayout.setControlBtnView(politicalLayout);
    initPoliticalView();

    indicatorsPopupLayout = new GroupSelectPopupLayout(this);
    indicatorsPopupLayout.setOnDismissListener(()-> {
      moreSelectArrowiew.setSelected(false);
      moreSelectView.setSelected(false);
    });
    indicatorsPopupLayout.setOnDataSelectListener(data ->{
      // Both keys are dropped first and then set again from the selection. Entries are routed by
      // their dic_select_type tag, and if two entries share a type the later one wins because put
      // replaces the earlier value. Picking 'all' in a group leaves that key absent.
      requestParamsMap.remove(REQUEST_PARAMS_EDUCATION);
      requestParamsMap.remove(REQUEST_PARAMS_AGE);
      for(Map map : data) {
        Object type = map.get("dic_select_type");
        if(REQUEST_PARAMS_AGE.equals(type)) {
          Object value  = map.get("value");
          if(!"dic_select_all".equals(value)){
          requestParamsMap.put(REQUEST_PARAMS_AGE, value.toString());
        }
      }else if (REQUEST_PARAMS_EDUCATION.equals(type)) {
        Object value  = map.get("value");
        if(!"dic_select_all".equals(value)){
          requestParamsMap.put(REQUEST_PARAMS_EDUCATION, value.toString());
        }
      }
      }
      searchEmployees(true);
    });
    indicatorsPopupLayout.setControlBtnView(moreSelectLayout);
    initIndicators();

    // Submitting text from the keyboard searches again from page one; the text itself is read
    // inside searchEmployees.
    searchEditView.setOnEditorTextCallback(s -> searchEmployees(true));

    // The company options arrive later through onCompaniesResult; meanwhile the first search runs
    // at once with no filters.
    presenter.getAllCompany();
    searchEmployees(true);
  }

  private void initIndicators() {
    // Groups are given as a flat list that alternates a title string with its list of options.
    // Each option carries a display label under id, the request value under value, and the request
    // key under dic_select_type, which the select listener uses to route the value.
    List<Object> data = new ArrayList<>();
    data.add("学历");
    List<Map<String, Object>> educationData = new ArrayList<>();
    Map<String,Object> edu1 = new HashMap<>();
    edu1.put("id","小学");
    edu1.put("value","EDUCATION01");
    edu1.put("dic_select_type",REQUEST_PARAMS_EDUCATION);
    educationData.add(edu1);
    Map<String,Object> edu2 = new HashMap<>();
    edu2.put("id","初中");
    edu2.put("value","EDUCATION02");
    edu2.put("dic_select_type",REQUEST_PARAMS_EDUCATION);
    educationData.add(edu2);
    Map<String,Object> edu3 = new HashMap<>();
    edu3.put("id","高中");
    edu3.put("value","EDUCATION03");
    edu3.put("dic_select_type",REQUEST_PARAMS_EDUCATION);
    educationData.add(edu3);
    Map<String,Object> edu4 = new HashMap<>();
    edu4.put("id","大专");
    edu4.put("value","EDUCATION04");
    edu4.put("dic_select_type",REQUEST_PARAMS_EDUCATION);
    educationData.add(edu4);
    Map<String,Object> edu5 = new HashMap<>();
    edu5.put("id","本科");
    edu5.put("value","EDUCATION05");
    edu5.put("dic_select_type",REQUEST_PARAMS_EDUCATION);
    educationData.add(edu5);
    Map<String,Object> edu6 = new HashMap<>();
    edu6.put("id","硕士研究生");
    edu6.put("value","EDUCATION06");
    edu6.put("dic_select_type",REQUEST_PARAMS_EDUCATION);
    educationData.add(edu6);
    Map<String,Object> edu7 = new HashMap<>();
    edu7.put("id","博士研究生");
    edu7.put("value","EDUCATION07");
    edu7.put("dic_select_type",REQUEST_PARAMS_EDUCATION);
    educationData.add(edu7);
    Map<String,Object> edu8 = new HashMap<>();
    edu8.put("id","党校");
    edu8.put("value","EDUCATION08");
    edu8.put("dic_select_type",REQUEST_PARAMS_EDUCATION);
    educationData.add(edu8);
    Map<String,Object> edu9 = new HashMap<>();
    edu9.put("id","在职大学");
    edu9.put("value","EDUCATION09");
    edu9.put("dic_select_type",REQUEST_PARAMS_EDUCATION);
    educationData.add(edu9);
    Map<String,Object> edu10 = new HashMap<>();
    edu10.put("id","在职研究生");
    edu10.put("value","EDUCATION10");
    edu10.put("dic_select_type",REQUEST_PARAMS_EDUCATION);
    educationData.add(edu10);
    Map<String,Object> edu11 = new HashMap<>();
    edu11.put("id","其他");
    edu11.put("value","EDUCATION11");
    edu11.put("dic_select_type",REQUEST_PARAMS_EDUCATION);
    educationData.add(edu11);
    data.add(educationData);

    data.add("年龄");
    List<Map<String, Object>> ageData = new ArrayList<>();
    Map<String,Object> age1 = new HashMap<>();
    age1.put("id","20岁以下");
    age1.put("value","range0");
    age1.put("dic_select_type",REQUEST_PARAMS_AGE);
    ageData.add(age1);
    Map<String,Object> age2 = new HashMap<>();
    age2.put("id","20-30岁");
    age2.put("value","range1");
    age2.put("dic_select_type",REQUEST_PARAMS_AGE);
    ageData.add(age2);
    Map<String,Object> age3 = new HashMap<>();
    age3.put("id","30-40岁");
    age3.put("value","range2");
    age3.put("dic_select_type",REQUEST_PARAMS_AGE);
    ageData.add(age3);
    Map<String,Object> age4 = new HashMap<>();
    age4.put("id","40-50岁");
    age4.put("value","range3");
    age4.put("dic_select_type",REQUEST_PARAMS_AGE);
    ageData.add(age4);
    Map<String,Object> age5 = new HashMap<>();
    age5.put("id","50岁及以上");
    age5.put("value","range4");
    age5.put("dic_select_type",REQUEST_PARAMS_AGE);
    ageData.add(age5);
    data.add(ageData);
    // The second argument names the map key whose value is shown as each option's label.
    indicatorsPopupLayout.setDatas(data,"id");
  }

  private void initPoliticalView() {
    // The first entry is the 'all' choice, marked by the dic_select_all value that the select
    // listener checks. Options carry no dic_select_type because this drop-down sets a single key.
    List<Map<String, Object>> data = new ArrayList<>();
    Map<String, Object> map0 = new HashMap<>();
    map0.put("id","全部");
    map0.put("value","dic_select_all");
    data.add(map0);
    Map<String, Object> map1 = new HashMap<>();
    map1.put("id","中国共产党正式党员");
    map1.put("value","POLITICAL01");
    data.add(map1);
    Map<String, Object> map2 = new HashMap<>();
    map2.put("id","中国共产党预备党员");
    map2.put("value","POLITICAL02");
    data.add(map2);
    Map<String, Object> map3 = new HashMap<>();
    map3.put("id","中国共产主义青年团");
    map3.put("value","POLITICAL03");
    data.add(map3);
    Map<String, Object> map4 = new HashMap<>();
    map4.put("id","群众");
    map4.put("value","POLITICAL04");
    data.add(map4);
    Map<String, Object> map5 = new HashMap<>();
    map5.put("id","其他");
    map5.put("value","POLITICAL05");
    data.add(map5);

    politicalPopupLayout.setData(data, "id");
  }


  @Override
  public void searchEmployees(boolean refresh) {
    // Company and name keys are recomputed on every call from companyIds and the text box, while
    // the political, education and age keys persist from the drop-down listeners. Only the first
    // company id goes into the map, since the map holds one value per key.
    if(companyIds.isEmpty()) {
      requestParamsMap.remove(REQUEST_PARAMS_COMPANY);
    }else {
      requestParamsMap.put(REQUEST_PARAMS_COMPANY, companyIds.get(0));
    }
    requestParamsMap.remove(REQUEST_NAME);
    String name = searchEditView.getText();
    if(!TextUtils.isEmpty(name)) {
      requestParamsMap.put(REQUEST_NAME,name);
    }

    // true asks the presenter for the latest first page; false asks for further results, as
    // load-more does.
    if(refresh) {
      presenter.getLatestEmployee(requestParamsMap);
    }else {
      presenter.getEmployee(requestParamsMap);
    }
  }

  @Override
  void onResult(List<Employee> employeeList,int pageIndex) {
    // Any result ends the refresh indicator, whether it came from a refresh or from load-more.
    employeeResultFragment.setRefresing(false);
    // Page 1 replaces the list and any later page is appended.
    if(pageIndex == Constants.DEFAULT_FIRST_PAGE_NO){
      resultAdaper.setDatas(employeeList);
    }else {
      resultAdaper.appendData(employeeList);
    }
  }

  @Override
  void onCompaniesResult(List<Company> companyList) {
    // An 'all companies' entry goes first with the dic_select_all value, so the select listener
    // can recognise it and clear the company filter; each Company supplies its own option map.
    Map<String, Object> all = new HashMap<>();
    all.put("id", getString(R.string.all_companies));
    all.put("value", "dic_select_all");
    List<Map<String, Object>> data = new ArrayList<>();
    data.add(all);
    for (Company company : companyList) {
      data.add(company.toSelectItem());
    }
    companiesPopupLayout.setData(data, "id");
  }

  @OnClick({R.id.companies_layout, R.id.political_layout, R.id.more_select_layout})
  public void onClick(View view) {
    // Each button toggles its own drop-down: a tap while it is open only dismisses it, and its
    // dismiss listener then clears the highlight. Otherwise the button is highlighted, its
    // drop-down opens under filterLayout, and the other two are closed so only one shows at a
    // time.
    switch (view.getId()) {
      case R.id.companies_layout:
        if (companiesPopupLayout.isShowing()) {
          companiesPopupLayout.dismiss();
          return;
        }
        companyArrowView.setSelected(true);
        companyView.setSelected(true);
          companiesPopupLayout.showAsDropDown(filterLayout);
          politicalPopupLayout.dismiss();
          indicatorsPopupLayout.dismiss();
          break;
      case R.id.political_layout:
        if (politicalPopupLayout.isShowing()) {
          politicalPopupLayout.dismiss();
          return;
        }
        politicalArrowView.setSelected(true);
        politicalView.setSelected(true);
          politicalPopupLayout.showAsDropDown(filterLayout);
          companiesPopupLayout.dismiss();
          indicatorsPopupLayout.dismiss();
          break;
      case R.id.more_select_layout:
        if (indicatorsPopupLayout.isShowing()) {
          indicatorsPopupLayout.dismiss();
          return;
        }
        moreSelectArrowiew.setSelected(true);
        moreSelectView.setSelected(true);
          indicatorsPopupLayout.showAsDropDown(filterLayout);
          politicalPopupLayout.dismiss();
          companiesPopupLayout.dismiss();
          break;
    }

  }

  @Override
  protected int getContentView() {
    return R.layout.activity_employee_search;
  }

  /**
   * Holds no data of its own: pull-to-refresh and load-more are handed to the search view, which
   * answers through onResult.
   */
  public static class EmployeeResultFragment extends SwipeRecyclerFragment {
    private EmployeeSearchView employeeSearchView;
    /**
     * Used when the system rebuilds the fragment; the recreated activity then replaces it with its
     * own.
     */
    public EmployeeResultFragment() {
    }

    public EmployeeResultFragment(EmployeeSearchView searchView){
      this.employeeSearchView = searchView;
    }

    @Override
    protected void onLoadMore() {
      // false tells searchEmployees to ask for further results instead of starting again from page
      // one.
      employeeSearchView.searchEmployees(false);
    }

    @Override
    public void onRefresh() {
      employeeSearchView.searchEmployees(true);
    }
  }


}
