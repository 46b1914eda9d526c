/*
 * Binds nine RepairPhoneActivity fields by id from its window, including the customer EditText,
 * the report button and the image and text views. unbind nulls exactly those fields and the
 * target, and can run only once. Nothing here attaches a listener, so there is nothing else to
 * detach.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class RepairPhoneActivity_ViewBinding implements Unbinder {
  private RepairPhoneActivity target;

  @UiThread
  public RepairPhoneActivity_ViewBinding(RepairPhoneActivity target) {
    // Searching from the decor view covers the whole window; call this only after the layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairPhoneActivity_ViewBinding(RepairPhoneActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched view type throws at once, with the quoted field description in
    // the message.
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etInstallCustomer = Utils.findRequiredViewAsType(source, R.id.et_install_customer, "field 'etInstallCustomer'", EditText.class);
    target.reportBtn = Utils.findRequiredViewAsType(source, R.id.reportBtn, "field 'reportBtn'", Button.class);
    target.activityInstallAddress = Utils.findRequiredViewAsType(source, R.id.activity_install_address, "field 'activityInstallAddress'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairPhoneActivity target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments mirror the constructor one for one; keep the two lists in step when adding
    // or removing a field.
    target.ivLeft2 = null;
    target.ivRight = null;
    target.ivRight2 = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.etInstallCustomer = null;
    target.reportBtn = null;
    target.activityInstallAddress = null;
    target.tvRight = null;
  }
}
