/*
 * Presenter for the safe production screen; it adds nothing to BasePresenter.
 */
package com.elvalio.digitalgh.function.safeproduction;

import com.elvalio.common.base.BasePresenter;

public class SafeProductionPresenter extends BasePresenter<SafeProductionView> {
}
