/*
 * Provides one editing screen that subclasses reuse by fixing a key, result code, title and input
 * type in their constructors. initData fills the field from the intent extra under that key. The
 * confirm button checks phone input, then hands the text back under the same key with the fixed
 * code.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;

/**
 * 单项文字编辑（同 RepairNameActivity）：extra key 带入原值，确定后以 code 和同一 key 返回；
 * 电话按 RepairPhoneActivity 检查
 */
abstract class TextEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Input types passed by subclasses; PHONE also turns on the phone check at confirm.
     */
    static final int PHONE = InputType.TYPE_CLASS_PHONE;
    static final int NUMBER = InputType.TYPE_CLASS_NUMBER;
    static final int MULTI_LINE = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.et_install_customer)
    EditText etInstallCustomer;
    @BindView(R.id.reportBtn)
    Button reportBtn;

    private final String key;
    private final int code;
    private final String title;
    private final int inputType;

    /**
     * Android creates activities through a no-argument constructor, so each subclass calls one of
     * these from its own public no-argument constructor.
     */
    TextEditActivity(String key, int code, String title) {
        this(key, code, title, InputType.TYPE_CLASS_TEXT);
    }

    TextEditActivity(String key, int code, String title, int inputType) {
        this.key = key;
        this.code = code;
        this.title = title;
        this.inputType = inputType;
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_repair_name;
    }

    @Override
    protected void initData() {
        tvTitle.setText(title);
        ivLeft.setImageResource(R.mipmap.icon_back);
        etInstallCustomer.setInputType(inputType);
        etInstallCustomer.setHint("请输入" + title);
        // A missing extra leaves the field empty, showing only the hint. A present value is shown
        // with the cursor placed after it.
        String value = getIntent().getStringExtra(key);
        if (value != null) {
            etInstallCustomer.setText(value);
            etInstallCustomer.setSelection(value.length());
        }
    }

    @Override
    protected void bindEvent() {
        ivLeft.setOnClickListener(this);
        reportBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.reportBtn:
                String value = etInstallCustomer.getText().toString();
                // 可能是固定电话，也可能是手机号
                if (inputType == PHONE && (value.length() < 7 || !isPhoneNum(value))) {
                    toastInfo(getResources().getString(R.string.error_phone));
                    return;
                }
                // Non-phone types return whatever was typed, empty text included. For PHONE,
                // "123456" fails on length, while "1234567" and "010-1234567" pass.
                Intent intent = new Intent();
                intent.putExtra(key, value);
                // code goes back as the result code, not inside the intent, so callers tell these
                // screens apart by it.
                setResult(code, intent);
                finish();
                break;
        }
    }
}
