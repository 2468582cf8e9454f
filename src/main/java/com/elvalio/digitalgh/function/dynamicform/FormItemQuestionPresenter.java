/*
 * Presenter with no members; all its behaviour comes from BasePresenter, used raw here.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.common.base.BasePresenter;

public class FormItemQuestionPresenter extends BasePresenter {
}
