/*
 * Ties the attention fragment to AttentionPresenter through the shared base fragment type, adding
 * no callbacks of its own.
 */
package com.elvalio.digitalgh.function.main.attention;

import com.elvalio.common.base.BaseFragmentView;

public abstract class AttentionFragmentView extends BaseFragmentView<AttentionPresenter> {

}
