/*
 * Shows a document inside a TbsReaderView that fills the content frame. The UploadFile passed by
 * startActivity is read back in init. A file not yet downloaded is fetched by TBSViewPresenter,
 * which then calls showFile with the saved path, while a downloaded one is shown from its URL
 * field directly. showFile opens the file only after the reader accepts its extension.
 */
package com.elvalio.digitalgh.function.webview;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.UploadFile;
import com.elvalio.digitalgh.function.AppBaseView;
import com.elvalio.digitalgh.utils.ActivityUtils;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * 腾讯TbsReaderView文件浏览，临时目录在外部存储上
 */
public class TBSViewActivity extends AppBaseView<TBSViewPresenter>{
    @BindView(R.id.content) FrameLayout contentView;

    private TbsReaderView tbsReaderView;

    private UploadFile uploadFile;

    public static void startActivity(Context context, UploadFile uploadFile){
        // A null context or file is ignored without starting anything; the file travels under the
        // key obj_argument that init reads.
        if(context == null || uploadFile == null){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj_argument", uploadFile);
        ActivityUtils.startActivity(context, TBSViewActivity.class, bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_tbsviewer;
    }

    @Override
    protected void init() {
        uploadFile = (UploadFile) getIntent().getSerializableExtra("obj_argument");
        initClosableToolbar();
        initToolbarTitle(uploadFile.getFileName());
        // Events from the reader are ignored.
        tbsReaderView = new TbsReaderView(this, (code, arg1, arg2) -> {
        });
        contentView.addView(tbsReaderView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // For a downloaded file, getUrl is used as the local path.
        if (!uploadFile.isDownloaded()) {
            presenter.downloadFile(uploadFile.getUrl());
        } else {
            showFile(uploadFile.getUrl());
        }
    }

    public void showFile(String url) {
        // An empty or null path shows a toast and leaves the reader blank.
        if (TextUtils.isEmpty(url)) {
            showToast(R.string.load_file_failed);
            return;
        }
        File file = new File(url);
        Bundle bundle = new Bundle();
        bundle.putString("filePath", file.getPath());
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + "/" + "TbsReaderTemp");
        // preOpen is given the extension with false as its second argument; openFile runs only
        // when it returns true.
        boolean result = tbsReaderView.preOpen(getFileType(file.getPath()), false);
        if (result) {
            tbsReaderView.openFile(bundle);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private String getFileType(String filePath) {
        String fileType = "";

        if (TextUtils.isEmpty(filePath)) {
            return fileType;
        }

        // The last dot in the whole path is used. a/b/report.pdf gives pdf, a path with no dot
        // gives an empty type, and dir.v2/file gives v2/file.
        int dotIndex = filePath.lastIndexOf('.');
        if (dotIndex <= -1) {
            return fileType;
        }

        fileType = filePath.substring(dotIndex + 1);
        return fileType;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The reader is stopped before the activity is torn down.
        tbsReaderView.onStop();
        super.onDestroy();
    }

}
