/*
 * Callback contract that NewsDetailPresenter calls on the UI side, with one method for each kind
 * of successful server response.
 */
package com.elvalio.digitalgh.function.news;

import com.elvalio.digitalgh.entities.News;
import com.elvalio.digitalgh.entities.Policy;
import com.elvalio.digitalgh.function.AppBaseView;

public abstract class NewsDetailView extends AppBaseView<NewsDetailPresenter> {

    /**
     * Called only for successful responses; failures never reach the view.
     */
    abstract void onNewsDetailResult(News news);
    abstract void onPolicyDetailResult(Policy policy);

    abstract void onAttentionAdded();
    abstract void onAttentionCanceled();
}
