/*
 * Looks up the change-password screen's views by id into the activity's fields and clears them on
 * unbind. The one-argument constructor searches from the window's decor view, so the content view
 * must be set first.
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

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view's type differs.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.et_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'et_old_pwd'", EditText.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", EditText.class);
    target.et_again_pwd = Utils.findRequiredViewAsType(source, R.id.et_again_pwd, "field 'et_again_pwd'", EditText.class);
    target.btExit = Utils.findRequiredViewAsType(source, R.id.bt_exit, "field 'btExit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.et_old_pwd = null;
    target.et_new_pwd = null;
    target.et_again_pwd = null;
    target.btExit = null;
  }
}
