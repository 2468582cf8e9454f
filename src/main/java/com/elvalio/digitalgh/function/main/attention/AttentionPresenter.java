/*
 * Presenter for the attention tab; it adds nothing beyond BasePresenter's behaviour.
 */
package com.elvalio.digitalgh.function.main.attention;

import com.elvalio.common.base.BasePresenter;

public class AttentionPresenter extends BasePresenter<AttentionFragmentView> {
}
