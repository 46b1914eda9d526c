/*
 * Handles callbacks from a push SDK service. When a client id arrives, it is registered with the
 * server under the stored login token. When a transmitted message arrives, its JSON payload is
 * parsed and mapped to an order type, then shown both as a system notification and as an overlay
 * dialog. The notification opens an activity chosen by type and carries the order id as an extra.
 * The dialog is posted to the main looper, and a payload with a missing key produces neither.
 */
package com.prirefen.jingxiaoshang.service;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Activity.MainActivity;
import com.prirefen.jingxiaoshang.ui.Activity.MaintainActivity;
import com.prirefen.jingxiaoshang.ui.Activity.ReturnedActivity;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DemoIntentService extends GTIntentService {

  @Override
  public void onReceiveServicePid(Context context, int pid) {
  }

  @Override
  public void onReceiveClientId(final Context context, String clientid) {
    Log.i("GTIntentService", "onReceiveClientId: " + "http://api.example/index.php?s=/mobile/index/setPushInfo");
    // Sends the client id with the current token and platform "android" on the io scheduler. The
    // reply or the error message is only logged on the main thread, so a failed registration is
    // not retried here.
    Net.getApi(context).setcid(APP.getSpUtil().getToken(), clientid, "android").
            debounce(8000, TimeUnit.MILLISECONDS).
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).
            subscribe(new Action1<String>() {
              @Override
              public void call(String s) {
                Log.i("GTIntentService", "call: " + s);
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                Log.i("GTIntentService", "call: " + throwable.getMessage());
              }
            });
  }

  @Override
  public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    byte[] payload = msg.getPayload();
    // Decodes the payload with the platform default charset, which on Android is UTF-8.
    String data = new String(payload);
    Log.i("GTIntentService", "onReceiveMessageData: " + data);
    try {
      JSONObject json = new JSONObject(data);
      // Expected shape: top-level "title" and "text", plus a nested "content" object with
      // "pushType", "order_type" and, for order pushes, "order_id". Any missing key throws
      // JSONException, which is caught below, so nothing is shown.
      JSONObject jsonObject = json.getJSONObject("content");
      // The value is discarded, but reading it means a missing or non-integer pushType aborts the
      // whole message.
      jsonObject.getInt("pushType");
      // Stays -1 for unknown order types, and "setup" maps to 0. Neither has a case in the next
      // switch, so such pushes are only logged. Example: order_type "worksheet" gives 1, which
      // opens MaintainActivity.
      int id = -1;
      switch (jsonObject.getString("order_type")) {
        case "setup":
          id = 0;
          break;
        case "worksheet":
          id = 1;
          break;
        case "returngoods":
          id = 2;
          break;
        case "msg":
          id = 3;
          break;
      }
      switch (id) {
        case 1: // 维修单
          notification(json.getString("title"), json.getString("text"), jsonObject.getString("order_id"), MaintainActivity.class);
          createDialog((BaseActivity) (MainActivity.context), json.getString("title"), json.getString("text"));
          break;
        case 2: // 退换货单
          notification(json.getString("title"), json.getString("text"), jsonObject.getString("order_id"), ReturnedActivity.class);
          createDialog((BaseActivity) (MainActivity.context), json.getString("title"), json.getString("text"));
          break;
        case 3: // 消息
          // Message pushes carry no order id, so an empty string is passed, which notification
          // turns into notify id 0.
          notification(json.getString("title"), json.getString("text"), "", MainActivity.class);
          createDialog((BaseActivity) (MainActivity.context), json.getString("title"), json.getString("text"));
          break;
      }
    } catch (final JSONException e) {
      e.printStackTrace();
    }
  }


  @Override
  public void onReceiveOnlineState(Context context, boolean online) {
  }

  @Override
  public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
  }

  /**
   * Uses the numeric order id as both the PendingIntent request code and the notification id.
   * Pushes for different orders therefore coexist, while a repeat for the same order, or any two
   * message pushes (id 0), replace each other. A non-empty id must be a decimal integer, or
   * parseInt throws NumberFormatException.
   */
  private void notification(String title, String text, String id, Class<?> cls) {
    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 8.0 起没有渠道的通知不显示
      // Recreating the existing "push" channel on every push does not add a second channel.
      manager.createNotificationChannel(new NotificationChannel("push", "订单推送", NotificationManager.IMPORTANCE_DEFAULT));
    }
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "push");
    final Intent intent = new Intent(getApplicationContext(), cls); // 设置通知被点击之后响应的Activity页面
    // The target activity reads the order id under the key "IntenId"; it is empty for message
    // pushes.
    intent.putExtra("IntenId", id);  // 传入参数
    builder.setAutoCancel(true);  // 打开 点击之后自动删除
    builder.setSmallIcon(R.mipmap.push);  // 设置小图标  此属性是必须的，不然手机不会显示通知
    builder.setDefaults(Notification.DEFAULT_ALL);  // 使用用户默认的声音、闪灯和振动设置
    builder.setTicker(title);  // 通知首次出现在通知栏，带上升动画效果的
    builder.setContentText(text);   // 通知内容部分
    builder.setContentTitle(title); // 通知标题
    int notifyId = id.isEmpty() ? 0 : Integer.parseInt(id); // 消息类推送没有订单id
    // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same request code, so the new
    // intent's extras are the ones delivered.
    PendingIntent pi = PendingIntent.getActivity(this, notifyId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    builder.setContentIntent(pi);
    manager.notify(notifyId, builder.build()); // 发起通知（绑定订单id和通知id，避免通知的覆盖）
  }

  /**
   * Posts to a Handler on the main looper, so the dialog is created and shown on the UI thread
   * whatever thread calls this.
   */
  protected void createDialog(final BaseActivity activity, final String title, final String text) {
    Log.i("GTIntentService", "createDialog: 1111");
    Handler mHandler = new Handler(getMainLooper());
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        // Built on the service context rather than an activity, so it can only appear as a system
        // overlay window; the window type set below is what lets show() succeed.
        final AlertDialog mDialog = new AlertDialog.Builder(DemoIntentService.this).create();
        mDialog.setCancelable(false); // 点击外界不能取消弹窗
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          // Without overlay permission the dialog is skipped entirely and the user is sent to the
          // overlay settings screen. NEW_TASK is required to start an activity from a service
          // context.
          if (!Settings.canDrawOverlays(DemoIntentService.this)) {
            Toast.makeText(activity, "请打开系统通知权限", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
          } else {
            // 8.0 起系统只接受 TYPE_APPLICATION_OVERLAY 的悬浮窗
            mDialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
          }
        } else {
          mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // The window type must already be set at this point, since show() adds the window.
        mDialog.show();
        Window window = mDialog.getWindow();
        // Replaces the default dialog content after show(); the title, content and sure views are
        // looked up in this layout.
        window.setContentView(R.layout.dialog_alter);
        ((TextView) window.findViewById(R.id.title)).setText(title);
        ((TextView) window.findViewById(R.id.content)).setText(text);
        window.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // With cancelable set to false, this button is the only way to close the dialog.
            mDialog.dismiss();
            if (activity != null && !activity.isDestroyed()) {

            }
          }
        });
      }
    });
  }
}
