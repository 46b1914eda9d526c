/*
 * Lets the user edit a repair customer's name and hands it back to the screen that started it. The
 * name arrives in the repairName extra and fills the text field with the cursor at its end. On
 * confirmation the name goes back in a new Intent under the same key, with result code
 * Constant.REPAIR_NAME_RESULT. The back icon closes the screen without setting a result.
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

public class RepairNameActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.reportBtn)
    Button reportBtn;
    @BindView(R.id.et_install_customer)
    EditText etInstallCustomer;
    @BindView(R.id.activity_install_address)
    LinearLayout activityInstallAddress;

    @Override
    protected void initData() {
        tvTitle.setText(R.string.repair_customer_title);
        ivLeft.setImageResource(R.mipmap.icon_back);
        etInstallCustomer.setText(getIntent().getStringExtra("repairName"));
        // The caller must supply a repairName extra, because its length places the cursor after
        // the prefilled text; for example, "Anna" puts the cursor at position 4.
        etInstallCustomer.setSelection(getIntent().getStringExtra("repairName").length());
    }

    @Override
    protected void bindEvent() {
        ivLeft.setOnClickListener(this);
        reportBtn.setOnClickListener(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_repair_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate returns, and the annotated fields above stay
        // null until then.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
            case R.id.reportBtn:
                Intent  intent=new Intent();
                // The text is returned as typed, with no check, so an empty field is sent back as
                // an empty string.
                intent.putExtra("repairName",etInstallCustomer.getText().toString());
                setResult(Constant.REPAIR_NAME_RESULT,intent);
                this.finish();
                break;
        }
    }
}
