/*
 * Empty base for the list screen that uses AppBaseView as a raw type, with no presenter type
 * argument.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.digitalgh.function.AppBaseView;

public abstract class DynamicFormListView extends AppBaseView {
}
