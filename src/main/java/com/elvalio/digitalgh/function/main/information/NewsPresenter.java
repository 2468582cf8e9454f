/*
 * Pages news for NewsSwipeRecyclerFragment. newsPageNo holds the next page to fetch; getLatestNews
 * resets it to 1, getNews fetches it, and each successful reply advances it.
 */
package com.elvalio.digitalgh.function.main.information;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.NewsResponse;

public class NewsPresenter extends BasePresenter<NewsSwipeRecyclerFragment> {

    private int newsPageNo = 1;

    public void getLatestNews() {
        d("getLatestNews");
        newsPageNo = 1;
        getNews();
    }

    public void getNews() {
        // The page is captured so a stale reply can be spotted. After pages 1 and 2 load, the
        // counter is 3; a refresh resets it to 1, and a late reply for page 3 then fails the
        // check.
        int page = newsPageNo;
        addDisposable(RequestFactory.getNewsApi().getNews(newsPageNo)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> newsResult(response, page), this::e));
    }

    private void newsResult(NewsResponse response, int page) {
        prettyLog(response);
        // A reply for a page other than the one now expected is dropped.
        if (page != newsPageNo) {
            return;
        }
        if (response.isSuccess()) {
            view.onNewsResult(response.getData(), newsPageNo);
            newsPageNo++;
        } else {
            // On failure the counter stays, so the next load-more asks for the same page again.
            view.showToast(response.getMessage());
        }
    }

}
