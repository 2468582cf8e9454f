/*
 * Presenter for the multiple-choice editor; it adds nothing to BasePresenter.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.common.base.BasePresenter;

public class FormItemMultiSelectPresenter extends BasePresenter<FormItemMultiSelectView> {
}
