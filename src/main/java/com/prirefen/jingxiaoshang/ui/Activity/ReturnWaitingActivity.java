/*
 * Shows the detail of one return record and lets the user dial the phone numbers in it. initData
 * reads the record id from the launching Intent, shows a loading indicator and, after a 2000 ms
 * delay, calls loadData. loadData requests the record with the stored token, unwraps the ApiResult
 * and writes each field into the bound views on the main thread. Both the success and the error
 * path close the loading indicator. bindEvent wires the back icon and three phone text views to
 * onClick, which dials whatever text loadData put in the tapped view.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.BEAN.ReturnView;
import com.prirefen.jingxiaoshang.Network.ApiResult;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Screen for a return in the waiting state; its view fields are filled by ButterKnife from the
 * layout given by bindLayout.
 */
public class ReturnWaitingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.return_time)
    TextView returnTime;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.activity_install_waiting)
    LinearLayout activityInstallWaiting;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_salesman)
    TextView tvSalesman;
    @BindView(R.id.tv_salesman_mobile)
    TextView tvSalesmanMobile;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    /**
     * Refusal block, shown only when the loaded status is "0" and hidden for every other status.
     */
    @BindView(R.id.ll_refuse_reason)
    LinearLayout llRefuseReason;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @BindView(R.id.tv_refuse_explain)
    TextView tvRefuseExplain;
    @BindView(R.id.tv_return_method)
    TextView tvReturnMethod;
    @BindView(R.id.tv_return_address)
    TextView tvReturnAddress;
    @BindView(R.id.tv_return_name)
    TextView tvReturnName;
    @BindView(R.id.tv_return_mobile)
    TextView tvReturnMobile;
    @BindView(R.id.tv_return_count)
    TextView tvReturnCount;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    /**
     * Store-return block, made visible only when the record carries a return method; otherwise it
     * keeps the visibility set in the layout.
     */
    @BindView(R.id.ll_return_store)
    LinearLayout llReturnStore;
    @BindView(R.id.tv_return_logistics_address)
    TextView tvReturnLogisticsAddress;
    @BindView(R.id.tv_return_logistics_name)
    TextView tvReturnLogisticsName;
    /**
     * Logistics block, hidden whenever the store block is shown; none of its text views are filled
     * by loadData.
     */
    @BindView(R.id.ll_return_logistics)
    LinearLayout llReturnLogistics;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_num)
    TextView tvProductNum;
    @BindView(R.id.tv_only_sign)
    TextView tvOnlySign;
    @BindView(R.id.tv_return_reason)
    TextView tvReturnReason;
    /**
     * Record key taken from the Intent extra "id" and sent with the request; it is null if the
     * extra is absent.
     */
    String id;

    @Override
    protected void initData() {
        tvTitle.setText(R.string.return_waiting_title);
        ivLeft.setImageResource(R.mipmap.icon_back);
        id = getIntent().getStringExtra("id");
        showLoading(getResources().getString(R.string.getting));
        // Delays the first request by 2000 ms while the loading indicator stays up; the Handler
        // posts to the Looper of the thread that runs initData.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Hands loadData to the UI thread; if the Handler already runs there, the Runnable
                // runs at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });
            }
        }, 2000);

    }

    private void loadData() {
        // Fetches the record for this token and id; flatResponse turns the ApiResult into a plain
        // ReturnView stream, debounce holds each item until 3000 ms pass with no newer one, the
        // request runs on the io scheduler and results arrive on the main thread so the view
        // setters are legal.
        Net.getApi(this).getReturnView(APP.getSpUtil().getToken(), id)
                .flatMap(new Func1<ApiResult<ReturnView>, Observable<ReturnView>>() {
                    @Override
                    public Observable<ReturnView> call(ApiResult<ReturnView> returnViewApiResult) {
                        return Net.flatResponse(returnViewApiResult);
                    }
                })
                .debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ReturnView>() {
                    // Copies each ReturnView field into its view and closes the loading indicator
                    // as the last step.
                    @Override
                    public void call(ReturnView returnView) {
                        tvModel.setText(returnView.getModel());
                        tvColor.setText(returnView.getColor());
                        tvSalesman.setText(returnView.getSalesman());
                        tvSalesmanMobile.setText(returnView.getSalesman_mobile());
                        tvName.setText(returnView.getName());
                        tvMobile.setText(returnView.getMobile());
                        tvAddress.setText(returnView.getAddress());
                        returnTime.setText(returnView.getReturn_time());
                        tvReturnMethod.setText(returnView.getReturn_method());
                        tvProductName.setText(returnView.getDescription());
                        // Sign and code are written only when non-empty, so an empty value leaves
                        // the view's layout text in place.
                        if (!returnView.getSign().isEmpty()) {//唯一码
                            tvOnlySign.setText(returnView.getSign());
                        }
                        if (!returnView.getCode().isEmpty()) {//产品编号
                            tvProductNum.setText(returnView.getCode());
                        }
                        tvReturnReason.setText(returnView.getReturn_reason());
                        // A non-null return method switches to the store block and fills its
                        // address, name and mobile; with a null method those three views are left
                        // untouched.
                        if (returnView.getReturn_method() != null) {
                            Log.i("sdadasd", "call: "+returnView.getReturn_method());
                            llReturnLogistics.setVisibility(View.GONE);
                            llReturnStore.setVisibility(View.VISIBLE);
                            //到店
                            tvReturnAddress.setText(returnView.getReturn_address());
                            tvReturnName.setText(returnView.getReturn_name());
                            tvReturnMobile.setText(returnView.getReturn_mobile());
                        }
                        tvReturnCount.setText(returnView.getReturn_count());
                        tvRemark.setText(returnView.getRemark());

                        // Maps status "0" to "3" to the four install_status strings; any other
                        // value leaves tvStatus unchanged.
                        switch (returnView.getStatus()) {//状态
                            case "0":
                                tvStatus.setText(R.string.install_status0);
                                break;
                            case "1":
                                tvStatus.setText(R.string.install_status1);
                                break;
                            case "2":
                                tvStatus.setText(R.string.install_status2);
                                break;
                            case "3":
                                tvStatus.setText(R.string.install_status3);
                                break;
                        }

                        // Status "0" shows the refusal reason and explanation, e.g. "0" makes
                        // llRefuseReason visible, while "2" hides it.
                        if (returnView.getStatus().equals("0")) {
                            llRefuseReason.setVisibility(View.VISIBLE);
                            tvRefuseReason.setText(returnView.getRefuse_reason());
                            tvRefuseExplain.setText(returnView.getRefuse_explain());
                        } else {
                            llRefuseReason.setVisibility(View.GONE);
                        }
                        dismissLoading();
                    }
                }, new Action1<Throwable>() {
                    // On any failure in the request or unwrapping, shows the error and still
                    // closes the loading indicator.
                    @Override
                    public void call(Throwable throwable) {
                        errorShow(throwable);
                        dismissLoading();
                    }
                });
    }

    /**
     * The back icon and the three phone views all share this activity as their click listener.
     */
    @Override
    protected void bindEvent() {
        ivLeft.setOnClickListener(this);
        tvSalesmanMobile.setOnClickListener(this);
        tvMobile.setOnClickListener(this);
        tvReturnMobile.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the current content view; code that touches those fields
        // needs this binding done first.
        ButterKnife.bind(this);
    }

    /**
     * Layout resource handed to the base class for this screen.
     */
    @Override
    protected int bindLayout() {
        return R.layout.activity_return_waiting;
    }

    /**
     * Dispatches by view id: back closes the screen, and each phone view dials its own displayed
     * text, which stays empty or the layout default until loadData fills it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_salesman_mobile:
                phoneCall(tvSalesmanMobile.getText().toString());
                break;
            case R.id.tv_mobile:

                phoneCall(tvMobile.getText().toString());
                break;
            case R.id.tv_return_mobile:
                phoneCall(tvReturnMobile.getText().toString());
                break;
        }
    }
}
