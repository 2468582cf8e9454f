/*
 * Fetches employee pages and the company name list through the network APIs and hands successful
 * results to the EmployeeSearchView. pageNo is shared state across the calls. getLatestEmployee
 * resets it to the first page, getEmployee requests the current page, and each successful page
 * response increments it. Repeated getEmployee calls therefore walk forward one page at a time,
 * and request errors go to the base presenter's e handler.
 */
package com.elvalio.digitalgh.function.employee;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.Constants;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.CompanyListResponse;
import com.elvalio.digitalgh.network.response.EmployeePagerResponse;

import java.util.Map;

/**
 * 员工查询搜索
 */
public class EmployeeSearchPresenter extends BasePresenter<EmployeeSearchView> {

  //分页查询请求页码
  private int pageNo = Constants.DEFAULT_FIRST_PAGE_NO;

  public void getLatestEmployee(Map<String, String> params) {
    //员工查询 分页查询请求页码=1
    pageNo = Constants.DEFAULT_FIRST_PAGE_NO;
    getEmployee(params);
  }

  /**
   * 员工查询
   * @param params 请求条件
   */
  public void getEmployee(Map<String, String> params) {
    addDisposable(RequestFactory.getEmployeeApi().getEmployee(params, pageNo)
                                .compose(RxUtils.scheduleIO2AndroidUI())
                                .subscribe(this::employeePagerResponse,
                                           this::e));
  }

  private void employeePagerResponse(EmployeePagerResponse response) {
    if (response.isSuccess()) {
      // The view gets the page number just loaded, before the increment. For example, the first
      // load passes DEFAULT_FIRST_PAGE_NO and leaves pageNo one higher. An unsuccessful response
      // leaves pageNo unchanged, so the next call asks for the same page again.
      view.onResult(response.getData().getRows(), pageNo);
      pageNo++;
    }
  }

  /**
   * 获取企业列表
   */
  public void getAllCompany() {
    addDisposable(RequestFactory.getCompanyApi().getCompanyNames()
                                .compose(RxUtils.scheduleIO2AndroidUI())
                                .subscribe(this::companiesResult,
                                           this::e));
  }

  private void companiesResult(CompanyListResponse response) {
    if (response.isSuccess()) {
      view.onCompaniesResult(response.getData());
    }
  }
}
