/*
 * Looks up the login screen's views by id into the activity's fields and clears them on unbind.
 * The one-argument constructor searches from the window's decor view, so the activity's content
 * view must already be set.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class AppStartActivity_ViewBinding implements Unbinder {
  private AppStartActivity target;

  @UiThread
  public AppStartActivity_ViewBinding(AppStartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppStartActivity_ViewBinding(AppStartActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", Button.class);
    target.tvIdStatus = Utils.findRequiredViewAsType(source, R.id.tv_id_status, "field 'tvIdStatus'", TextView.class);
    target.tvPwdStatus = Utils.findRequiredViewAsType(source, R.id.tv_pwd_status, "field 'tvPwdStatus'", TextView.class);
    target.ivPwdShow = Utils.findRequiredViewAsType(source, R.id.iv_pwd_show, "field 'ivPwdShow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppStartActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUser = null;
    target.etPwd = null;
    target.btLogin = null;
    target.tvIdStatus = null;
    target.tvPwdStatus = null;
    target.ivPwdShow = null;
  }
}
