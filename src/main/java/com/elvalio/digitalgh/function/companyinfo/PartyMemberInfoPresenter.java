/*
 * Fetches age, gender and education statistics of party members for one organisation through the
 * insight API, and hands each successful reply to PartyMemberInfoFragment. The three requests are
 * independent and may finish in any order. Each subscription is registered with addDisposable, and
 * failures go to e. Unsuccessful replies reach neither the view nor e.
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

public class PartyMemberInfoPresenter extends BasePresenter<PartyMemberInfoFragment> {

    /**
     * The organisation id is wrapped by companyIdWrapper before the call, and the reply is handled
     * by ageOfPartyMemberResponse.
     */
    public void getAgeStatisticOfPartyMember(int orgId) {
        addDisposable(RequestFactory.getInsightApi().getAgeOfPartyMember(companyIdWrapper(orgId))
                .compose(RxUtils.<AgeOfEmployeeResponse>scheduleIO2AndroidUI())
                .subscribe(this::ageOfPartyMemberResponse, this::e));
    }

    /**
     * The data is passed on unchanged. The fragment caches it even when it is empty.
     */
    private void ageOfPartyMemberResponse(AgeOfEmployeeResponse response) {
        if (response.isSuccess()) {
            view.onAgeResult(response.getData());
        }
    }

    public void getGenderStatisticOfPartyMember(int orgId) {
        addDisposable(RequestFactory.getInsightApi().getGenderOfPartyMember(companyIdWrapper(orgId))
                .compose(RxUtils.<GenderOfEmployeeResponse>scheduleIO2AndroidUI())
                .subscribe(this::genderOfPartyMemberResponse, this::e));
    }

    /**
     * Copies the top-level female, male and others counts into a new GenderOfEmployee and passes
     * it along with getCountList(). The fragment fills its counters from the first element of that
     * list.
     */
    private void genderOfPartyMemberResponse(GenderOfEmployeeResponse response) {
        if (response.isSuccess()) {
            GenderOfEmployee totalGender = new GenderOfEmployee();
            totalGender.setFemale(response.getData().getFemale());
            totalGender.setMale(response.getData().getMale());
            totalGender.setOthers(response.getData().getOthers());
            view.onGenderResult(response.getData().getCountList(), totalGender);
        }
    }

    public void getEducationOfPartyMember(int orgId) {
        addDisposable(RequestFactory.getInsightApi().getEducationOfPartyMember(companyIdWrapper(orgId))
                .compose(RxUtils.<EducationOfEmployeeResponse>scheduleIO2AndroidUI())
                .subscribe(this::educationOfPartyMember, this::e));
    }

    /**
     * Hands the education list to the fragment, which draws only its first element.
     */
    private void educationOfPartyMember(EducationOfEmployeeResponse response) {
        if (response.isSuccess()) {
            view.onEducationResult(response.getData());
        }
    }

    /**
     * The insight endpoints take a list of string ids, so one organisation id becomes a
     * one-element list: for example, 42 becomes ["42"].
     */
    private List<String> companyIdWrapper(int companyId) {
        List<String> idList = new ArrayList<>();
        idList.add(String.valueOf(companyId));
        return idList;
    }
}
