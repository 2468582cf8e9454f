/*
 * Runs the launch screen: it asks for storage, phone-state and location permissions, loads the
 * logged-in user and, when online, a list of splash pictures, then shows them in a carousel with a
 * countdown that ticks each second before leaving. Timing runs through handler messages. A
 * show-carousel message starts the carousel and the countdown, countdown messages repeat each
 * second, and a finish message closes the screen when there are no pictures. The permission
 * callback, the picture result and the countdown share pictureList and the countdown view's
 * visibility to decide which of these to start. Every close goes through the overridden finish(),
 * which opens the main or login screen first.
 */
package com.elvalio.digitalgh.function.splash;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalio.common.entities.Picture;
import com.elvalio.common.network.NetHelper;
import com.elvalio.common.widget.BannerCarouselView;
import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.User;
import com.elvalio.digitalgh.function.account.LoginActivity;
import com.elvalio.digitalgh.function.main.MainActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public class SplashActivity extends SplashView{

    /**
     * Seconds of countdown given to each picture; it is also countDownNum's starting value until
     * the carousel resets it.
     */
    private final int MAX_NUM_PER_ITEM = 3;
    private final int TIME_INTERVAL = 1000;
    private final int MSG_COUNT_DOWN = 0x0;
    private final int MSG_SHOW_CAROUSEL = 0x1;
    private final int MSG_FINISH_ACTIVITY = 0x2;

    @BindView(R.id.carouse_view) BannerCarouselView carouselView;
    @BindView(R.id.count_down) TextView countDownView;

    List<Picture> pictureList;
    private int countDownNum = MAX_NUM_PER_ITEM;

    private User user;
    RxPermissions rxPermissions;
    /**
     * Counts every permission answer, granted or denied; reaching three while denied ends the
     * screen.
     */
    int requestPermissionTimes = 0;
    boolean permissionGranted = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rxPermissions = new RxPermissions(this);
        reqestPermissions();
    }

    private void reqestPermissions() {
        // Each denial asks again; after three answers finish() is called and nothing more is asked.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    requestPermissionTimes ++;
                    // granted is true only when all three permissions were given, since
                    // RxPermissions.request merges them into one answer.
                    permissionGranted = granted;
                    i("rxPermissions.request  " + granted);
                    if (granted) {
                        // A hidden countdown means no carousel has started yet. With pictures it
                        // starts one; without them the screen closes after three seconds unless
                        // pictures arrive first.
                        if (countDownView.getVisibility() != View.VISIBLE
                                && !(pictureList==null || pictureList.isEmpty())) {
                            i("rxPermissions.request1  " + granted);
                            startCountDown();
                        }else if (countDownView.getVisibility() != View.VISIBLE
                                && (pictureList==null || pictureList.isEmpty())){
                            i("rxPermissions.request2  " + granted);
                            sendEmptyMessageDelay(MSG_FINISH_ACTIVITY, 3 * TIME_INTERVAL);
                        }
                    }else {
                        if (requestPermissionTimes >= 3) {
                            finish();
                            return;
                        }
                        // Drops a pending close so the screen stays open while the permissions are
                        // asked again.
                        removeMessage(MSG_FINISH_ACTIVITY);
                        showToast(R.string.write_ext_storage_permission_no_granted);
                        reqestPermissions();
                    }
                });
    }

    @Override
    protected void init() {
        presenter.getLoginedUser();
    }

    @Override
    void onUserResult(User user) {
        this.user = user;
        // Pictures are fetched only when a network is connected; offline, pictureList stays null
        // and the permission callback closes the screen after three seconds.
        if(NetHelper.isConnected(this)) {
            presenter.getSplashPics();
        }
    }

    @Override
    void onSplashPicsResult(List<Picture> pictureList) {
        this.pictureList = pictureList;
        // A null or empty list starts nothing here, so closing is left to the permission callback.
        if (pictureList != null && !pictureList.isEmpty()) {
            startCountDown();
        }
    }

    private void startCountDown() {
        // Cancels the no-picture close so it cannot cut the carousel short, and a carousel still
        // waiting to show, so only one runs.
        removeMessage(MSG_FINISH_ACTIVITY);
        removeMessage(MSG_SHOW_CAROUSEL);
        sendEmptyMessageDelay(MSG_SHOW_CAROUSEL, TIME_INTERVAL);
    }

    @Override
    public boolean handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == MSG_COUNT_DOWN){
            // It decrements before checking. With two pictures countDownNum starts at 6, the view
            // shows 5s down to 0s over six ticks, and the seventh tick reaches -1 and ends the
            // countdown.
            countDownNum --;
            if (countDownNum >= 0) {
                countDownView.setText(String.format("%ss", countDownNum));
                sendEmptyMessageDelay(MSG_COUNT_DOWN, TIME_INTERVAL);
                // The countdown becomes visible on its first tick, which the permission callback
                // reads as a carousel already started.
                if (countDownView.getVisibility() == View.GONE) {
                    countDownView.setVisibility(View.VISIBLE);
                }
            }else {
                // At the end the screen closes only if storage access was granted; only
                // WRITE_EXTERNAL_STORAGE is checked.
                int per = getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        getPackageName());
                if (per == PackageManager.PERMISSION_GRANTED) {
                    finish();
                }
            }
        } else if (message.what == MSG_SHOW_CAROUSEL) {
            // start carousel view
            if (pictureList != null && !pictureList.isEmpty()) {
                // Each picture gets MAX_NUM_PER_ITEM seconds, and any countdown already queued is
                // removed so only one chain of ticks runs.
                countDownNum = MAX_NUM_PER_ITEM * pictureList.size();
                removeMessage(MSG_COUNT_DOWN);
                sendEmptyMessageDelay(MSG_COUNT_DOWN, TIME_INTERVAL);
                carouselView.setData(pictureList);
                loadCarouselWithAlphaAnim();
            }
        } else if (message.what == MSG_FINISH_ACTIVITY) {
            finish();
        }
        return true;
    }

    private void loadCarouselWithAlphaAnim() {
        // Fades the carousel in from transparent to opaque over one second.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(TIME_INTERVAL);
        carouselView.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed so none fires finish() or touches views after the screen is
        // gone.
        removeMessage(MSG_FINISH_ACTIVITY);
        removeMessage(MSG_COUNT_DOWN);
        removeMessage(MSG_SHOW_CAROUSEL);
    }

    @Override
    public void finish() {
        // Every finish() call in this class, including the one after three denials and the one at
        // the end of the countdown, opens the next screen before closing this one.
        boolean logined = App.getAppContext().isUserLogined();
        if (logined) {
            MainActivity.startActivity(this);
        } else {
            LoginActivity.startActivity(this);
        }
        super.finish();
    }
}
