package com.elvalio.common.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * @className: ExpandableFrameLayout
 */
public class ExpandableFrameLayout extends FrameLayout {
    public ExpandableFrameLayout(Context context) {
        super(context);
    }

    public ExpandableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        // Animates up to the height the content measures to at the current width.
        setVisibility(View.VISIBLE);
        measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(0, getMeasuredHeight());
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(animation -> {
            int height = (int) animation.getAnimatedValue();
            LayoutParams layoutParams = (LayoutParams) getLayoutParams();
            layoutParams.height = height;
            setLayoutParams(layoutParams);
        });
        valueAnimator.start();
    }

    public void hide() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getMeasuredHeight(), 0);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(animation -> {
            int height = (int) animation.getAnimatedValue();
            LayoutParams layoutParams = (LayoutParams) getLayoutParams();
            layoutParams.height = height;
            setLayoutParams(layoutParams);
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is set only when the animation ends, so a cancelled hide leaves the view
                // visible at its partial height.
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }
}
