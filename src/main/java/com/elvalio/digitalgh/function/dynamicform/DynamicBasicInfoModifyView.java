/*
 * Contract for the form-edit screen: the presenter reports each update outcome through
 * showCreateResult.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.digitalgh.function.AppBaseView;

public abstract class DynamicBasicInfoModifyView extends AppBaseView<DynamicBasicInfoModifyPresenter> {

    public abstract void showCreateResult(boolean success, String message);
}
