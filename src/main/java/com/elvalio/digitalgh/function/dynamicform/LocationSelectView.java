/*
 * Base type for the location screen that ties AppBaseView to LocationSelectPresenter; it adds no
 * members.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.digitalgh.function.AppBaseView;

public abstract class LocationSelectView extends AppBaseView<LocationSelectPresenter> {
}
