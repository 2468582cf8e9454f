/*
 * Declares the two callbacks SplashPresenter calls with the stored user and the splash picture
 * list.
 */
package com.elvalio.digitalgh.function.splash;

import com.elvalio.common.entities.Picture;
import com.elvalio.digitalgh.entities.User;
import com.elvalio.digitalgh.function.AppBaseView;

import java.util.List;

public abstract class SplashView extends AppBaseView<SplashPresenter> {
    abstract void onUserResult(User user);
    abstract void onSplashPicsResult(List<Picture> pictures);
}
