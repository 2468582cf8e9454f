/*
 * Base for the multiple-choice editor, tied to FormItemMultiSelectPresenter, with no extra
 * methods.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.digitalgh.function.AppBaseView;

public abstract class FormItemMultiSelectView extends AppBaseView<FormItemMultiSelectPresenter> {
}
