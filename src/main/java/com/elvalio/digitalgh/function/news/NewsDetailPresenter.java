/*
 * Runs the network calls for the news detail screen and hands the successful results to its view.
 * Each public method builds a request from RequestFactory, applies the RxUtils scheduling
 * transformer, subscribes and registers the subscription through addDisposable. The private
 * handlers log the response and call the matching view callback only when isSuccess is true.
 * Errors are passed to e, and the view is never told about them.
 */
package com.elvalio.digitalgh.function.news;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.Constants;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.NewsDetailResponse;
import com.elvalio.digitalgh.network.response.PolicyResponse;
import com.elvalio.digitalgh.network.response.StringResponse;

public class NewsDetailPresenter extends BasePresenter<NewsDetailView> {

    /**
     * The view changes its attention state only through the success handler, so this call alone
     * changes nothing on screen.
     */
    public void addAttention(String id) {
        // ATTENTION_INFO is sent along with the id on both the add and cancel calls, so the two
        // must stay in step.
        addDisposable(RequestFactory.getAttentionApi().addAttention(id, Constants.ATTENTION_INFO)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> attentionAdd(response), throwable -> e(throwable)));
    }

    public void cancelAttention(String id) {
        addDisposable(RequestFactory.getAttentionApi().cancelAttention(id, Constants.ATTENTION_INFO)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> attentionCancel(response), throwable -> e(throwable)));
    }

    /**
     * Used when a type was given to the activity; the policy payload is nested one level deeper
     * than the news payload.
     */
    public void getPolicyDetail(String id) {
        d("getPolicyDetail id:" + id);
        addDisposable(RequestFactory.getNewsApi().getPolicy(id)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response ->policyResult(response), throwable -> e(throwable)));
    }

    public void getNewsDetail(String id) {
        d("getNewsDetail id:" + id);
        addDisposable(RequestFactory.getNewsApi().getNewsDetail(id)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response ->newsDetailResult(response), throwable -> e(throwable)));
    }

    private void attentionCancel(StringResponse response) {
        prettyLog(response);
        // A response that is not successful is only logged, so the view keeps its current
        // attention label.
        if (response.isSuccess()) {
            view.onAttentionCanceled();
        }
    }

    private void attentionAdd(StringResponse response) {
        prettyLog(response);
        if (response.isSuccess()) {
            view.onAttentionAdded();
        }
    }

    private void policyResult(PolicyResponse response) {
        prettyLog(response);
        if (response.isSuccess()) {
            // The policy is unwrapped from getData().getDetail(), whereas news detail is getData()
            // itself.
            view.onPolicyDetailResult(response.getData().getDetail());
        }
    }

    private void newsDetailResult(NewsDetailResponse response) {
        prettyLog(response);
        if (response.isSuccess()) {
            view.onNewsDetailResult(response.getData());
        }
    }
}
