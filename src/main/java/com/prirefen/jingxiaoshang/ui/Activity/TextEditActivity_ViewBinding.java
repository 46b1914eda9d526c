/*
 * Binds TextEditActivity's title, back icon, text field and confirm button by id, and releases
 * them once through unbind.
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

public class TextEditActivity_ViewBinding implements Unbinder {
  private TextEditActivity target;

  /**
   * Searches the decor view, so the content view must already be set.
   */
  @UiThread
  public TextEditActivity_ViewBinding(TextEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, naming the field, when its id is absent or belongs to another
   * widget type.
   */
  @UiThread
  public TextEditActivity_ViewBinding(TextEditActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.etInstallCustomer = Utils.findRequiredViewAsType(source, R.id.et_install_customer, "field 'etInstallCustomer'", EditText.class);
    target.reportBtn = Utils.findRequiredViewAsType(source, R.id.reportBtn, "field 'reportBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws; otherwise every field set above is cleared.
    TextEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.etInstallCustomer = null;
    target.reportBtn = null;
  }
}
