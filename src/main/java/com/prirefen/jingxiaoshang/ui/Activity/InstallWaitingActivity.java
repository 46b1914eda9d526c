/*
 * Shows the details of one setup record, identified by the "id" extra, which is fetched from the
 * server after a two-second delay behind a loading dialog. getSetupView sends the stored token and
 * the id, and Net.flatResponse unwraps the ApiResult into a SetupView. The subscriber then fills
 * the text views, maps the status code to a label, and shows or hides the refusal and setup-method
 * rows. The request's subscription is added to the inherited subscriptions collection, and the
 * pending delayed load is dropped in onDestroy. Tapping one of the three phone fields passes its
 * shown text to phoneCall.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.BEAN.SetupView;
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

public class InstallWaitingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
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
    @BindView(R.id.setup_time)
    TextView setupTime;
    @BindView(R.id.tv_setup_method)
    TextView tvSetupMethod;
    @BindView(R.id.tv_storage_address)
    TextView tvStorageAddress;
    @BindView(R.id.tv_storekeeper)
    TextView tvStorekeeper;
    @BindView(R.id.tv_storekeeper_mobile)
    TextView tvStorekeeperMobile;
    @BindView(R.id.tv_setup_count)
    TextView tvSetupCount;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.activity_install_waiting)
    LinearLayout activityInstallWaiting;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_install_setup_method)
    LinearLayout llInstallSetupMethod;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @BindView(R.id.ll_refuse_reason)
    LinearLayout llRefuseReason;
    @BindView(R.id.tv_refuse_explain)
    TextView tvRefuseExplain;
    @BindView(R.id.tv_only_sign)
    TextView tvOnlySign;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_code)
    TextView tv_code;

    /**
     * Record id read from the intent in initData and sent with the load request.
     */
    String id;
    /** The delayed first load, dropped when the screen is destroyed. */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // A null token removes every callback and message on this Handler, cancelling the
            // delayed load so loadData does not run after the screen is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_install_waiting;
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.install_waiting_title);
        ivLeft.setImageResource(R.mipmap.icon_back);
        id = getIntent().getStringExtra("id");
        showLoading(getResources().getString(R.string.getting));
        // The Handler binds to the looper of the thread running initData; the runOnUiThread wrap
        // makes sure loadData, which ends up touching views, starts on the main thread.
        handler = new Handler();
        // The 2000 ms delay keeps the loading dialog up for at least two seconds before the
        // request is sent.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InstallWaitingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });
            }
        }, 2000);
    }

    private void loadData() {
        // The request runs on the io scheduler and its result is delivered on the main thread; any
        // error, including one produced by flatResponse, goes to the second Action1.
        subscriptions.add(Net.getApi(this).getSetupView(APP.getSpUtil().getToken(), id)
                .flatMap(new Func1<ApiResult<SetupView>, Observable<SetupView>>() {
                    @Override
                    public Observable<SetupView> call(ApiResult<SetupView> setupViewApiResult) {
                        return Net.flatResponse(setupViewApiResult);
                    }
                })
                .debounce(3000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetupView>() {
                    @Override
                    public void call(SetupView view) {
                        // observeOn puts this callback on the main thread, so the views can be set
                        // directly.
                        tvModel.setText(view.getModel());
                        tvColor.setText(view.getColor());
                        tvSalesman.setText(view.getSalesman());
                        tvSalesmanMobile.setText(view.getSalesman_mobile());
                        tvName.setText(view.getName());
                        tvMobile.setText(view.getMobile());
                        tvAddress.setText(view.getAddress());
                        setupTime.setText(view.getSetup_time());
                        tvSetupMethod.setText(view.getSetup_method());
                        tvStorageAddress.setText(view.getStorage_address());
                        tvStorekeeper.setText(view.getStorekeeper());
                        tvStorekeeperMobile.setText(view.getStorekeeper_mobile());
                        tvSetupCount.setText(view.getSetup_count());
                        tvRemark.setText(view.getRemark());
                        tv_code.setText(view.getCode());
                        tvProductName.setText(view.getDescription());
                        // An empty sign leaves the layout's own text in place; only a non-empty
                        // sign replaces it.
                        if (!view.getSign().isEmpty()) {
                            tvOnlySign.setText(view.getSign());
                        }

                        // Status codes "0" to "3" each pick a string resource; any other code
                        // leaves the status text as it was.
                        switch (view.getStatus()) {
                            case "1":
                                tvStatus.setText(R.string.install_status1);
                                break;
                            case "0":
                                tvStatus.setText(R.string.install_status0);
                                break;
                            case "2":
                                tvStatus.setText(R.string.install_status2);
                                break;
                            case "3":
                                tvStatus.setText(R.string.install_status3);
                                break;
                        }
                        // Only status "0" shows the refusal row with its reason and explanation;
                        // every other status, including unknown codes, hides it.
                        if (view.getStatus().equals("0")) {
                            llRefuseReason.setVisibility(View.VISIBLE);
                            tvRefuseReason.setText(view.getRefuse_reason());
                            tvRefuseExplain.setText(view.getRefuse_explain());
                        } else {
                            llRefuseReason.setVisibility(View.GONE);
                        }

                        // One of the two method labels shows the setup-method row and the other
                        // hides it; a null or unlisted method leaves the row's visibility
                        // untouched.
                        if (view.getSetup_method() != null) {
                            switch (view.getSetup_method()) {
                                case "取货安装":
                                    llInstallSetupMethod.setVisibility(View.VISIBLE);
                                    break;
                                case "直接安装":
                                    llInstallSetupMethod.setVisibility(View.GONE);
                                    break;
                            }
                        }
                        // Closes the dialog opened in initData; the error path below closes it
                        // too, so it never stays up after a reply.
                        dismissLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        // errorShow is inherited; the loading dialog is dismissed after it in
                        // either case.
                        errorShow(t);
                        dismissLoading();
                    }
                }));
    }

    @Override
    protected void bindEvent() {
        ivLeft.setOnClickListener(this);
        // The three phone fields are made clickable so their numbers can be dialed.
        tvSalesmanMobile.setOnClickListener(this);
        tvMobile.setOnClickListener(this);
        tvStorekeeperMobile.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_mobile:
                // Each case dials the text currently on screen, so what gets called is whatever
                // the last load put there.
                phoneCall(tvMobile.getText().toString());
                break;
            case R.id.tv_salesman_mobile:
                phoneCall(tvSalesmanMobile.getText().toString());
                break;
            case R.id.tv_storekeeper_mobile:
                phoneCall(tvStorekeeperMobile.getText().toString());
                break;
        }
    }
}
