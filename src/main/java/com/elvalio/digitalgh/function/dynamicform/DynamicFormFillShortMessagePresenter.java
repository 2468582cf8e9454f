/*
 * Presenter for the SMS reminder screen; it adds nothing to BasePresenter.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.common.base.BasePresenter;

public class DynamicFormFillShortMessagePresenter extends BasePresenter<DynamicFormFillShortMessageView> {
}
