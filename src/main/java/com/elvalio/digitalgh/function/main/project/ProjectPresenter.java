/*
 * Fetches the region and industry dictionaries and pages of projects over the network, moves each
 * reply to the Android UI thread, and hands successful data to the view. Errors go to e, and every
 * subscription is registered through addDisposable. Paging state lives in pageNo: getLatestProject
 * resets it to 1, getProject asks for the current page, and a successful reply advances it.
 */
package com.elvalio.digitalgh.function.main.project;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.DictionariesResponse;
import com.elvalio.digitalgh.network.response.ProjectPagerResponse;

import java.util.Map;

public class ProjectPresenter extends BasePresenter<ProjectFragmentView> {

    /**
     * Page that the next getProject call asks for. It starts at 1 and advances only after a
     * successful reply for that same page.
     */
    private int pageNo = 1;

    public void getRegion() {

        addDisposable(
                RequestFactory.getDictionaryApi()
                        .getDictionary("region")
                        .compose(RxUtils.scheduleIO2AndroidUI())
                        .subscribe(response -> this.regionResult(response),this::e)
        );
    }

    private void regionResult(DictionariesResponse response) {
        prettyLog(response);
        // An unsuccessful reply is logged and dropped without telling the view, so regionList
        // stays empty and the fragment's getData asks again.
        if (!response.isSuccess()) {
            return;
        }

        view.onRegionResult(response.getData());
    }

    public void getIndustry() {

        addDisposable(
                RequestFactory.getDictionaryApi()
                        .getDictionary("industry")
                        .compose(RxUtils.scheduleIO2AndroidUI())
                        .subscribe(response -> this.industryResult(response), this::e)
        );
    }

    private void industryResult(DictionariesResponse response) {
        prettyLog(response);
        if (!response.isSuccess()) {
            return;
        }

        view.onIndustryResult(response.getData());
    }

    public void getLatestProject(Map<String, String> params) {

        pageNo = 1;
        getProject(params);
    }

    public void getProject(Map<String, String> params) {
        // page is captured when the request is sent. For example, with pageNo at 3, a load-more
        // sends page 3; a refresh then resets pageNo to 1, so the page-3 reply is discarded. Two
        // load-mores for page 2 both capture 2; after the first reply advances pageNo to 3, the
        // second is discarded.
        int page = pageNo;

        addDisposable(
                RequestFactory.getProjectApi()
                        .getProject(params,pageNo)
                        .compose(RxUtils.scheduleIO2AndroidUI())
                        .subscribe(response -> this.projectResult(response, page), this::e)
        );
    }

    private void projectResult(ProjectPagerResponse response, int page) {

        // A reply for a page other than the one now expected is dropped.
        if (!response.isSuccess() || page != pageNo) {
            return;
        }

        view.onProjectsResult(response.getData().getRows(),pageNo);
        // pageNo advances only here, so a failed or unsuccessful reply leaves it unchanged and the
        // next load-more asks for the same page again.
        pageNo++;
    }
}
