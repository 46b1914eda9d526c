/*
 * Implements a full-screen loading dialog with a rotating image and an optional message.
 * Builder.create inflates the view, starts the rotation and makes the dialog impossible to cancel
 * by back or outside touch. The caller must dismiss it. The overridden show() makes the window
 * fill the screen each time it is shown.
 */
package com.prirefen.jingxiaoshang.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirefen.jingxiaoshang.R;

/**
 * 加载状态弹框
 */
public class JDLoadingDialog extends Dialog {

    public JDLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public JDLoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        // The size is applied after super.show(), and setAttributes updates the window that is
        // already showing, so every show ends up at MATCH_PARENT in both directions with no decor
        // padding.
        super.show();

        /* 设置全屏 */
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    public static class Builder {

        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 初始化化view
         */
        public JDLoadingDialog create(String message) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // view
            JDLoadingDialog dialog = new JDLoadingDialog(context,
                    R.style.JDProgressDialog);
            @SuppressLint("InflateParams")
            View loadingView = inflater.inflate(R.layout.layout_loading, null);
            dialog.addContentView(loadingView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // 加载动画
            ImageView image = loadingView.findViewById(R.id.loadingIV);
            TextView tv = loadingView.findViewById(R.id.tv_loading);
            // A null or empty message keeps the text defined in layout_loading.
            if (message != null && !message.equals("")) {//message为null 或者message等于"" 将不显示
                tv.setText(message);
            }
            // The linear interpolator gives the rotation a constant speed instead of easing in and
            // out.
            Animation animation = AnimationUtils.loadAnimation(context,
                    R.anim.rotate_loading);
            LinearInterpolator lir = new LinearInterpolator();
            animation.setInterpolator(lir);
            image.startAnimation(animation);

            // Replaces the content added by addContentView above with the same view, so the view
            // appears once.
            dialog.setContentView(loadingView);

            // The user cannot close the dialog with back or an outside touch, so the code that
            // showed it must call dismiss.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            return dialog;
        }
    }
}
