package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.digitalgh.function.AppBaseView;

/**
 * 表单子项问答题
 */
public abstract class FormItemQuestionView extends AppBaseView {

}
