/*
 * Binds a service record to a device serial number through the bindInsurance call. initData reads
 * the service description, service id, "iid", duration and an optional serial from the intent and
 * draws a service card. Tapping the serial field opens BarCodeScanActivity, and its "sn" reply
 * replaces the serial and redraws the card. The bind button shows a loading dialog and, 1.5
 * seconds later, sends the token, sid, serial and iid. A status of 1 toasts the message and closes
 * the screen after another 1.5 seconds. Any other status, and any error, is written to the debug
 * text, which is then shaken.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.Network.MsgResult;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;
import com.prirefen.jingxiaoshang.util.Utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

//延保卡绑定
public class InsuranceBindActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.debug)
    TextView debug;

    @BindView(R.id.service_card)
    LinearLayout mServiceCard;
    @BindView(R.id.service_pn)
    TextView iPN;
    @BindView(R.id.service_limit)
    TextView iLimit;
    @BindView(R.id.service_validity)
    TextView iValidity;
    @BindView(R.id.bind)
    Button iBind;

    /**
     * Service id from the "sid" extra, sent as the second argument of bindInsurance.
     */
    String mSid;
    /**
     * Value of the "iid" extra, sent as the last argument of bindInsurance.
     */
    String mIOID;
    String iMaintenance = "";
    /**
     * Stays at -1 when the "year" extra is absent, and is passed to getValidityStr as is.
     */
    int iMaintenanceYear = -1;
    /**
     * Serial shown on the card and sent on bind; it starts from the "sn" extra and is replaced by
     * each successful scan.
     */
    String sNCode;

    @Override
    protected int bindLayout() {
        return R.layout.activity_insurance_bind;
    }

    @Override
    protected void initData() {
        tvTitle.setText("绑定服务");
        ivLeft.setImageResource(R.mipmap.icon_back);
        Intent intent = getIntent();
        if(intent != null ) {
            iMaintenance = intent.getStringExtra("detail");
            mSid = intent.getStringExtra("sid");
            mIOID = intent.getStringExtra("iid");
            iMaintenanceYear = intent.getIntExtra("year",-1);
            sNCode = intent.getStringExtra("sn");
            // Runs even when no serial was passed, so the card is shown with an empty serial field
            // until a scan fills it.
            createServiceCard();
        }
    }

    @Override
    protected void bindEvent() {
        ivLeft.setOnClickListener(this);
        iBind.setOnClickListener(this);
        iPN.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // Request code 0 is not checked on return; onActivityResult accepts any RESULT_OK
            // reply that carries an "sn" extra.
            case R.id.service_pn:
                // The scanner keeps one code for this screen and answers it under "sn".
                startActivityForResult(new Intent(this, BarCodeScanActivity.class).putExtra("name", "InsuranceBindActivity"), 0);
                break;
            case R.id.bind:
                showLoading("绑定中...");
                // Posting the call 1.5 seconds later lets the loading dialog appear before the
                // request starts.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InsuranceBindActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bind(mSid,sNCode,mIOID);
                            }
                        });
                    }
                }, 1500);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and replies without "sn" leave the current serial and card as they were.
        if (resultCode == RESULT_OK && data != null && data.getStringExtra("sn") != null) {
            sNCode = data.getStringExtra("sn");
            createServiceCard();
        }
    }

    //绑定延保
    private void bind(String sid,String SNCode,String IID){
        Log.d("延保-传递参数","参数 mSid："+sid+" sNCode："+SNCode+" mIID "+IID);

        // msgResponse turns the MsgResult into an Observable; an error it emits reaches the
        // Throwable handler below, which shows the message in the debug text.
        Net.getApi(this).bindInsurance(APP.getSpUtil().getToken(),sid,SNCode,IID)
                .flatMap(new Func1<MsgResult<String>, Observable<MsgResult<String>>>() {
                    @Override
                    public Observable<MsgResult<String>> call(MsgResult<String> result) {
                        return Net.msgResponse(result);
                    }
                })
                .debounce(8000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MsgResult<String>>() {
                    @Override
                    public void call(MsgResult<String> result) {
                        dismissLoading();
                        int iStatus = result.getStatus();
                        dismissLoading();
                        // Status 1 counts as success; any other status is treated as a refusal,
                        // and its message is shown in the debug text instead of a toast.
                        if(iStatus == 1) {
                            toastInfo(result.getMsg());
                            // The 1.5 second delay gives the toast time to be seen before the
                            // screen closes.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1500);
                        }
                        else{
                            debug.setText(result.getMsg());
                            shakeAnimation(debug);
                        }
                        Log.d("绑定结果", JSON.toJSONString(result));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoading();
                        // String.valueOf turns a null message into "null", because Log.d rejects a
                        // null message.
                        Log.d("绑定结果", String.valueOf(throwable.getMessage()));
                        debug.setText(throwable.getMessage());
                        shakeAnimation(debug);
                    }
                });
    }

    /**
     * Builds the validity text as today's date, a hyphen, then the date Utils.getIncreasesDate
     * returns for iDuration; both date formats come from Utils.
     */
    private String getValidityStr(int iDuration){
        String cCurrentDate = Utils.getCurrentDate();
        String cIncreaseDate = Utils.getIncreasesDate(iDuration);
        return (cCurrentDate + "-" + cIncreaseDate);
    }

    /**
     * Redraws all card fields from the current state, so calling it after a scan updates the
     * serial and recomputes the validity from today's date.
     */
    private void createServiceCard(){
        iPN.setText(sNCode);
        iLimit.setText(iMaintenance);
        iValidity.setText(getValidityStr(iMaintenanceYear));
        mServiceCard.setVisibility(View.VISIBLE);
    }

    /**
     * The translation's end offset is 10 px, and CycleInterpolator(3f) swings that offset between
     * -1 and +1 three times within 500 ms, so the view shakes sideways by up to 10 px each way.
     */
    private void shakeAnimation(View view) {
        Animation shake = new TranslateAnimation(0,10,0,0);
        shake.setInterpolator(new CycleInterpolator(3f));
        shake.setDuration(500);
        view.startAnimation(shake);
    }

}
