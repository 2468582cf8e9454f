/*
 * Fetches paged project, company or employee lists and passes each accepted page to the view. One
 * pageNo counter is shared by all three kinds. The getLatest calls reset it to 1, and each
 * accepted response advances it, so the plain get calls fetch the next page. A response is
 * accepted only if it succeeded and its requested page still equals the counter.
 */
package com.elvalio.digitalgh.function.search;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.CompanyPagerResponse;
import com.elvalio.digitalgh.network.response.EmployeePagerResponse;
import com.elvalio.digitalgh.network.response.ProjectPagerResponse;

import java.util.Map;

public class SearchResultPresenter extends BasePresenter<SearchResultView>{

    //page no
    private int pageNo = 1;

    public void getLatestProject(Map<String,String> paramsMap) {
        pageNo = 1;
        getProject(paramsMap);
    }

    //query project data
    public void getProject(Map<String,String> paramsMap) {
        // The page is captured at request time. For example, with page 3 in flight a refresh
        // resets the counter to 1, so when page 3 returns it no longer matches and is dropped.
        int page = pageNo;
        addDisposable(RequestFactory.getProjectApi().getProject(paramsMap,pageNo).compose(RxUtils.scheduleIO2AndroidUI()).subscribe(
                response -> projectPagerResponse(response, page),e -> e(e)));
    }

    private void projectPagerResponse(ProjectPagerResponse response, int page){
         // The view gets the current page before the increment, so the first page arrives as 1.
         if (response.isSuccess() && page == pageNo){
             view.onResult(response.getData().getRows(),pageNo);
             pageNo++;
         }
    }

    public void getLatestCompany(Map<String,String> paramsMap) {
        pageNo = 1;
        getCompany(paramsMap);
    }

    // query company data
    public void getCompany(Map<String,String> paramsMap) {
        int page = pageNo;
        addDisposable(RequestFactory.getCompanyApi().getCompanyList(paramsMap,pageNo).compose(RxUtils.scheduleIO2AndroidUI()).subscribe(
                response -> companyPagerResponse(response, page),e -> e(e)));
    }

    private void companyPagerResponse(CompanyPagerResponse response, int page){
        if(response.isSuccess() && page == pageNo){
            view.onResult(response.getData().getRows(),pageNo);
            pageNo++;
        }
    }

    public void getLatestEmployee(Map<String,String> paramsMap) {
        pageNo = 1;
        getEmployee(paramsMap);
    }

    //query employee data
    public void getEmployee(Map<String,String> paramsMap) {
        int page = pageNo;
        addDisposable(RequestFactory.getEmployeeApi().getEmployee(paramsMap,pageNo).compose(RxUtils.scheduleIO2AndroidUI()).subscribe(
                success -> employeePagerResponse(success, page),err -> e(err)
        ));
    }

    private void employeePagerResponse(EmployeePagerResponse response, int page){
        if(response.isSuccess() && page == pageNo){
            view.onResult(response.getData().getRows(),pageNo);
            pageNo++;
        }
    }

}
