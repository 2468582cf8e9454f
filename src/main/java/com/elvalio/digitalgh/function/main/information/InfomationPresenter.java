/*
 * Presenter typed to InformationFragmentView, adding nothing to BasePresenter.
 */
package com.elvalio.digitalgh.function.main.information;

import com.elvalio.common.base.BasePresenter;

public class InfomationPresenter extends BasePresenter<InformationFragmentView> {

}
