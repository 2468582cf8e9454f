/*
 * Downloads a file for TBSViewActivity. The response is written to a file named from the URL, and
 * the written path goes to the view's showFile. Errors go to e and the view is not called.
 */
package com.elvalio.digitalgh.function.webview;

import android.text.TextUtils;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.network.RequestFactory;
import com.elvalio.digitalgh.utils.FileUtils;

public class TBSViewPresenter extends BasePresenter<TBSViewActivity> {

    public void downloadFile(String url) {
        addDisposable(RequestFactory.getCompanyApi().downloadFile(url)
                .map(response -> FileUtils.writeToTargetFile(response, getFileNameFromPath(url)))
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(this::responseBodyResult, this::e));
    }

    private String getFileNameFromPath(String path) {
        try {
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            return TextUtils.isEmpty(fileName) ? System.currentTimeMillis() + path.substring(path.lastIndexOf(".")) : fileName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void responseBodyResult(String filePath) {
        view.showFile(filePath);
    }
}
