/*
 * Runs the home screen's two network calls on an IO thread and delivers the results to
 * MainFragmentView on the Android UI thread, registering each subscription with addDisposable.
 */
package com.elvalio.digitalgh.function.main.main;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.network.response.PicturesResponse;

public class MainFragmentPresenter extends BasePresenter<MainFragmentView> {
    void getRotationPictures(){
        addDisposable(RequestFactory.getPicApi().getCarouselPic()
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(this::picturesResult, this::e));

    }

    private void picturesResult(PicturesResponse response) {
        prettyLog(response);
        // An unsuccessful response is logged and dropped, so the banner keeps its previous
        // content.
        if (response.isSuccess())
            view.onRatationsResult(response.getData());
    }

    public void getRole() {
        // Needs a logged-in user, because the username comes from getLoginedUser; errors are
        // logged and then reported to the view as null.
        addDisposable(RequestFactory.getUserApi().getRole(App.getAppContext().getLoginedUser().getUsername())
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(response -> view.onRoleResult(response.getData()), throwable -> {
                    e(throwable);
                    view.onRoleResult(null);
                }));
    }
}
