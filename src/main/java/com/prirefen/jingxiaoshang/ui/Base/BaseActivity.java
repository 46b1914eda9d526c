/*
 * Runs the common start-up order for each screen and tracks the screen in AppManager until it is
 * destroyed. Subclasses supply the layout id and two hooks. onDestroy cancels the screen's
 * subscriptions, drops any loading dialog and deregisters the screen. The dialog and toast helpers
 * post to the UI thread, so background callbacks can call them directly.
 */
package com.prirefen.jingxiaoshang.ui.Base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.prirefen.jingxiaoshang.Network.ApiException;
import com.prirefen.jingxiaoshang.widget.JDLoadingDialog;

import java.io.IOException;

import butterknife.ButterKnife;
import retrofit2.HttpException;
import rx.subscriptions.CompositeSubscription;

/**
 * 界面基类：加载布局、绑定控件，再 initData、bindEvent；提供加载框、提示和常用操作
 */
public abstract class BaseActivity extends AppCompatActivity {
    private JDLoadingDialog loadingDialog;
    /** 界面发出的请求，界面销毁时一并取消 */
    protected final CompositeSubscription subscriptions = new CompositeSubscription();

    protected abstract int bindLayout();

    protected abstract void initData();

    protected abstract void bindEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the layout in place, and initData then bindEvent run only after the fields
        // are filled.
        setContentView(bindLayout());
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        initData();
        bindEvent();
    }

    @Override
    protected void onDestroy() {
        // After this, subscriptions added to the composite are unsubscribed at once, so late
        // requests cannot deliver into a destroyed screen.
        subscriptions.unsubscribe();
        dismissLoading();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public void showLoading(final String msg) {
        runOnUiThread(() -> {
            // Checked when the posted task runs, since the screen may have started finishing after
            // showLoading was called.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // At most one dialog is kept; a second showLoading replaces the first.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = new JDLoadingDialog.Builder(this).create(msg);
            loadingDialog.show();
        });
    }

    public void dismissLoading() {
        runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // 窗口已经不在
                }
            }
            // Cleared even when the dialog was already hidden, so the next showLoading starts
            // fresh.
            loadingDialog = null;
        });
    }

    public void toastInfo(final String msg) {
        runOnUiThread(() -> Toast.makeText(this, msg == null ? "" : msg, Toast.LENGTH_SHORT).show());
    }

    public void errorShow(Throwable e) {
        if (e instanceof ApiException) {
            toastInfo(e.getMessage());
        } else if (e instanceof HttpException) {
            // An HTTP 500 reply shows the server error text followed by 500.
            toastInfo("服务器错误 " + ((HttpException) e).code());
        } else if (e instanceof IOException) {
            toastInfo("网络连接失败，请检查网络");
        } else {
            // Also covers a null throwable and one without a message.
            toastInfo(e == null || e.getMessage() == null ? "请求失败" : e.getMessage());
        }
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 拨打显示的号码
     */
    public void phoneCall(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 手机号或固定电话
     */
    public boolean isPhoneNum(String phone) {
        // "1" plus ten digits passes as a mobile number. "0101234567" passes as a leading 0 and
        // two digits followed by seven digits.
        return phone != null && (phone.matches("^1\\d{10}$") || phone.matches("^(0\\d{2,3}-?)?\\d{7,8}$"));
    }

    public void getPermissionByTarget(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            // The outcome arrives in onRequestPermissionsResult with requestCode. When the
            // permission is already granted, nothing is requested.
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    public static String getLocalVersionName(Context ctx) {
        try {
            return ctx.getApplicationContext().getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
