/*
 * Declares the two callbacks ModifyPasswordPresenter reports to: first the change result, then the
 * local logout result.
 */
package com.elvalio.digitalgh.function.account;

import com.elvalio.digitalgh.function.AppBaseView;

public abstract class ModifyPasswordView extends AppBaseView<ModifyPasswordPresenter> {
    abstract void onModifyuPassword(boolean result);

    abstract void onLogout(int result);
}
