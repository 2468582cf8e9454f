/*
 * Fetches the data for the party member statistics screen and passes successful results to
 * PartyMemberView. The company list request stands alone, while the age, gender, education and
 * political requests each take a list of company ids. Each request is scheduled with the RxUtils
 * transformer and registered through addDisposable, and each request is separate, so this code
 * does not fix the order of the callbacks. A response whose isSuccess is false is dropped, and
 * errors go to e.
 */
package com.elvalio.digitalgh.function.partymember;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.entities.GenderOfEmployee;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.AgeOfEmployeeResponse;
import com.elvalio.digitalgh.network.response.CompanyListResponse;
import com.elvalio.digitalgh.network.response.EducationOfEmployeeResponse;
import com.elvalio.digitalgh.network.response.GenderOfEmployeeResponse;
import com.elvalio.digitalgh.network.response.PoliticalsResponse;

import java.util.List;

public class PartyMemberPresenter extends BasePresenter<PartyMemberView> {
    /**
     * Takes no filter and returns the company names used to build the filter choices.
     */
    public void getAllCompany() {
        addDisposable(RequestFactory.getCompanyApi().getCompanyNames()
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> companiesResult(response), throwable -> e(throwable)));
    }

    private void companiesResult(CompanyListResponse response) {
        if (response.isSuccess()) {
            view.onCompaniesResult(response.getData());
        }
    }

    /**
     * The ids are passed as given; this code does not treat an empty or null list specially.
     */
    public void getAgeStatisticOfPartyMember(List<String> ids) {
        addDisposable(RequestFactory.getInsightApi().getAgeOfPartyMember(ids)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> ageOfPartyMemberResponse(response), throwable -> e(throwable)));
    }

    private void ageOfPartyMemberResponse(AgeOfEmployeeResponse response) {
        if (response.isSuccess()) {
            view.onAgeResult(response.getData());
        }
    }

    public void getGenderStatisticOfPartyMember(List<String> ids) {
        addDisposable(RequestFactory.getInsightApi().getGenderOfPartyMember(ids)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> genderOfPartyMemberResponse(response), throwable -> e(throwable)));
    }

    /**
     * The male, female and others totals are copied into a fresh GenderOfEmployee, which is passed
     * separately from the per-item count list so the view gets both the breakdown and the totals.
     */
    private void genderOfPartyMemberResponse(GenderOfEmployeeResponse response) {
        if (response.isSuccess()) {
            GenderOfEmployee info = new GenderOfEmployee();
            info.setFemale(response.getData().getFemale());
            info.setMale(response.getData().getMale());
            info.setOthers(response.getData().getOthers());
            view.onGenderResult(response.getData().getCountList(), info);
        }
    }

    public void getEducationOfPartyMember(List<String> ids) {
        addDisposable(RequestFactory.getInsightApi().getEducationOfPartyMember(ids)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> educationOfPartyMember(response), throwable -> e(throwable)));
    }

    private void educationOfPartyMember(EducationOfEmployeeResponse response) {
        if (response.isSuccess()) {
            view.onEducationResult(response.getData());
        }
    }

    public void getPolitical(List<String> ids) {
        addDisposable(RequestFactory.getInsightApi().getPoliticals(ids)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> politicalsResponse(response), throwable -> e(throwable)));
    }

    private void politicalsResponse(PoliticalsResponse response) {
        if (response.isSuccess()) {
            // The overall total is sent next to the count list, so the view does not have to add
            // up the items itself.
            view.onPoliticalResult(response.getData().getCountList(), response.getData().getTotal());
        }
    }
}
