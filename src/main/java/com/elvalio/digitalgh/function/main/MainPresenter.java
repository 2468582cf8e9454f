/*
 * The presenter type that MainView is bound to; it adds no behavior of its own.
 */
package com.elvalio.digitalgh.function.main;

import com.elvalio.common.base.BasePresenter;

public class MainPresenter extends BasePresenter<MainView> {

}
