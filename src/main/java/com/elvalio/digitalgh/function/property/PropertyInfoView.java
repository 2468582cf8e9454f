/*
 * Base screen type for the property tree page; it ties the page to PropertyInfoPresenter and
 * declares the callback that receives the converted tree.
 */
package com.elvalio.digitalgh.function.property;

import com.elvalio.digitalgh.entities.PropertyTree;
import com.elvalio.digitalgh.function.AppBaseView;

public abstract class PropertyInfoView extends AppBaseView<PropertyInfoPresenter> {

    abstract void onPropertyTreeResult(PropertyTree tree);

}
