/*
 * Application subclass that starts the app-wide services and holds shared state: the static
 * instance, the logged-in user, the push client id and a location service. onCreate runs in a
 * fixed order: MultiDex, the static reference, Hawk storage, the log tag, an asynchronous user
 * load, the X5 web core, location, the Baidu map SDK with BD09LL coordinates, and finally GeTui
 * push.
 */
package com.elvalio.digitalgh;

import android.app.Application;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.igexin.sdk.PushManager;
import com.orhanobut.hawk.Hawk;
import com.elvalio.common.service.LocationService;
import com.elvalio.common.utils.LogUtils;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.database.RoomDatabase;
import com.elvalio.digitalgh.entities.User;
import com.elvalio.digitalgh.getui.AppIntentService;
import com.elvalio.digitalgh.getui.AppPushService;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.smtt.sdk.QbSdk;

public class App extends Application {

    private static App appContext;
    private RefWatcher refWatcher;
    private User user;
    private String getuiClientId;

    /**
     * 定位服务
     */
    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        // Set before the other steps, so getAppContext returns this instance for the rest of
        // startup.
        appContext = this;
        initHawk();
        initLogger();
        // Loads in the background, so getLoginedUser can be null and isUserLogined false until the
        // query result arrives on the UI thread.
        initLoginedUser();
        initQbSdk();
        locationService = new LocationService(this);

        // 百度地图SDK初始化
        SDKInitializer.initialize(getApplicationContext());
        // 设置坐标类型为BD09LL
        SDKInitializer.setCoordType(CoordType.BD09LL);

        initGeTui();
    }

    private void initGeTui() {
        // 替换为第三方自定义推送服务Service
        PushManager.getInstance().initialize(getApplicationContext(), AppPushService.class);
        // 注册接受消息
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), AppIntentService.class);
    }

    private void initHawk() {
        Hawk.init(this).build();
    }

    private void initQbSdk() {
        // 在调用TBS初始化、创建WebView之前进行如下配置
        // 允许在非wifi网络下下载TBS内核
        QbSdk.setDownloadWithoutWifi(true);

        // x5内核初始化接口
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
                LogUtils.prettyLog("onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                LogUtils.prettyLog("onViewInitFinished  " + isX5);
            }
        });

    }

    public void setGetuiClientId(String getuiClientId) {
        this.getuiClientId = getuiClientId;
    }

    public String getGetuiClientId() {
        return getuiClientId;
    }

    private void initLoginedUser() {
        RoomDatabase
                .getInstance(App.this)
                .getUserDao()
                .queryAllUser()
                .compose(RxUtils.maybeScheduleIO2AndroidUI())
                .subscribe(users -> {

                    if (users == null || users.isEmpty()) return;

                    for (User item : users) {
                        // The first stored user with a non-empty cookie becomes the logged-in
                        // user, and the rest are skipped.
                        if (TextUtils.isEmpty(item.getCookie())) continue;

                        LogUtils.prettyLog(item);

                        // 设置已登录的用户
                        setLoginedUser(item);
                        break;
                    }
                }, e -> LogUtils.e(Constants.APP_TAG, e));
    }

    private void initLeakCanary() {
        refWatcher = LeakCanary.install(this);
    }

    private void initLogger() {
        LogUtils.setAppTag(Constants.APP_TAG);
    }

    public void setLoginedUser(User user) {
        this.user = user;
    }

    public User getLoginedUser() {
        return user;
    }

    /**
     * A user without a cookie counts as logged out.
     */
    public boolean isUserLogined() {
        return user != null && !TextUtils.isEmpty(user.getCookie());
    }

    public RefWatcher getRefWatcher() {
        return refWatcher;
    }

    /**
     * Does nothing while refWatcher is null, which stays so until initLeakCanary runs.
     */
    public void watch(Object target) {
        if (refWatcher != null) refWatcher.watch(target);
    }

    public static App getAppContext() {
        return appContext;
    }

}
