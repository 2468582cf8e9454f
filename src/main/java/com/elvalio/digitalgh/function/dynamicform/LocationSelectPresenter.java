/*
 * Presenter for the location select screen, bound to LocationSelectView; it adds nothing to
 * BasePresenter.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.common.base.BasePresenter;

public class LocationSelectPresenter extends BasePresenter<LocationSelectView> {

}
