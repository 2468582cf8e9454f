/*
 * Declares the callback LoginPresenter uses to report a successful login together with the
 * returned user.
 */
package com.elvalio.digitalgh.function.account;

import com.elvalio.digitalgh.entities.User;
import com.elvalio.digitalgh.function.AppBaseView;

public abstract class LoginView extends AppBaseView<LoginPresenter> {
    abstract void onLoginSuccess(User user);
}
