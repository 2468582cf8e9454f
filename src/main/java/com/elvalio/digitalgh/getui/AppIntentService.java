/*
 * Receives Getui push SDK callbacks, and only the client-id callback does any work: it logs the id
 * and stores it on the App. All other callbacks are empty, so messages, notifications, online
 * state and command results are ignored here.
 */
package com.elvalio.digitalgh.getui;

import android.content.Context;

import com.elvalio.common.utils.LogUtils;
import com.elvalio.digitalgh.App;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 个推消息接收服务：保存clientId，登录时上传
 */
public class AppIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.d("AppIntentService", "onReceiveClientId -> clientid = " + clientid);
        // Stores the latest id on the application object, replacing any earlier value.
        App.getAppContext().setGetuiClientId(clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
