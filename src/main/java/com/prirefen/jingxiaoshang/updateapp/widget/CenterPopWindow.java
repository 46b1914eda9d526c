/*
 * A focusable popup that fills the window with an inflated layout and shows itself as soon as it
 * is built. Callers attach click handlers afterwards with setOnClickListener and close it with
 * dismissPopupWindow.
 */
package com.prirefen.jingxiaoshang.updateapp.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 铺满屏幕显示给定布局的弹窗，创建后立即显示
 */
public class CenterPopWindow extends PopupWindow {

    public CenterPopWindow(Activity activity, int layoutId, int animationStyle) {
        // Inflating with no parent ignores the root element's layout parameters, so MATCH_PARENT
        // here sets the size. The final true makes the popup focusable.
        super(LayoutInflater.from(activity).inflate(layoutId, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setAnimationStyle(animationStyle);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getContentView().findViewById(viewId).setOnClickListener(listener);
    }

    public void dismissPopupWindow() {
        if (isShowing()) {
            dismiss();
        }
    }
}
