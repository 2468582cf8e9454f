/*
 * Abstract fragment base whose two callbacks MainFragmentPresenter invokes with banner pictures
 * and with the current user's roles.
 */
package com.elvalio.digitalgh.function.main.main;

import com.elvalio.common.base.BaseFragmentView;
import com.elvalio.common.entities.Picture;
import com.elvalio.digitalgh.entities.Role;

import java.util.List;

public abstract class MainFragmentView extends BaseFragmentView<MainFragmentPresenter> {

    abstract void onRatationsResult(List<Picture> picturesResponse);

    abstract void onRoleResult(List<Role> roleList);
}
