/*
 * View contract for the status screen: it delivers a page of statuses and takes load-more and
 * refresh requests from the list.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.digitalgh.entities.DynamicFormStatus;
import com.elvalio.digitalgh.function.AppBaseView;

import java.util.List;

public abstract class DynamicFormStatusView extends AppBaseView<DynamicFormStatusPresenter> {
    abstract void onDynamicFormStatusResult(List<DynamicFormStatus> statusList, int pageNo);
    abstract void loadMore();
    abstract void refresh();
}
