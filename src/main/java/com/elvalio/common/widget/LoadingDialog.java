package com.elvalio.common.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.elvalio.common.R;
import com.elvalio.common.utils.LogUtils;

public class LoadingDialog extends BaseDialog {
    private final String TAG = LoadingDialog.class.getSimpleName();

    private ImageView loadingView = null;

    RotateAnimation rotateAnimation;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置窗口内容为加载界面
        setContentView(R.layout.dialog_loading);

        Window window = getWindow();
        window.setDimAmount(0.2f);
        //设置窗口背景对话框为透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);

        //加载动画效果
        loadingView = findViewById(R.id.loading_view);
        // RELATIVE_TO_SELF makes the rotation pivot on the view's centre; 359 avoids a duplicate
        // frame at the 0-degree position.
        rotateAnimation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);//设置动画持续时间
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        rotateAnimation.reset();//首先恢复屏幕初态
    }

    @Override
    public void show() {
        super.show();
        // loadingView is set in onCreate, which runs during the first super.show() call.
        loadingView.startAnimation(rotateAnimation);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Guards against dismiss being called before onCreate, when loadingView is still null.
        try {
            Animation animation = loadingView.getAnimation();
            if (animation != null) {
                animation.cancel();
            }
            loadingView.clearAnimation();
        } catch (Exception e) {
            LogUtils.e(TAG, e.getLocalizedMessage(), e);
        }
    }
}
