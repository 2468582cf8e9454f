/*
 * Abstract base view for the information screen, tied to InformationPresenter.
 */
package com.elvalio.digitalgh.function.main.information;

import com.elvalio.common.base.BaseFragmentView;

public abstract class InformationFragmentView extends BaseFragmentView<InformationPresenter> {

}
