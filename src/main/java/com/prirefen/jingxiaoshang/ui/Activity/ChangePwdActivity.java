/*
 * Lets a logged-in user change the password. A tap on bt_exit reads and trims the three fields,
 * stops at the first failed local check with a toast, then sends the stored token, the old
 * password, the new password and the repeat to resetPassword. The server's msg is always shown,
 * the loading dialog is closed on every path, and the screen closes only when status is 1. The
 * request subscription is added to the activity's subscriptions.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_old_pwd)
    EditText et_old_pwd;
    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;
    @BindView(R.id.et_again_pwd)
    EditText et_again_pwd;
    @BindView(R.id.bt_exit)
    Button btExit;

    private String oldpwd;
    private String newPwd;
    private String againPwd;

    @Override
    protected void initData() {
        tvTitle.setText("修改密码");
        ivLeft.setImageResource(R.mipmap.icon_back);
    }

    @Override
    protected void bindEvent() {
        ivLeft.setOnClickListener(this);
        btExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.bt_exit:
                // Input is trimmed, so leading and trailing spaces never reach the server, and a
                // field of only spaces counts as empty.
                oldpwd = et_old_pwd.getText().toString().trim();
                newPwd = et_new_pwd.getText().toString().trim();
                againPwd = et_again_pwd.getText().toString().trim();
                if (oldpwd.isEmpty()) {
                    toastInfo("请输入您的原始密码");
                    return;
                }
                if (newPwd.isEmpty()) {
                    toastInfo("请输入您的新密码");
                    return;
                }
                if (againPwd.isEmpty()) {
                    toastInfo("请再次输入您的新密码");
                    return;
                }
                // Both new-password fields are compared after trimming, and the repeat is still
                // sent to the server with the new password.
                if (!newPwd.equals(againPwd)) {
                    toastInfo("两次输入的密码不一致");
                    return;
                }


                // The loading dialog shown here is dismissed in the success, parse-error and
                // failure callbacks alike.
                showLoading("提交中...");
                subscriptions.add(Net.getApi(this)
                        .resetPassword(APP.getSpUtil().getToken(), oldpwd, newPwd, againPwd)
                        .map(new Func1<String, String>() {
                            @Override
                            public String call(String s) {
                                return s;
                            }
                        })
                        .debounce(3000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // The message is shown before status is checked, so the user
                                    // sees the server's text on both success and rejection.
                                    toastInfo(jsonObject.getString("msg"));
                                    dismissLoading();
                                    if (jsonObject.getInt("status") == 1) {
                                        ChangePwdActivity.this.finish();
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not valid JSON only closes the loading
                                    // dialog, with no message to the user.
                                    e.printStackTrace();
                                    dismissLoading();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // 请求失败时关闭加载框并提示
                                dismissLoading();
                                toastInfo(throwable.getMessage());
                            }
                        }));


                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields of this screen to the views of its layout.
        ButterKnife.bind(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_change_pwd;
    }
}
