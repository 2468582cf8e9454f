package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.digitalgh.function.AppBaseView;

/**
 * 表单子项单选题
 */
public abstract class FormItemSingleSelectView extends AppBaseView<FormItemSingleSelectPresenter> {

}
