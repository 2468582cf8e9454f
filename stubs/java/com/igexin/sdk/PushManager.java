// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk), which no registry here serves.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Starts the app's push service and gives its intent service a client id, made once and kept in
 * SharedPreferences so that it stays the same across starts.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> pushService) {
        context.startService(new Intent(context, pushService));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        SharedPreferences preferences = context.getSharedPreferences("getui", Context.MODE_PRIVATE);
        String clientId = preferences.getString("clientid", null);
        if (clientId == null) {
            // The id is a random local value here, while the real Getui SDK receives its client id
            // from the Getui push service.
            clientId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("clientid", clientId).apply();
        }
        GTIntentService service;
        try {
            service = intentService.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        String id = clientId;
        // Delivered after the caller returns, as the SDK's would be.
        new Handler(Looper.getMainLooper()).post(() -> service.deliverClientId(context, id));
    }
}
