/*
 * Binds InstallStorePhoneActivity's nine views, meaning the two rows of title-bar icons, title and
 * right text, the phone input, root layout and report button, to its fields by id, and nulls them
 * on unbind. Lookups search a source view, the decor view by default. A binding can be unbound
 * once; after that it no longer references the activity.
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

public class InstallStorePhoneActivity_ViewBinding implements Unbinder {
  private InstallStorePhoneActivity target;

  @UiThread
  public InstallStorePhoneActivity_ViewBinding(InstallStorePhoneActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallStorePhoneActivity_ViewBinding(InstallStorePhoneActivity target, View source) {
    this.target = target;

    // Fields are filled in this order; the first id that is missing or of the wrong class throws
    // with the quoted field name, and the later fields are not set.
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    // The phone number input must be an EditText or a subclass for the cast to pass.
    target.etInstallStorePhone = Utils.findRequiredViewAsType(source, R.id.et_install_store_phone, "field 'etInstallStorePhone'", EditText.class);
    // The same root id, activity_install_address, is also bound by
    // InstallAddressActivity_ViewBinding.
    target.activityInstallAddress = Utils.findRequiredViewAsType(source, R.id.activity_install_address, "field 'activityInstallAddress'", LinearLayout.class);
    // Typed as Button, so a plain View with this id would fail the cast.
    target.reportBtn = Utils.findRequiredViewAsType(source, R.id.reportBtn, "field 'reportBtn'", Button.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallStorePhoneActivity target = this.target;
    // Guards against a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft2 = null;
    target.ivRight2 = null;
    target.etInstallStorePhone = null;
    target.activityInstallAddress = null;
    target.reportBtn = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
  }
}
