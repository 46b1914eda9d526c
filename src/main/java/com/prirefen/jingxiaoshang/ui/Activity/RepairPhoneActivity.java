/*
 * Lets the user edit a repair customer's phone number and returns it to the calling screen. The
 * number comes in the repairPhone extra and is shown with the cursor at its end. On confirmation
 * it is checked first for length and then by isPhoneNum. Only if both checks pass is it sent back
 * under the same key with Constant.REPAIR_PHONE_RESULT; a failed check shows the error_phone toast
 * and keeps the screen open.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirefen.jingxiaoshang.Constant;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;

public class RepairPhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_install_customer)
    EditText etInstallCustomer;
    @BindView(R.id.reportBtn)
    Button reportBtn;
    @BindView(R.id.activity_install_address)
    LinearLayout activityInstallAddress;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected void initData() {
        tvTitle.setText(R.string.repair_customer_phone_title);
        ivLeft.setImageResource(R.mipmap.icon_back);
        etInstallCustomer.setText(getIntent().getStringExtra("repairPhone"));
        // The caller must put a repairPhone extra here; an 11-digit number puts the cursor at
        // position 11.
        etInstallCustomer.setSelection(getIntent().getStringExtra("repairPhone").length());
    }

    @Override
    protected void bindEvent() {
        ivLeft.setOnClickListener(this);
        reportBtn.setOnClickListener(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_repair_phone;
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
            case R.id.reportBtn:

                // 可能是固定电话，也可能是手机号
                if (etInstallCustomer.getText().toString().length() < 7) {
                    toastInfo(getResources().getString(R.string.error_phone));
                    // Returning here skips setResult and finish, so the user can correct the
                    // number.
                    return;
                }
                // Strings under seven characters, such as "12345", are rejected above before
                // isPhoneNum is called. Longer ones must still pass isPhoneNum, and either failure
                // shows the same toast.
                if (!isPhoneNum(etInstallCustomer.getText().toString())) {
                    toastInfo(getResources().getString(R.string.error_phone));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("repairPhone", etInstallCustomer.getText().toString());
                setResult(Constant.REPAIR_PHONE_RESULT, intent);
                this.finish();
                break;
        }
    }
}
