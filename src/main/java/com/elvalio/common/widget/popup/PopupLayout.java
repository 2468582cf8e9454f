/*
 * Base popup window that inflates a layout, spans the screen width and closes on outside touches,
 * except touches on an optional control view. Subclasses build their views by overriding initView,
 * which the constructor calls before any subclass field initializer or constructor body runs.
 */
package com.elvalio.common.widget.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 可以弹出选择菜单
 */
public class PopupLayout  extends PopupWindow {
    protected Context context;
    private View controlBtnView;

    public PopupLayout(Context context, int contentLayoutId){
        super(LayoutInflater.from(context).inflate(contentLayoutId, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context=context;
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        initView(getContentView());
        // When the window is not focusable, an outside touch that lands on the control view is
        // consumed here, so the default outside-touch dismissal does not run for it.
        setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE && !isFocusable()) {
                return isControlBtnViewTouched(event.getRawX(), event.getRawY());
            }
            return false;
        });
    }

    public void setControlBtnView(View controlBtnView) {
        this.controlBtnView = controlBtnView;
    }

    protected void disableOutsideTouch(){
    }

    public boolean isControlBtnViewTouched(float x, float y) {
        if (controlBtnView == null) {
            return false;
        }
        Rect rect = new Rect();
        int[] location = new int[2];
        controlBtnView.getLocationOnScreen(location);
        controlBtnView.getDrawingRect(rect);
        // getDrawingRect supplies the size and the screen location shifts it; e.g. a 50x40 view at
        // (100,200) gives the rectangle (100,200)-(150,240).
        rect.left = location[0];
        rect.top = location[1];
        rect.right += location[0];
        rect.bottom += location[1];
        return rect.contains((int) x, (int) y);
    }

    // 初始化界面控件
    protected void initView(View contentView) {
    }

}
