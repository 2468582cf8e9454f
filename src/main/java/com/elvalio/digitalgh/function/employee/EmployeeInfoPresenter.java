/*
 * Fetches the company list and the age, gender and education breakdowns of employees for a set of
 * company ids, and forwards each successful result to the attached EmployeeInfoView. Each public
 * method starts one request, passes it through RxUtils.scheduleIO2AndroidUI, registers the
 * subscription with addDisposable and sends errors to e. The private handlers call the view only
 * when the response reports success; any other response reaches no view method. The four requests
 * are separate subscriptions, so their results may arrive in any order.
 */
package com.elvalio.digitalgh.function.employee;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.entities.GenderOfEmployee;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.AgeOfEmployeeResponse;
import com.elvalio.digitalgh.network.response.CompanyListResponse;
import com.elvalio.digitalgh.network.response.EducationOfEmployeeResponse;
import com.elvalio.digitalgh.network.response.GenderOfEmployeeResponse;

import java.util.List;

public class EmployeeInfoPresenter extends BasePresenter<EmployeeInfoView> {
  public void getAllCompany(){
    addDisposable(RequestFactory.getCompanyApi().getCompanyNames().compose(RxUtils.scheduleIO2AndroidUI())
        .subscribe(companyResponse -> companiesResult(companyResponse),throwable -> e(
            throwable)));
  }

  private void companiesResult(CompanyListResponse response){
    // A response that is not successful is dropped here without any call to the view.
    if(response.isSuccess()){
      this.view.onCompaniesResult(response.getData());
    }
  }

  public void getAgeOfEmployee(List<String> companyIds){
    addDisposable(RequestFactory.getInsightApi().getAgeOfEmployee(companyIds).compose(RxUtils.scheduleIO2AndroidUI())
    .subscribe(ageOfEmployeeResponse -> this.ageOfEmployeeResponse(ageOfEmployeeResponse),throwable -> e(
        throwable)));
  }

  private void ageOfEmployeeResponse(AgeOfEmployeeResponse response){
    if(response.isSuccess()){
      this.view.onAgeResult(response.getData());
    }
  }

  public void getGenderOfEmployee(List<String> companyIds){
    addDisposable(RequestFactory.getInsightApi().getGenderOfEmployee(companyIds).compose(RxUtils.scheduleIO2AndroidUI())
        .subscribe(genderOfEmployeeResponse -> this.genderOfEmployeeResponse(genderOfEmployeeResponse),throwable -> e(
            throwable)));
  }

  private void genderOfEmployeeResponse(GenderOfEmployeeResponse response){
    if(response.isSuccess()){
      // The totals are copied into a separate GenderOfEmployee, so the view receives the per-group
      // count list and the overall male, female and other figures as two arguments.
      GenderOfEmployee genderOfEmployee = new GenderOfEmployee();
      genderOfEmployee.setFemale(response.getData().getFemale());
      genderOfEmployee.setMale(response.getData().getMale());
      genderOfEmployee.setOthers(response.getData().getOthers());
      this.view.onGenderResult(response.getData().getCountList(),genderOfEmployee);
    }
  }

  public void getEducationOfEmployee(List<String> companyIds){
    addDisposable(RequestFactory.getInsightApi().getEducationOfEmployee(companyIds).compose(RxUtils.scheduleIO2AndroidUI())
        .subscribe(educationOfEmployeeResponse -> this.educationOfEmployeeResponse(educationOfEmployeeResponse),throwable -> e(
            throwable)));
  }

  private void educationOfEmployeeResponse(EducationOfEmployeeResponse response){
    if(response.isSuccess()){
      this.view.onEducationResult(response.getData());
    }
  }

}
