/*
 * Base type for the safe production screen, binding it to SafeProductionPresenter with no
 * callbacks of its own.
 */
package com.elvalio.digitalgh.function.safeproduction;

import com.elvalio.digitalgh.function.AppBaseView;

public abstract class SafeProductionView extends AppBaseView<SafeProductionPresenter> {
}
