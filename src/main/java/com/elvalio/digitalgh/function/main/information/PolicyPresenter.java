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
        int page = policyPageNo;
        addDisposable(RequestFactory.getNewsApi().getPolicies(policyPageNo, policyType)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> policiesResult(response, page), e -> {
                    e(e);
                    view.setRefresing(false);
                }));
    }

    private void policiesResult(PolicyPagerResponse response, int page) {
        prettyLog(response);
        // A failed response is shown and the counter stays put, so load-more asks for the same
        // page again; a reply for a page other than the one now expected is dropped.
        if (response.isSuccess() && page == policyPageNo) {
            // Page number before the increment, so page 1 tells the view to replace its rows.
            view.onPoliciesResult(response.getData().getRows(), policyPageNo);
            policyPageNo++;
        } else if (!response.isSuccess()) {
            view.setRefresing(false);
            view.showToast(response.getMessage());
        }
    }

}
