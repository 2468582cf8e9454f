/*
 * Loads pages of forms for the swipe list fragment, choosing the endpoint by opt type. It tracks
 * the next page number and advances it after each accepted reply. getLatestForms resets to page 1,
 * and getForms continues from the current page.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.GsonUtils;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.elvalio.digitalgh.network.RequestFactory;

import java.util.HashMap;

public class DynamicFormSwipePresenter extends BasePresenter<DynamicFormSwipeRefreshFragment> {
    private int pageNo = 1;

    public void getLatestForms(DynamicForm.OptType optType, HashMap<String, String> params) {
        pageNo = 1;
        getForms(optType, params);
    }

    public void getForms(DynamicForm.OptType optType, HashMap<String, String> params) {
        // The page number at request time is kept so the reply can be matched against the current
        // page.
        int page = pageNo;
        // SETTING and NO_ACTION use the filtered info endpoint with params and read records.
        if (optType == DynamicForm.OptType.SETTING || optType == DynamicForm.OptType.NO_ACTION) {
            addDisposable(RequestFactory.getDynamicFormApi().getDynamicFormInfo(pageNo, params)
                    .compose(RxUtils.scheduleIO2AndroidUI())
                    .subscribe(dynamicFormPagerResponse -> {
                        d("getForms:" + GsonUtils.toJsonStr(dynamicFormPagerResponse));
                        // A reply for a page other than the one now expected is dropped; pageNo
                        // only advances on success, so a failed load is retried at the same page.
                        if (page == pageNo) view.onDynamicFormsLoaded(dynamicFormPagerResponse.getData().getRecords(), pageNo++);
                    }, e -> e(e)));
        } else if (optType == DynamicForm.OptType.FILL || optType == DynamicForm.OptType.STATISTICS) {
            // FILL and STATISTICS ignore params and read rows; any other opt type sends no
            // request.
            addDisposable(RequestFactory.getDynamicFormApi().getDynamicForms(pageNo)
                    .compose(RxUtils.scheduleIO2AndroidUI())
                    .subscribe(dynamicFormPagerData -> {
                        d("getForms:" + GsonUtils.toJsonStr(dynamicFormPagerData));
                        // pageNo++ hands the current page to the view and then advances it, so a
                        // first load reports 1 and leaves pageNo at 2.
                        if (page == pageNo) view.onDynamicFormsLoaded(dynamicFormPagerData.getData().getRows(), pageNo++);
                    }, e -> e(e)));
        }
    }
}
