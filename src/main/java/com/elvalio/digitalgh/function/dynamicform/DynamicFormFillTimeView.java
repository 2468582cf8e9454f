/*
 * Screen contract the presenter uses to report whether a form update succeeded.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.digitalgh.function.AppBaseView;

public abstract class DynamicFormFillTimeView extends AppBaseView<DynamicFormFillTimePresenter> {
    public abstract void showCreateResult(boolean success);
}
