package com.elvalio.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {
    private static final String TAG = AppUtils.class.getSimpleName();

    /**
     * Returns an empty string, not null, when the package lookup fails, so callers can concatenate
     * the result without a null check.
     */
    public static String getCurrentAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(TAG, e.getLocalizedMessage(), e);
        }

        return versionName;
    }
}
