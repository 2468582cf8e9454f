// Stand-in for the X5 core set-up of the served TBS SDK (com.tencent.smtt.sdk.QbSdk) under Robolectric: the real
// one downloads the X5 core from outside servers, which can't be reached here. It reports at once that no X5 core
// was loaded, so the SDK's web views fall back to the system WebView, as they do on a device without the core.
package com.elvalio.stub.host;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(QbSdk.class)
public class ShadowQbSdk {

    @Implementation
    protected static void initX5Environment(Context context, QbSdk.PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }
}
