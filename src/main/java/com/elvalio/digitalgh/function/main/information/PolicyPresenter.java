package com.elvalio.digitalgh.function.main.information;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.PolicyPagerResponse;

/**
 * Pages through the policies of one type. The type is passed on each call rather than stored.
 */
public class PolicyPresenter extends BasePresenter<PolicySwipeRecyclerFragment> {

    /**
     * Page number of the next request. It starts at 1 and only advances on success.
     */
    private int policyPageNo = 1;

    public void getLatestPolicy(String policyType) {
        d("getLatestPolicy " + policyType);
        policyPageNo = 1;
        getPolicy(policyType);
    }

    public void getPolicy(String policyType) {
        addDisposable(RequestFactory.getNewsApi().getPolicies(policyPageNo, policyType)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(this::policiesResult, this::e));
    }

    private void policiesResult(PolicyPagerResponse response) {
        prettyLog(response);
        // Unlike news, a failed response shows nothing and the counter stays put, so load-more
        // asks for the same page again.
        if (response.isSuccess()) {
            // Page number before the increment, so page 1 tells the view to replace its rows.
            view.onPoliciesResult(response.getData().getRows(), policyPageNo);
            policyPageNo++;
        }
    }

}
