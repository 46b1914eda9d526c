/*
 * Shows an installation order's extended-warranty fee and lets the user pay now or later. Paying
 * now requests a QR code, shows it in a square dialog and polls the payment status every two
 * seconds until the order reports paid or a 60-second budget runs out. A paid answer closes the
 * dialog and reveals an in-page finish view whose countdown closes the screen. Timer tasks run off
 * the main thread, so each only posts to a Handler that does the UI work. period, seconds and the
 * timer fields are shared with the dismiss listeners that reset them.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.prirefen.jingxiaoshang.BEAN.CheckBean;
import com.prirefen.jingxiaoshang.BEAN.QRCodeBean;
import com.prirefen.jingxiaoshang.BEAN.RefreshEvent;
import com.prirefen.jingxiaoshang.Network.ApiResult;
import com.prirefen.jingxiaoshang.Network.MsgResult;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InsurancePayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.purchase_content)
    TextView pContent;
    @BindView(R.id.pay_hint)
    TextView mHint;
    @BindView(R.id.hint)
    TextView iCountHint;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.pay_lately)
    Button iBtnPayLately;
    @BindView(R.id.pay_immediately)
    Button iBtnPayImmediately;
    @BindView(R.id.finish)
    Button iFinish;
    @BindView(R.id.finish_view)
    RelativeLayout iFinishView;

    /**
     * Starting value for the seconds countdowns; the dismiss listener in showPayResult restores
     * seconds to it.
     */
    final int COUNTDOWN = 5;
    /**
     * True while the QR dialog is up, so showPayDialog cannot stack a second one; the dialog's
     * dismiss listener sets it back to false.
     */
    private boolean isDialogShow = false;
    private boolean isDialogShow1 = false;
    /**
     * Shared by the countdowns in showJumpView and showPayResult. Each tick shows the value and
     * then lowers it, so from 5 the text reads 5 down to 0, and the sixth tick leaves -1 and ends
     * the screen.
     */
    private int seconds = COUNTDOWN;
    /**
     * Created up front and replaced with a new Timer in the QR dialog's dismiss listener, because
     * a cancelled java.util.Timer refuses any further schedule call.
     */
    Timer iPollTimer = new Timer();
    /**
     * Created lazily by showJumpView and shared with the countdown in showPayResult.
     */
    Timer iTimer;
    TimerTask iTimerTask;
    TimerTask iPollTask;
    /**
     * Order number from the launching intent, passed to the QR request and to every status poll;
     * it stays null if the intent carried no order data.
     */
    String trade_no;

    @Override
    protected void initData() {
        tvTitle.setText("购买服务");
        ivLeft.setImageResource(R.mipmap.icon_back);

        Intent intent = getIntent();
        if (intent != null) {
            // The order data arrives as a Parcelable under "data"; without it the content text
            // keeps its layout default.
            MsgResult.Data iMsgResultData = (MsgResult.Data) intent.getParcelableExtra("data");
            if (iMsgResultData != null) {
                trade_no = iMsgResultData.getTrade_no();
                // A missing year extra appears as -1 in the text.
                int year = intent.getIntExtra("year", -1);
                String price = iMsgResultData.getPrice();
                pContent.setText("该安装订单包含延保服务（" + year + "年）,需要支付费用" + price + "元");
            }
        }
    }

    @Override
    protected void bindEvent() {
        ivLeft.setOnClickListener(this);
        iBtnPayLately.setOnClickListener(this);
        iBtnPayImmediately.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_left:
                this.finish();
                break;
            case R.id.pay_lately:
                // Posted before finishing so RefreshEvent subscribers can reload while this screen
                // closes.
                EventBus.getDefault().post(new RefreshEvent(true));
                finish();
                break;
            case R.id.pay_immediately:
                // Clears any failure message a timed-out poll left behind before starting a new
                // attempt.
                mHint.setText("");
                showLoading("加载中...");
                //弹窗
                readyToPay(trade_no);
                break;
        }
    }


    /**
     * Requests a QR code for the order on an IO thread and handles the answer on the main thread.
     * On success it removes the loading indicator and shows the code in the pay dialog; on failure
     * it removes the indicator and passes the error to errorShow.
     */
    private void readyToPay(String trade_no) {
        // 1.请求二维码
        Net.getApi(this)
                .createQRCode(trade_no)
                .flatMap(new Func1<ApiResult<QRCodeBean>, Observable<QRCodeBean>>() {
                    @Override
                    public Observable<QRCodeBean> call(ApiResult<QRCodeBean> iDataApiResult) {
                        // Net.flatResponse turns the wrapped API answer into an Observable of the
                        // QR payload alone, so the subscriber below receives a QRCodeBean
                        // directly.
                        return Net.flatResponse(iDataApiResult);
                    }
                })
                .debounce(3 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QRCodeBean>() {
                    @Override
                    public void call(QRCodeBean iQRCodeBean) {
                        dismissLoading();
                        Log.d("创建结果", JSON.toJSONString(iQRCodeBean));
                        String qrcode = iQRCodeBean.getQrcode();

                        showPayDialog(InsurancePayActivity.this, qrcode, trade_no);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("创建结果", String.valueOf(throwable.getMessage()));
                        dismissLoading();
                        errorShow(throwable);
                    }
                });
    }

    /**
     * Builds the QR payment dialog and starts the polling loop tied to it when a code is present.
     * The window is a square 90% of the screen width, e.g. 972 by 972 pixels on a 1080-pixel-wide
     * screen. With an empty qrcode the dialog opens without an image and without polling.
     */
    private void showPayDialog(Activity activity, String qrcode, String trade_no) {
        if (isDialogShow) {
            return;
        }
        AlertDialog iAlertDialog = new AlertDialog.Builder(activity).create();
        iAlertDialog.setCancelable(true);

        // Every way the dialog closes runs here: user cancel, a paid result or the timeout. It
        // stops the poll, restores the 60-second budget and swaps in a new Timer so the next
        // dialog can schedule again.
        iAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                iAlertDialog.dismiss();
                if (iPollTask != null) {
                    iPollTask.cancel();
                }
                if (iPollTimer != null) {
                    iPollTimer.cancel();
                }
                period = 60;
                isDialogShow = false;
                iPollTimer = new Timer();
            }
        });
        iAlertDialog.show();
        isDialogShow = true;
        // set layout && size
        Window window = iAlertDialog.getWindow();

        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            window.setBackgroundDrawableResource(R.drawable.dialog);
            window.setContentView(R.layout.layput_pay_dialog);
            WindowManager windowManager = window.getWindowManager();
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0.5f; // background alpha
            layoutParams.width = (int) (displayMetrics.widthPixels * 0.9);
            layoutParams.height = layoutParams.width;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.horizontalMargin = 0;
            window.setAttributes(layoutParams);
            // R.id.dialog must be a direct child of a FrameLayout for this cast. Its size is
            // copied from the window so the content fills the square.
            FrameLayout.LayoutParams dialogLayoutParams = (FrameLayout.LayoutParams) window.findViewById(R.id.dialog).getLayoutParams();
            dialogLayoutParams.height = layoutParams.height;
            dialogLayoutParams.width = layoutParams.width;
            window.findViewById(R.id.dialog).setLayoutParams(dialogLayoutParams);
            ImageView payImg = window.findViewById(R.id.pay_img);
            if (!TextUtils.isEmpty(qrcode)) {
                Glide.with(this)
                        .load(qrcode)
                        .into(payImg);

                // Created on the main thread, so handleMessage runs there and may touch views; the
                // TimerTask below only sends it an empty message from the timer thread.
                Handler iPollHandler = new Handler() {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);

                        // Each tick fires a new status request without waiting for earlier ones.
                        // Only an answer reporting status 1 closes the dialog and shows the finish
                        // view.
                        pollingCheck(trade_no, new PollingCheckCallBack() {
                            @Override
                            public void onResult(boolean isFinish) {
                                if (isFinish) {
                                    iAlertDialog.dismiss();
                                    showJumpView();
                                }
                            }
                        });
                        // counter
                        period -= 2;
                        // period drops by the 2-second tick interval. From 60, the 30th tick
                        // leaves 0, and the 31st, about 60 seconds after the first, leaves -2 and
                        // closes the dialog with a retry hint.
                        if (period < 0) {
                            iAlertDialog.dismiss();
                            mHint.setText("支付失败，请重新支付！");
                        }
                    }
                };

                iPollTask = new TimerTask() {
                    @Override
                    public void run() {
                        iPollHandler.sendEmptyMessage(1);
                    }
                };
                // The first tick runs at once, then one every 2000 ms until the dismiss listener
                // cancels the task.
                iPollTimer.schedule(iPollTask, 0l, 2000);
            }
        }
    }

    /**
     * Asks the server for the order's payment status and reports status == 1 to the callback on
     * the main thread. A failed request is only logged and never reaches the callback, so polling
     * continues until the dialog's time budget runs out.
     */
    private void pollingCheck(String trade_no, PollingCheckCallBack iCallBack) {
        Net.getApi(this)
                .checkPayResult(trade_no)
                .flatMap(new Func1<ApiResult<CheckBean>, Observable<CheckBean>>() {
                    @Override
                    public Observable<CheckBean> call(ApiResult<CheckBean> iDataApiResult) {
                        return Net.flatResponse(iDataApiResult);
                    }
                })
                .debounce(3 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckBean>() {
                    @Override
                    public void call(CheckBean iCheckBean) {
                        Log.d("查询支付结果", JSON.toJSONString(iCheckBean));
                        int state = iCheckBean.getStatus();
                        iCallBack.onResult(state == 1);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("延保服务", String.valueOf(throwable.getMessage()));
                    }
                });
    }

    /**
     * Builds a result dialog 80% of the screen width and 65% of that as tall, e.g. 864 by 561
     * pixels on a 1080-pixel-wide screen. A one-second countdown closes it and the activity once
     * seconds goes below zero, and the confirm button does both at once. Dismissal cancels the
     * countdown and restores seconds to COUNTDOWN.
     */
    private void showPayResult(Activity activity) {
        if (isDialogShow1) {
            return;
        }
        AlertDialog iAlertDialog = new AlertDialog.Builder(activity).create();
        iAlertDialog.setCancelable(true);

        iAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isDialogShow1 = false;
                if (iTimerTask != null) {
                    iTimerTask.cancel();
                }
                if (iTimer != null) {
                    iTimer.cancel();
                }
                seconds = COUNTDOWN;
            }
        });
        iAlertDialog.show();
        isDialogShow = true;
        // set layout && size
        Window window = iAlertDialog.getWindow();

        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            window.setBackgroundDrawableResource(R.drawable.dialog);
            window.setContentView(R.layout.layout_pay_result);
            WindowManager windowManager = window.getWindowManager();
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0.5f; // background alpha
            layoutParams.width = (int) (displayMetrics.widthPixels * 0.8);
            layoutParams.height = (int) (layoutParams.width * 0.65);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.horizontalMargin = 0;
            window.setAttributes(layoutParams);
            FrameLayout.LayoutParams dialogLayoutParams = (FrameLayout.LayoutParams) window.findViewById(R.id.dialog).getLayoutParams();
            dialogLayoutParams.height = layoutParams.height;
            dialogLayoutParams.width = layoutParams.width;
            window.findViewById(R.id.dialog).setLayoutParams(dialogLayoutParams);
            Button button = window.findViewById(R.id.confirm);
            TextView iJumpHintTV = window.findViewById(R.id.jump_hint);
            // Runs on the main thread so it can update the jump hint; the TimerTask below only
            // posts to it once a second, starting at once.
            Handler iPollHandler = new Handler() {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);

                    iJumpHintTV.setText(seconds + "s后离开当前页面");
                    // counter
                    seconds--;
                    if (seconds < 0) {
                        iAlertDialog.dismiss();
                        finish();
                    }
                }
            };

            iTimerTask = new TimerTask() {
                @Override
                public void run() {
                    iPollHandler.sendEmptyMessage(1);
                }
            };
            iTimer.schedule(iTimerTask, 0l, 1000);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iAlertDialog.dismiss();
                    finish();
                }
            });
        }
    }

    /**
     * Reveals the in-page finish view and counts seconds down once per second. It finishes the
     * activity when the count passes zero, while the finish button ends it at once.
     */
    private void showJumpView() {
        // A later paid answer finds the finish view shown and its countdown already running.
        if (iFinishView.getVisibility() == View.VISIBLE) {
            return;
        }
        iFinishView.setVisibility(View.VISIBLE);

        Handler countdownHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);

                iCountHint.setText(seconds + "s后页面自动跳转");
                // counter
                seconds--;
                if (seconds < 0) {
                    // Both are cancelled before finish so no further tick reaches finish again.
                    if (iTimer != null) {
                        iTimer.cancel();
                    }
                    if (iTimerTask != null) {
                        iTimerTask.cancel();
                    }
                    finish();
                }
            }
        };

        // The timer and its task are created only when absent, and the fields keep them so the
        // last tick and the finish button can cancel this countdown.
        if (iTimer == null) {
            iTimer = new Timer();
        }
        if (iTimerTask == null) {
            iTimerTask = new TimerTask() {
                @Override
                public void run() {
                    countdownHandler.sendEmptyMessage(1);
                }
            };
        }
        iTimer.schedule(iTimerTask, 0l, 1000);

        // Cancels the countdown first so a pending tick cannot call finish a second time.
        iFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iTimerTask != null) {
                    iTimerTask.cancel();
                }
                if (iTimer != null) {
                    iTimer.cancel();
                }
                finish();
            }
        });
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_insurance_pay;
    }

    /**
     * Lets pollingCheck report back to the polling handler, which closes the dialog only when
     * isFinish is true.
     */
    interface PollingCheckCallBack {
        void onResult(boolean isFinish);
    }

    /**
     * Seconds left before the QR dialog stops polling. Each tick lowers it by 2, and the dialog's
     * dismiss listener resets it to 60.
     */
    long period = 60;
}
