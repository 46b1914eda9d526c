/*
 * Launch screen that routes the user by the stored remember-password flag. initData opens
 * MainActivity when the flag is set and AppStartActivity otherwise, then finishes. A delayed route
 * also exists: run sleeps three seconds and messages mHandler, which logs in again with the stored
 * credentials, saves the new token and opens MainActivity, or falls back to AppStartActivity. A
 * version check asks the server for the latest release and opens an update screen when it reports
 * a different version.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.Network.MsgResult;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;
import com.prirefen.jingxiaoshang.updateapp.ShowUpdateActivity;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AppIconActivity extends BaseActivity implements Runnable {
  /**
   * Set in initData and cleared in onDestroy only while it still points to this instance, so an
   * older instance's destroy cannot wipe a newer one.
   */
  public static AppIconActivity appIconActivity;
  String TAG = "AppIconActivity";
  /**
   * The no-argument Handler binds to the looper of the thread creating the activity, so messages
   * sent from any thread are handled there.
   */
  public android.os.Handler mHandler = new android.os.Handler() {
    @Override
    public void handleMessage(Message msg) {
      //记住密码就自动登录
      if (APP.getSpUtil().isRememberPwd()) {
        // Each login result goes through Net.msgResponse, and only what that emits reaches the
        // success subscriber. Errors from the request or that step go to the fallback below.
        Net.getApi(AppIconActivity.this).login(APP.getSpUtil().getLoginId(), APP.getSpUtil().getLoginPwd()).
                flatMap(new Func1<MsgResult<String>, Observable<MsgResult<String>>>() {
                  @Override
                  public Observable<MsgResult<String>> call(MsgResult<String> msgResult) {
                    return Net.msgResponse(msgResult);
                  }
                })
                .debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MsgResult<String>>() {
                  @Override
                  public void call(MsgResult<String> s) {
                    // The token is saved before MainActivity opens, so that screen's requests use
                    // the fresh token.
                    APP.getSpUtil().setToken(s.getToken());
                    APP.getSpUtil().rememberPwd(true);
                    openActivity(MainActivity.class);
                    finish();
                  }
                }, new Action1<Throwable>() {
                  @Override
                  public void call(Throwable throwable) {
                    Intent mainIntent = new Intent(AppIconActivity.this, AppStartActivity.class);
                    AppIconActivity.this.startActivity(mainIntent);
                    AppIconActivity.this.finish();
                  }
                });
      } else {//不记住密码就去登录页
        Intent mainIntent = new Intent(AppIconActivity.this, AppStartActivity.class);
        AppIconActivity.this.startActivity(mainIntent);
        AppIconActivity.this.finish();
      }

    }

  };

  @Override
  protected int bindLayout() {
    return R.layout.activity_app_icon;
  }

  @Override
  protected void bindEvent() {

  }

  @Override
  protected void initData() {
    appIconActivity = this;
    // Routes immediately without a login request; MainActivity relies on the token saved at the
    // last login.
    if (APP.getSpUtil().isRememberPwd()) {
      startActivity(new Intent(this, MainActivity.class));
      AppIconActivity.this.finish();
    } else {
      startActivity(new Intent(this, AppStartActivity.class));
      AppIconActivity.this.finish();
    }

  }

  @Override
  protected void onStart() {
    super.onStart();
  }


  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void run() {
    try {
      // An interrupt still falls through to sending the message, so routing happens early rather
      // than never.
      Thread.sleep(3000);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    mHandler.sendMessage(new Message());
  }

  @Override
  protected void onDestroy() {
    if (appIconActivity == this) {
      appIconActivity = null;
    }
    super.onDestroy();
  }

  private void initUpData() {
    Log.e(getLocalVersionName(APP.getMAppContext()), "=====");
    // Sends the local version name with the fixed platform "android" and app kind "sell".
    Net.getApi(this).
            updateAppVersion(getLocalVersionName(APP.getMAppContext()), "android", "sell").
            map(new Func1<String, String>() {
              @Override
              public String call(String s) {
                return s;
              }
            }).
            debounce(3000, TimeUnit.MILLISECONDS).
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).
            subscribe(new Action1<String>() {
              @Override
              public void call(String s) {
                Log.e("sld", "=====" + s);
                try {
                  JSONObject jsonObject = new JSONObject(s);
                  // Only status 1 is examined; any other status leaves APP.isShowDown unchanged.
                  if (jsonObject.getInt("status") == 1) {
                    jsonObject = jsonObject.getJSONObject("data");
                    // The string "null" counts as absent for url and version. Any difference from
                    // the local version triggers the update screen: a server "1.2.0" against a
                    // local "1.1.0" shows it, while "1.1.0" on both sets isShowDown to false.
                    if (!jsonObject.getString("url").equals("null") && !jsonObject.getString("version").equals("null") && !jsonObject.getString("version").equals(getLocalVersionName(APP.getMAppContext()))) {
                      APP.isShowDown = true;
                      showDialog(jsonObject.getString("url"), jsonObject.getString("inform"));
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
   * Returns an empty string if the package lookup fails.
   */
  public static String getLocalVersionName(Context ctx) {
    String versionName = "";
    try {
      PackageInfo pi = ctx.getApplicationContext().getPackageManager()
              .getPackageInfo(ctx.getPackageName(), 0);
      versionName = pi.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionName;
  }

  private void showDialog(String url, String inform) {
    Intent intent = new Intent(this, ShowUpdateActivity.class);
    Log.i("版本更新", url);
    // The server sends a relative path, which is prefixed with the API base address; NEW_TASK
    // allows the launch from a non-activity context.
    intent.putExtra("versionsUrl", "http://api.example/" + url);
    intent.putExtra("info", inform);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }
}
