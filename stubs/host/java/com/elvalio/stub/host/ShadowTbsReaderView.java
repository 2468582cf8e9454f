// Stand-in under Robolectric for the served TBS SDK's document reader (com.tencent.smtt.sdk.TbsReaderView): the
// real one refuses to start without the X5 core, which can't be had here. It takes the file it is asked to open
// and draws nothing.
package com.elvalio.stub.host;

import android.content.Context;
import android.os.Bundle;

import com.tencent.smtt.sdk.TbsReaderView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TbsReaderView.class)
public class ShadowTbsReaderView extends ShadowViewGroup {

    private String openedFile;

    @Implementation
    protected void __constructor__(Context context, TbsReaderView.ReaderCallback callback) {
    }

    @Implementation
    protected boolean preOpen(String fileType, boolean downloadPlugin) {
        return !fileType.isEmpty();
    }

    @Implementation
    protected void openFile(Bundle bundle) {
        openedFile = bundle.getString("filePath");
    }

    @Implementation
    protected void onStop() {
    }

    public String getOpenedFile() {
        return openedFile;
    }
}
