/*
 * Edits a store phone number passed in under the "installStorePhone" extra and hands the accepted
 * value back to the caller under the same key with the Constant.INSTALL_STORE_PHONE_RESULT result
 * code. The back arrow closes the screen without setting any result. The report button validates
 * the input first and keeps the screen open with an error toast when the check fails.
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

public class InstallStorePhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.et_install_store_phone)
    EditText etInstallStorePhone;
    @BindView(R.id.activity_install_address)
    LinearLayout activityInstallAddress;
    @BindView(R.id.reportBtn)
    Button reportBtn;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_install_store_phone;
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.install_store_phone_title);
        ivLeft.setImageResource(R.mipmap.icon_back);
        etInstallStorePhone.setText(getIntent().getStringExtra("installStorePhone"));
        // Puts the cursor after the prefilled text so typing continues at the end; the length is
        // taken from the same extra that was just shown.
        etInstallStorePhone.setSelection(getIntent().getStringExtra("installStorePhone").length());
    }

    @Override
    protected void bindEvent() {
        ivLeft.setOnClickListener(this);
        reportBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.reportBtn:
                // Entries shorter than seven characters are rejected before isPhoneNum runs; for
                // example "123456" gets the error toast at once, while an eleven-character entry
                // goes on to the isPhoneNum check.
                if (etInstallStorePhone.getText().toString().length() < 7) {
                    toastInfo(getResources().getString(R.string.error_phone));
                } else {
                    if (isPhoneNum(etInstallStorePhone.getText().toString())) {
                        Intent intent = new Intent();
                        intent.putExtra("installStorePhone", etInstallStorePhone.getText().toString());
                        // The caller reads the number back from the "installStorePhone" extra;
                        // success is marked by this custom result code rather than RESULT_OK.
                        setResult(Constant.INSTALL_STORE_PHONE_RESULT, intent);
                        finish();
                    } else {
                        toastInfo(getResources().getString(R.string.error_phone));
                    }
                }
                break;
        }
    }
}
