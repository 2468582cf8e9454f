/*
 * Presenter without members, typed to FormItemSingleSelectView as its view.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.common.base.BasePresenter;

public class FormItemSingleSelectPresenter extends BasePresenter<FormItemSingleSelectView> {
}
