/*
 * Declares the callback UserInfoDetailPresenter uses to hand a loaded UserInfo to its activity.
 */
package com.elvalio.digitalgh.function.main.directories;

import com.elvalio.digitalgh.entities.UserInfo;
import com.elvalio.digitalgh.function.AppBaseView;

public abstract class UserInfoDetailView extends AppBaseView<UserInfoDetailPresenter> {

    abstract void onEmployeeDetailResult(UserInfo employee);
}
