/*
 * Runs the login screen, which blocks login until the user accepts a terms dialog; that acceptance
 * is saved in the "agency" preferences under "isRead". initData loads those preferences and opens
 * the acceptance dialog on a first run, and bindEvent wires the login button and the password
 * visibility toggle. A login click checks acceptance again, validates both fields, sends the
 * request through Net, saves the token and credentials with APP.getSpUtil() and moves to
 * MainActivity. The acceptance dialog can open a second, nearly full-screen dialog showing a
 * bundled HTML page, and two flags stop either dialog from stacking on itself.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.Network.MsgResult;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AppStartActivity extends BaseActivity {

    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.bt_login)
    Button btLogin;

    @BindView(R.id.tv_id_status)
    TextView tvIdStatus;
    @BindView(R.id.tv_pwd_status)
    TextView tvPwdStatus;
    @BindView(R.id.iv_pwd_show)
    ImageView ivPwdShow;
    ViewGroup contentFrameLayout;
    /**
     * True while the password shows as plain text; it starts false to match the masked field.
     */
    boolean pwdIsShow = false;
    /**
     * Guards against sending a second login request while one is running; it is set before the
     * request and cleared in both the success and error callbacks.
     */
    boolean isClick = false;

    private SharedPreferences iPreferences;
    private SharedPreferences.Editor iEditor;

    /**
     * True while a terms dialog is visible; the dialog's dismiss listener clears it.
     */
    private boolean isDialogShowing = false;
    /**
     * Same guard for the HTML page dialog.
     */
    private boolean isProfileShowing = false;

    /**
     * Bundled asset page that the web dialog loads.
     */
    private final String PROFILE_URL = "file:///android_asset/profiles.html";

    @Override
    protected int bindLayout() {
        return R.layout.activity_app_start;
    }

    @Override
    protected void initData() {
        iPreferences = getSharedPreferences("agency", MODE_PRIVATE);
        // The default of false makes a fresh install, or one that never confirmed, show the dialog
        // at once.
        if (!iPreferences.getBoolean("isRead", false)) {
            showProfileDialog(this);
        }
        contentFrameLayout = (ViewGroup) this.findViewById(Window.ID_ANDROID_CONTENT);
    }

    @Override
    protected void bindEvent() {
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance is checked again on each tap because Cancel closes the dialog without
                // saving, so "isRead" can still be false here.
                if (!iPreferences.getBoolean("isRead", false)) {
                    showProfileDialog(AppStartActivity.this);
                } else {
                    // The user field is checked first, so an empty password only shows its error
                    // once a user id is entered.
                    if (etUser.getText().toString().isEmpty()) {
                        tvIdStatus.setVisibility(View.VISIBLE);
                    } else if (etPwd.getText().toString().isEmpty()) {
                        tvPwdStatus.setVisibility(View.VISIBLE);
                    } else {
                        // Taps made while a request is pending are ignored rather than queued.
                        if (isClick) return;
                        isClick = true;
                        showLoading("登陆中");
                        // subscribeOn(io) runs the request off the main thread, and
                        // observeOn(mainThread) delivers both callbacks on the UI thread, so they
                        // can touch views, toasts and navigation.
                        subscriptions.add(Net.getApi(AppStartActivity.this)
                                .login(etUser.getText().toString(), etPwd.getText().toString())
                                .flatMap(new Func1<MsgResult<String>, Observable<MsgResult<String>>>() {
                                    @Override
                                    public Observable<MsgResult<String>> call(MsgResult<String> stringMsgResult) {
                                        return Net.msgResponse(stringMsgResult);
                                    }
                                })
                                .debounce(3000, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<MsgResult<String>>() {
                                    @Override
                                    public void call(MsgResult<String> msgResult) {
                                        // The flag is cleared first so a retry works even if a
                                        // later step fails.
                                        isClick = false;
                                        toastInfo(msgResult.getMsg());
                                        // The token, the remember flag and the id and password
                                        // read from the fields when the response arrives are all
                                        // saved before leaving the screen.
                                        APP.getSpUtil().setToken(msgResult.getToken());
                                        APP.getSpUtil().rememberPwd(true);
                                        APP.getSpUtil().setLoginId(etUser.getText().toString());
                                        APP.getSpUtil().setLoginPwd(etPwd.getText().toString());
                                        dismissLoading();
                                        openActivity(MainActivity.class);
                                        // finish removes this screen, so Back from MainActivity
                                        // does not return to login.
                                        finish();
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // The flag is cleared so the user can try again after an
                                        // error.
                                        isClick = false;
                                        errorShow(throwable);
                                        dismissLoading();
                                    }
                                }));
                    }
                }
            }
        });
        ivPwdShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle does nothing while the field is empty, so the icon and the flag stay
                // as they were.
                if (!etPwd.getText().toString().isEmpty()) {
                    if (pwdIsShow) {
                        etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        // Moves the cursor back to the end of the text after the display mode
                        // changes.
                        etPwd.setSelection(etPwd.getText().length());
                        pwdIsShow = false;
                        ivPwdShow.setImageResource(R.mipmap.icon_pwd_show);
                    } else {
                        etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        etPwd.setSelection(etPwd.getText().length());
                        pwdIsShow = true;
                        ivPwdShow.setImageResource(R.mipmap.icon_pwd_hide);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views by id.
        ButterKnife.bind(this);

    }

    private void showProfileDialog(Activity context) {
        // The dialog cannot be cancelled, so only its own buttons close it.
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(false);
        // If a terms dialog is already open, this one is built but never shown, which stops two
        // copies appearing from the start check and a login tap.
        if (!isDialogShowing) {
            alertDialog.show();
            isDialogShowing = true;
        }
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isDialogShowing = false;
            }
        });
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.common_profile_bg);
            window.setContentView(R.layout.dialog_profile);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            int width = d.widthPixels;
            int height = d.heightPixels;
            // Size is a share of the screen: on 1080x1920 the dialog is 972 wide and 1382 high
            // (1920 x 0.72 = 1382.4, cut to 1382).
            layoutParams.width = (int) (width * 0.90);
            layoutParams.height = (int) (height * 0.72);
            window.setAttributes(layoutParams);
            final Button iConfirm = (Button) window.findViewById(R.id.confirm);
            Button iCancel = (Button) window.findViewById(R.id.cancel);
            TextView iSecret1 = (TextView) window.findViewById(R.id.secret);
            TextView iProfile = (TextView) window.findViewById(R.id.profile);
            TextView iSecret2 = (TextView) window.findViewById(R.id.secret2);
            // Each dialog gets a fresh editor, so checkbox changes are only staged; nothing is
            // written to preferences until Confirm calls apply.
            iEditor = iPreferences.edit();
            CheckBox iAgree = (CheckBox) window.findViewById(R.id.agree);
            iAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Confirm is enabled only while the box is checked, and the staged "isRead"
                    // value follows the box.
                    if (isChecked) {
                        iConfirm.setEnabled(true);
                        iEditor.putBoolean("isRead", true);
                    } else {
                        iConfirm.setEnabled(false);
                        iEditor.putBoolean("isRead", false);
                    }
                }
            });
            iConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("选择项目","可点击");
                    // apply saves the staged "isRead" value in the background; the login handler
                    // then reads it through iPreferences.
                    iEditor.apply();
                    alertDialog.dismiss();
                }
            });
            iCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes the dialog without apply, so the staged value is never saved.
                    alertDialog.dismiss();
                }
            });
            iSecret1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All three links open the same page.
                    showWebDialog(AppStartActivity.this);
                }
            });
            iProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWebDialog(AppStartActivity.this);
                }
            });
            iSecret2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWebDialog(AppStartActivity.this);
                }
            });
        }
    }

    private void showWebDialog(Activity context) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(false);
        // Same show-once guard as the terms dialog, keyed on its own flag.
        if (!isProfileShowing) {
            alertDialog.show();
            isProfileShowing = true;
        }
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isProfileShowing = false;
            }
        });
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.common_profile_bg);
            window.setContentView(R.layout.dialog_profile_details);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            int width = d.widthPixels;
            int height = d.heightPixels;
            // Full screen width and 98% of the height, pinned to the top: on 1080x1920 that is
            // 1080 by 1881.
            layoutParams.width = width;
            layoutParams.height = (int) (height * 0.98);
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.TOP);

            final WebView iProfileView = (WebView) window.findViewById(R.id.profile_web);
            iProfileView.loadUrl(PROFILE_URL);
            View iClose = window.findViewById(R.id.close);
            iClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The WebView is destroyed before the dialog closes so it releases its
                    // resources; only this close button does that, since the dialog cannot be
                    // cancelled.
                    iProfileView.destroy();
                    alertDialog.dismiss();
                }
            });
        }
    }
}
