/*
 * Settings screen that shows the installed version name, opens the store profile and password
 * screens, empties the cache directory and logs the user out. The bindLayout, initData and
 * bindEvent overrides feed BaseActivity's setup, and every clickable view is routed to the one
 * onClick switch. Logout runs only after the user confirms in a dialog, sends the saved token, and
 * on success finishes the open screens before opening AppStartActivity. A version check that sets
 * APP.isShowDown and a top-aligned web dialog guarded by isProfileShowing are also defined here.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.Network.MsgResult;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.AppManager;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;
import com.prirefen.jingxiaoshang.widget.DialogNoTitle;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.activity_setting)
    LinearLayout activitySetting;
    @BindView(R.id.bt_exit)
    Button btExit;
    String TAG = "SettingActivity";
    @BindView(R.id.tv_version_name)
    TextView tv_version_name;
    @BindView(R.id.ll_profile)
    LinearLayout llProfile;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.ll_change_pwd)
    LinearLayout ll_change_pwd;

    @Override
    protected int bindLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        tvTitle.setText(getString(R.string.setting_title));
        ivLeft.setImageResource(R.mipmap.icon_back);
        // The label is a literal prefix before the name returned by getLocalVersionName, the same
        // value initDataV compares with the server's version.
        tv_version_name.setText("版本" + getLocalVersionName(getApplicationContext()));
    }


    /**
     * 绑定组件的点击事件
     */
    @Override
    protected void bindEvent() {
        ivLeft.setOnClickListener(this);
        btExit.setOnClickListener(this);
        llProfile.setOnClickListener(this);
        llClearCache.setOnClickListener(this);
        ll_change_pwd.setOnClickListener(this);
    }

    /**
     * 处理组建的点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Each case matches a view given this listener in bindEvent, so a new clickable row needs
        // both a setOnClickListener call there and a case here; other ids fall to default and do
        // nothing.
        switch (v.getId()) {
            //返回图片
            case R.id.iv_left:
                finish();
                break;
            //退出按钮
            case R.id.bt_exit:
                //对话框
                DialogNoTitle.Builder builder = new DialogNoTitle.Builder(this);
                // Nothing is sent until the positive button is pressed, because the request is
                // built inside that button's listener.
                builder.setContent("退出登录");
                builder.setContentColor(Color.BLACK);
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        showLoading("正在退出");
                        // flatMap swaps each logout response for the Observable that
                        // Net.msgResponse builds from it, so that helper decides which of the two
                        // subscriber actions receives it; debounce emits a pending item as soon as
                        // the source completes, and the work runs on the io scheduler with results
                        // delivered on the main thread.
                        Net.getApi(SettingActivity.this)
                                .logout(APP.getSpUtil().getToken())
                                .flatMap(new Func1<MsgResult<String>, Observable<MsgResult<String>>>() {
                                    @Override
                                    public Observable<MsgResult<String>> call(MsgResult<String> stringMsgResult) {
                                        return Net.msgResponse(stringMsgResult);
                                    }
                                })
                                .debounce(3000, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<MsgResult<String>>() {
                                    @Override
                                    public void call(MsgResult<String> stringMsgResult) {
                                        toastInfo(stringMsgResult.getMsg());
                                        dismissLoading();
                                        // Screens are finished through AppManager before
                                        // AppStartActivity is opened, so the start screen is
                                        // launched after that call rather than before it, and
                                        // rememberPwd(false) is saved last.
                                        AppManager.getAppManager().finishAllActivity();
                                        openActivity(AppStartActivity.class);
                                        APP.getSpUtil().rememberPwd(false);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        errorShow(throwable);
                                        dismissLoading();
                                        // The null check keeps errors without a message from
                                        // throwing here. When the message contains the server's
                                        // please-log-in text, the session is treated as ended:
                                        // AppStartActivity opens and the remembered password is
                                        // turned off, but unlike the success path no other screens
                                        // are finished.
                                        if (throwable.getMessage() != null && throwable.getMessage().contains("请先登录系统")) {
                                            openActivity(AppStartActivity.class);
                                            APP.getSpUtil().rememberPwd(false);
                                        }
                                    }
                                });


                    }
                });
                builder.create().show();
                break;
            //修改登录密码
            case R.id.ll_change_pwd:
                startActivity(new Intent().setClass(this, ChangePwdActivity.class));
                break;
            /**
             * 跳转门店介绍详情
             * */
            case R.id.ll_profile:
                startActivity(new Intent().setClass(this, ProfileActivity.class));
                break;
            //清除缓存
            case R.id.ll_clear_cache:

                // After a 2000 ms delay it deletes the contents of the cache directory, hides the
                // loading indicator and, if the screen is still open, shows the notice dialog.
                showLoading("清除缓存中");
                //模拟一个耗时操作
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The Handler was created on the main thread, so this runnable already
                        // runs there and runOnUiThread executes the body immediately; the file
                        // deletion therefore also happens on the main thread.
                        SettingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                deleteContents(getCacheDir());
                                dismissLoading();
                                // 已离开本页时不再弹提示框
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                //对话框
                                DialogNoTitle.Builder builder = new DialogNoTitle.Builder(SettingActivity.this);
                                builder.setContent("已清空缓存");
                                builder.setContentColor(Color.BLACK);
                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            }
                        });
                    }
                }, 2000);
                break;
            default:
                break;
        }
    }

    /** 删除目录下的所有文件和子目录 */
    private static void deleteContents(File dir) {
        // listFiles returns null for a plain file or an unreadable path, which ends the recursion;
        // an empty directory gives an empty array and the loop does nothing.
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            // Children are emptied before delete is called on them, because File.delete fails on a
            // non-empty directory. Example: for cache/a/b.txt, b.txt is deleted, then a; the
            // directory passed in is kept. Failed deletes are ignored and leave the entry in
            // place.
            deleteContents(file);
            file.delete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's window, so the layout must already be
        // set, and the fields stay null until this line runs.
        ButterKnife.bind(this);
    }

    /**
     * Fetches the server's latest version for the android platform and sell client, then sets the
     * global APP.isShowDown. It is true only when status is 1, url and version are both present,
     * and the version differs from getLocalVersionName. A status other than 1 leaves the flag
     * unchanged, and a JSON error only prints its stack trace.
     */
    private void initDataV() {

        Log.e(getLocalVersionName(APP.getMAppContext()), "=====");
        Net.getApi(this)
                .updateAppVersion(getLocalVersionName(APP.getMAppContext()), "android", "sell")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {


                        return s;
                    }
                })
                .debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.e(getLocalVersionName(APP.getMAppContext()), "=====" + s);
                        try {
                            Log.e("sld", "call: " + s);
                            JSONObject object = new JSONObject(s);
                            if (object.getInt("status") == 1) {
                                JSONObject dataObj = object.getJSONObject("data");

                                // On Android, getString turns a JSON null into the text "null", so
                                // these comparisons treat a null url or version as absent; a
                                // missing key throws and is caught below.
                                if (!dataObj.getString("url").equals("null") && !dataObj.getString("version").equals("null")) {
                                    if (!dataObj.getString("version").equals(getLocalVersionName(APP.getMAppContext()))) {
                                        APP.isShowDown = true;
                                    } else {
                                        APP.isShowDown = false;
                                    }
                                } else {
                                    APP.isShowDown = false;
                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });


    }

    /**
     * True while a dialog from showWebDialog is on screen; it is set when one is shown and cleared
     * by that dialog's dismiss listener.
     */
    private boolean isProfileShowing = false;

    /**
     * 大图，宽屏显示
     *
     * @param activity
     * @param url
     */
    private void showWebDialog(Activity activity, String url) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(false);
        // When a dialog is already showing, the new one is still configured below but never shown,
        // so only one appears at a time.
        if (!this.isProfileShowing) {
            dialog.show();
            this.isProfileShowing = true;
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                SettingActivity.this.isProfileShowing = false;
            }
        });
        // The window is set up after show() has been called, so the profile layout replaces the
        // alert's own content.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.common_profile_bg);
            window.setContentView(R.layout.dialog_profile_details);
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;


            lp.width = width; // 宽度
            // Example: on a 1080x1920 screen the dialog is 1080 wide and (int)(1920*0.98) = 1881
            // high, and Gravity.TOP pins it to the top edge.
            lp.height = (int) (height * 0.98); // 高度


            window.setAttributes(lp);
            window.setGravity(Gravity.TOP);

            final WebView iProfileView = window.findViewById(R.id.profile_web);
            iProfileView.loadUrl(url);
            window.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The WebView is destroyed before the dialog closes; after this it must not be
                    // loaded again.
                    iProfileView.destroy();
                    dialog.dismiss();
                }
            });
        }
    }

    private final String PROFILE_URL = "file:///android_asset/profiles.html";

}
