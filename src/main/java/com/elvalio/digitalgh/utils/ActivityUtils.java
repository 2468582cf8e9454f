/*
 * Static helpers that build Intents: explicit ones that start an app activity, with extras or a
 * request code, and implicit ones that open the dialer, the SMS composer or the home screen.
 */
package com.elvalio.digitalgh.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 页面跳转及系统拨号、短信、桌面
 */
public class ActivityUtils {

    public static void startActivity(Context context, Class<? extends Activity> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    /**
     * @param bundle 放入Intent的参数
     */
    public static void startActivity(Context context, Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        // The target activity reads these entries back from the extras of the intent it was
        // started with.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> clazz, int requestCode) {
        activity.startActivityForResult(new Intent(activity, clazz), requestCode);
    }

    /**打开拨号界面*/
    public static void startCall(Context context, String phone) {
        // ACTION_DIAL only fills the number into the dialer; the user still places the call, so no
        // call permission is needed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**打开短信界面，content可为空*/
    public static void sendMessage(Context context, String phone, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", content);
        context.startActivity(intent);
    }

    /**回到桌面*/
    public static void startHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as
        // the application or a service.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
