/*
 * Fetches a company's age, gender and education statistics from the insight API and passes
 * successful results back to the bound EmployeeInfoFragment. Each public method sends one request
 * with the company id wrapped in a list. It registers the subscription with addDisposable and
 * routes the result to a private handler, and routes errors to e. Unsuccessful responses never
 * reach the view.
 */
package com.elvalio.digitalgh.function.companyinfo;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.entities.GenderOfEmployee;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.AgeOfEmployeeResponse;
import com.elvalio.digitalgh.network.response.EducationOfEmployeeResponse;
import com.elvalio.digitalgh.network.response.GenderOfEmployeeResponse;

import java.util.ArrayList;
import java.util.List;

public class EmployeeInfoPresenter extends BasePresenter<EmployeeInfoFragment> {

    public void getAgeOfEmployee(int companyId) {
        // The shared RxUtils transformer is applied before subscribing, and addDisposable keeps
        // the subscription with the base presenter.
        addDisposable(RequestFactory.getInsightApi().getAgeOfEmployee(wrapCompanyId(companyId))
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(this::ageOfEmployeeResponse, this::e));
    }

    private void ageOfEmployeeResponse(AgeOfEmployeeResponse response) {
        // On a failed response the view is not called, so the fragment's cache stays null and the
        // next getData requests the data again.
        if (response.isSuccess()) {
            view.onAgeResult(response.getData());
        }
    }

    public void getGenderOfEmployee(int companyId) {
        addDisposable(RequestFactory.getInsightApi().getGenderOfEmployee(wrapCompanyId(companyId))
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(this::genderOfEmployeeResponse, this::e));
    }

    private void genderOfEmployeeResponse(GenderOfEmployeeResponse response) {
        if (response.isSuccess()) {
            // Totals are copied into a new object and passed alongside the per-row count list.
            GenderOfEmployee totalGender = new GenderOfEmployee();
            totalGender.setFemale(response.getData().getFemale());
            totalGender.setMale(response.getData().getMale());
            totalGender.setOthers(response.getData().getOthers());
            view.onGenderResult(response.getData().getCountList(), totalGender);
        }
    }

    public void getEducationOfEmployee(int companyId){
        addDisposable(RequestFactory.getInsightApi().getEducationOfEmployee(wrapCompanyId(companyId))
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(this::educationOfEmployeeResponse, this::e));
    }

    private void educationOfEmployeeResponse(EducationOfEmployeeResponse response) {
        if (response.isSuccess()) {
            view.onEducationResult(response.getData());
        }
    }

    /**
     * The API takes a list of string ids, e.g. 42 becomes ["42"].
     */
    private List<String> wrapCompanyId(int companyId){
        List<String> list = new ArrayList<>();
        list.add(String.valueOf(companyId));
        return list;
    }
}
