/*
 * Keeps the number of the next page to fetch and requests company pages from the API, handing each
 * accepted page to the view.
 */
package com.elvalio.digitalgh.function.companyinfo;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.Constants;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.CompanyPagerResponse;

public class CompanyListPresenter extends BasePresenter<CompanyListView> {
    private int pageNo = Constants.DEFAULT_FIRST_PAGE_NO;

    public void getCompanyList(boolean reset) {
        // Reset rewinds to the first page; otherwise the next page stays as it is. The page is
        // captured here for matching the reply.
        pageNo = reset ? Constants.DEFAULT_FIRST_PAGE_NO : pageNo;
        int page = pageNo;
        addDisposable(RequestFactory.getCompanyApi()
                .getCompanyList(pageNo)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(
                    (result) -> {
                        companyListResult(result, page);
                    },
                    (e) -> {
                        e(e);
                    }
                ));
    }

    private void companyListResult(CompanyPagerResponse result, int page) {
        prettyLog(result);
        // A reply for a page other than the one now expected (a refresh or another load-more
        // went out after it) is dropped.
        if (result.isSuccess() && page == pageNo) {
            view.onCompanyListResult(result.getData().getRows(), pageNo);
            // Advances only after a matched success, so a failed load-more retries the same page.
            // Example: two quick load-mores both ask for page N; the first reply is shown and
            // moves pageNo to N+1, and the second is dropped.
            pageNo++;
        }
    }
}
