/*
 * Abstract view that the create presenter reports the create result back to.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.digitalgh.function.AppBaseView;

public abstract class DynamicFormCreateView extends AppBaseView<DynamicFormCreatePresenter> {
    public abstract void showCreateResult(boolean success, String message);
}
