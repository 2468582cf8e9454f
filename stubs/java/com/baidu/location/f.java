// Stand-in for the Baidu location SDK's service com.baidu.location.f, which no registry here serves; the manifest names it.
package com.baidu.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class f extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
