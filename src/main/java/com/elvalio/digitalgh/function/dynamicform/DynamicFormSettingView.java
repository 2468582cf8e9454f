/*
 * Abstract view for form settings; the presenter reports delete, revoke and reminder outcomes as
 * booleans, and delete also passes back the ids it was given.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.digitalgh.function.AppBaseView;

/**
 * 表单设置
 */
public abstract class DynamicFormSettingView extends AppBaseView<DynamicFormSettingPresenter> {
    abstract void onDynamicFormDeleted(boolean isSuccess, String id);

    abstract void onRevocate(boolean success);

    abstract void onSubmit(boolean success);

    abstract void onPushMsg(boolean success);
}
