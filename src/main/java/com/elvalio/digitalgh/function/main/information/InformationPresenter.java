/*
 * Presenter for InformationFragmentView with no behavior beyond BasePresenter.
 */
package com.elvalio.digitalgh.function.main.information;

import com.elvalio.common.base.BasePresenter;

public class InformationPresenter extends BasePresenter<InformationFragmentView> {

}
