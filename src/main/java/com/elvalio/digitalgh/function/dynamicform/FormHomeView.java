/*
 * Base for the form home screen; it declares the role callback that FormHomePresenter calls with
 * the roles, or with null on failure.
 */
package com.elvalio.digitalgh.function.dynamicform;

import com.elvalio.digitalgh.entities.Role;
import com.elvalio.digitalgh.function.AppBaseView;

import java.util.List;

public abstract class FormHomeView extends AppBaseView<FormHomePresenter> {
    abstract void onRoleResult(List<Role> roles);
}
