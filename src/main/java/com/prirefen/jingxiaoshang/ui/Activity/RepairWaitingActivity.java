/*
 * Shows the full detail of one repair order, fetched from the server by the id passed in the
 * intent. initData shows a loading indicator and, after a fixed 2000 ms delay, calls loadData.
 * loadData requests the record with the stored token, unwraps the ApiResult, fills the product,
 * customer, tracking, status, refusal and delay-remark views on the main thread, and then hides
 * the indicator. Tapping either phone number dials it. Tapping the tracking number opens
 * WuliuActivity with the tracking company, the number and the log_company value that loadData left
 * behind.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.content.Intent;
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
import com.prirefen.jingxiaoshang.BEAN.RepairView;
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

public class RepairWaitingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.linear_textview)
    TextView textView_lieanr;
    @BindView(R.id.liner_text1)
    TextView textView_linear_text1;
    @BindView(R.id.text_yanqibeizhu)
    LinearLayout linearLayout;
    @BindView(R.id.tv_armature_situation)
    TextView tvArmatureSituation;
    @BindView(R.id.tv_refuse_explain)
    TextView tvRefuseExplain;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @BindView(R.id.tv_yanqibeizhu)
    TextView tvYwbz;
    @BindView(R.id.ll_refuse_reason)
    LinearLayout llRefuseReason;
    @BindView(R.id.tv_repair_abstract)
    TextView tvRepairAbstract;
    @BindView(R.id.repair_count)
    TextView repairCount;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_only_sign)
    TextView tvOnlySign;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    /**
     * Set only by loadData, and only when the record has a tracking number; the tracking-number
     * click reads it later.
     */
    private String log_company;
    @BindView(R.id.tv_track_company)
    TextView textView_company;
    @BindView(R.id.tv_track_no)
    TextView textView_no;
    @BindView(R.id.tv_product_num)
    TextView tvProductNum;
    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.repair_time)
    TextView repairTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_repair_explain)
    TextView tvRepairExplain;
    @BindView(R.id.activity_install_waiting)
    LinearLayout activityInstallWaiting;
    /**
     * Order id taken from the id extra in initData and sent with the token in loadData.
     */
    String id;
    @BindView(R.id.tv_guarantee_situation)
    TextView tvGuaranteeSituation;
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
    @BindView(R.id.linear__no)
    LinearLayout linear__no;
    @BindView(R.id.linear__company)
    LinearLayout linear__company;


    String TAG = "RepairWaitingActivity";


    @Override
    protected void initData() {
        tvTitle.setText(R.string.main_bt2_text);
        ivLeft.setImageResource(R.mipmap.icon_back);
        id = getIntent().getStringExtra("id");
        showLoading(getResources().getString(R.string.getting));
        // The Handler posts to the looper of the thread that runs initData, and runOnUiThread
        // below makes the loadData call happen on the UI thread either way.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });

            }
        }, 2000L);
    }


    /**
     * The request runs on the io scheduler and results arrive on the main thread, so the view
     * updates in subscribe run on the UI thread. debounce(3000 ms) lets a RepairView through only
     * when no newer one follows within 3000 ms, so in a burst only the last one reaches the views.
     */
    private void loadData() {
        Net.getApi(this).getRepairView(APP.getSpUtil().getToken(), id).flatMap(new Func1<ApiResult<RepairView>, Observable<RepairView>>() {
            @Override
            public Observable<RepairView> call(ApiResult<RepairView> apiResult) {
                // Each ApiResult is handed to Net.flatResponse, and the RepairView items of the
                // Observable it returns are what the success handler below receives.
                return Net.flatResponse(apiResult);
            }
        }).debounce(3000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RepairView>() {
            @Override
            public void call(RepairView repairView) {
                // These plain text fields are copied straight from the record with no null or
                // empty check.
                tvModel.setText(repairView.getModel());
                tvColor.setText(repairView.getColor());
                tvSalesman.setText(repairView.getSalesman());
                tvSalesmanMobile.setText(repairView.getSalesman_mobile());
                tvName.setText(repairView.getName());
                tvMobile.setText(repairView.getMobile());
                tvAddress.setText(repairView.getAddress());
                repairTime.setText(repairView.getRepair_time());


                tvGuaranteeSituation.setText(repairView.getGuarantee_situation());
                tvRepairAbstract.setText(repairView.getAbstractX());
                tvRepairExplain.setText(repairView.getRepair_explain());
                tvArmatureSituation.setText(repairView.getArmature_situation());
                tvRemark.setText(repairView.remark);
                tvProductName.setText(repairView.getDescription());



                // A null tracking company hides the company row, the number row and the
                // linear_textview view.
                if (repairView.getTrack_company() == null) {
                    linear__company.setVisibility(View.GONE);
                    linear__no.setVisibility(View.GONE);
                    textView_lieanr.setVisibility(View.GONE);
                } else {
                    linear__company.setVisibility(View.VISIBLE);
                    textView_company.setText(repairView.getTrack_company().toString().trim());
                }

                // A null tracking number also hides both rows, even if the company row was just
                // shown. For example, a set company with a null number ends with both rows hidden,
                // while a null company with a set number ends with only the number row shown.
                if (repairView.getTrack_no() == null) {
                    linear__company.setVisibility(View.GONE);
                    linear__no.setVisibility(View.GONE);
                    textView_lieanr.setVisibility(View.GONE);
                } else {
                    linear__no.setVisibility(View.VISIBLE);
                    textView_no.setText(repairView.getTrack_no().toString().trim());
                    // The number gets the text_onclick color, and it is the view that onClick uses
                    // to open the logistics screen.
                    textView_no.setTextColor(getResources().getColor(R.color.text_onclick));
                    log_company = repairView.getLog_company();
                }

                // Sign and code replace the layout's text only when they are non-empty, so an
                // empty value keeps whatever the layout shows.
                if (!repairView.getSign().isEmpty()) {
                    tvOnlySign.setText(repairView.getSign());
                }
              Log.i(TAG, "call: "+repairView.getCode());
                if (!repairView.getCode().isEmpty()) {
                    tvProductNum.setText(repairView.getCode());
                }

                repairCount.setText(repairView.getRepair_count());
                // Status codes "0" to "3" map to install_status0 through install_status3; any
                // other value leaves tvStatus unchanged.
                switch (repairView.getStatus()) {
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

                // The refusal panel appears only for status "0" and shows refuse_reason and
                // refuse_explain.
                if (repairView.getStatus().equals("0")) {
                    llRefuseReason.setVisibility(View.VISIBLE);
                    tvRefuseReason.setText(repairView.getRefuse_reason());
                    tvRefuseExplain.setText(repairView.getRefuse_explain());
                } else {
                    llRefuseReason.setVisibility(View.GONE);
                }

                // The delay-remark block and its label are shown only when the remark is both
                // non-null and non-empty.
                if (repairView.getDelay_remark() != null && !repairView.getDelay_remark().isEmpty()) {
                    linearLayout.setVisibility(View.VISIBLE);
                    tvYwbz.setText(repairView.getDelay_remark());
                    textView_linear_text1.setVisibility(View.VISIBLE);
                }else {
                    linearLayout.setVisibility(View.GONE);
                    textView_linear_text1.setVisibility(View.GONE);
                }
                // The loading indicator is hidden only after every view has been filled.
                dismissLoading();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure, errorShow reports the error and the loading indicator is still
                // dismissed, so the screen does not stay blocked.
                errorShow(throwable);
                dismissLoading();
            }
        });
    }

    @Override
    protected void bindEvent() {
        // Only the back icon, the two phone numbers and the tracking number respond to taps.
        ivLeft.setOnClickListener(this);
        tvSalesmanMobile.setOnClickListener(this);
        tvMobile.setOnClickListener(this);
        textView_no.setOnClickListener(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_repair_waiting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
            case R.id.tv_mobile:
                // The displayed text is dialed as it is, so before loadData fills it, the number
                // dialed is whatever the layout shows.
                phoneCall(tvMobile.getText().toString());
                break;
            case R.id.tv_salesman_mobile:
                phoneCall(tvSalesmanMobile.getText().toString());
                break;
            case R.id.tv_track_no:
                // The logistics screen opens only when the company, the number and log_company are
                // all non-empty; a record without log_company leaves it null.
                if (textView_company.getText().length() <= 0) {
                    return;
                }
                if (textView_no.getText().length() <= 0) {
                    return;
                }
                if (log_company == null || log_company.length() <= 0) {
                    return;
                }

                Intent intent = new Intent(this, WuliuActivity.class);
                // The TextView contents are passed as CharSequence extras, while log_company is
                // passed as a String.
                intent.putExtra("track_company", textView_company.getText());
                intent.putExtra("track_no", textView_no.getText());
                intent.putExtra("log_company", log_company);
                startActivity(intent);
                break;
        }
    }
}
