/*
 * Abstract view for the SMS reminder screen; it declares no methods.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.digitalgh.function.AppBaseView;

public abstract class DynamicFormFillShortMessageView extends AppBaseView<DynamicFormFillShortMessagePresenter> {

}
