/*
 * Asks whether an installation is a return or exchange and hands the choice back to the caller. A
 * choice passed in the launching intent preselects a radio button. Each change of selection is
 * written into a result intent, which the report button returns with INSTALL_IS_RETURN_RESULT.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.prirefen.jingxiaoshang.Constant;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;

public class IsReturnActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.reportBtn)
    Button iReportBtn;
    @BindView(R.id.rg)
    RadioGroup isReturnGroup;


    String mReturnTxt;
    Boolean isReturn;
    /**
     * Null until onCheckedChanged first runs; the report button checks it to decide whether to
     * return a result.
     */
    Intent iResIntent;

    @Override
    protected void initData() {
        tvTitle.setText("是否为退换货");
        ivLeft.setImageResource(R.mipmap.icon_back);
        Intent intent = getIntent();
        if (intent != null) {
            isReturn = intent.getBooleanExtra("isReturn", false);
            // The text extra only decides whether an earlier choice exists. When it does, child 0
            // of the group is checked for true and child 1 for false.
            mReturnTxt = intent.getStringExtra("isReturnText");
            //初始化值
            if (!TextUtils.isEmpty(mReturnTxt)) {
                ((RadioButton) isReturnGroup.getChildAt(isReturn ? 0 : 1)).setChecked(true);
            }
        }
    }

    @Override
    protected void bindEvent() {
        ivLeft.setOnClickListener(this);
        iReportBtn.setOnClickListener(this);
        isReturnGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_is_return;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.reportBtn:
                // With no selection change, a screen opened without earlier text asks for a
                // choice, while one opened with text closes without setting a result.
                if (iResIntent == null) {
                    if (TextUtils.isEmpty(mReturnTxt)) {
                        Toast.makeText(this, "请选择是否为退换货！", Toast.LENGTH_LONG).show();
                    } else {
                        finish();
                    }
                } else {
                    setResult(Constant.INSTALL_IS_RETURN_RESULT, iResIntent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Log.d("点击事件", "手动点击");

        // Created on the first selection and reused after that, so only the latest isReturn value
        // is kept. Any other id leaves the extra as it was.
        if (iResIntent == null) {
            iResIntent = new Intent();
        }
        switch (checkedId) {
            case R.id.radio_true:
                iResIntent.putExtra("isReturn", true);
                break;
            case R.id.radio_false:
                iResIntent.putExtra("isReturn", false);
                break;
        }
    }
}
