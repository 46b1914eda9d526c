/*
 * Binds InstallWaitingActivity's twenty-nine view fields to views found by id under a source view,
 * then nulls the same fields on unbind. These are the title-bar views and a set of TextViews for
 * model, colour, salesman, customer, address, setup time and method, storage, storekeeper, count,
 * remark, status, refusal details, only-sign, product name and code, plus three LinearLayout
 * containers. The single-argument constructor searches the window's decor view. Each binding
 * instance can be unbound once, after which it no longer references the activity.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class InstallWaitingActivity_ViewBinding implements Unbinder {
  private InstallWaitingActivity target;

  @UiThread
  public InstallWaitingActivity_ViewBinding(InstallWaitingActivity target) {
    // The decor view is searched, so the content view must be set first or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallWaitingActivity_ViewBinding(InstallWaitingActivity target, View source) {
    this.target = target;

    // Lookups run top to bottom; the first id that is missing or cannot be cast throws with the
    // quoted field name, and the fields after it stay unset.
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // From here to the refusal fields, every detail value is typed as TextView, so any TextView
    // subclass in the layout passes the cast.
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvSalesman = Utils.findRequiredViewAsType(source, R.id.tv_salesman, "field 'tvSalesman'", TextView.class);
    target.tvSalesmanMobile = Utils.findRequiredViewAsType(source, R.id.tv_salesman_mobile, "field 'tvSalesmanMobile'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The field is setupTime while the id is setup_time; the field names and ids need not match.
    target.setupTime = Utils.findRequiredViewAsType(source, R.id.setup_time, "field 'setupTime'", TextView.class);
    target.tvSetupMethod = Utils.findRequiredViewAsType(source, R.id.tv_setup_method, "field 'tvSetupMethod'", TextView.class);
    target.tvStorageAddress = Utils.findRequiredViewAsType(source, R.id.tv_storage_address, "field 'tvStorageAddress'", TextView.class);
    target.tvStorekeeper = Utils.findRequiredViewAsType(source, R.id.tv_storekeeper, "field 'tvStorekeeper'", TextView.class);
    target.tvStorekeeperMobile = Utils.findRequiredViewAsType(source, R.id.tv_storekeeper_mobile, "field 'tvStorekeeperMobile'", TextView.class);
    target.tvSetupCount = Utils.findRequiredViewAsType(source, R.id.tv_setup_count, "field 'tvSetupCount'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // Root container of the screen, bound as LinearLayout.
    target.activityInstallWaiting = Utils.findRequiredViewAsType(source, R.id.activity_install_waiting, "field 'activityInstallWaiting'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // A LinearLayout container for the setup-method row, bound separately from its tvSetupMethod
    // text.
    target.llInstallSetupMethod = Utils.findRequiredViewAsType(source, R.id.ll_install_setup_method, "field 'llInstallSetupMethod'", LinearLayout.class);
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    // A LinearLayout container for the refusal row, bound separately from its tvRefuseReason text.
    target.llRefuseReason = Utils.findRequiredViewAsType(source, R.id.ll_refuse_reason, "field 'llRefuseReason'", LinearLayout.class);
    target.tvRefuseExplain = Utils.findRequiredViewAsType(source, R.id.tv_refuse_explain, "field 'tvRefuseExplain'", TextView.class);
    target.tvOnlySign = Utils.findRequiredViewAsType(source, R.id.tv_only_sign, "field 'tvOnlySign'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    // The last lookup; if any earlier lookup throws, this field is never assigned.
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallWaitingActivity target = this.target;
    // Throws if unbind was already called, because target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding stops keeping the activity alive.
    this.target = null;

    target.ivLeft2 = null;
    target.ivRight2 = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvModel = null;
    target.tvColor = null;
    target.tvSalesman = null;
    target.tvSalesmanMobile = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.setupTime = null;
    target.tvSetupMethod = null;
    target.tvStorageAddress = null;
    target.tvStorekeeper = null;
    target.tvStorekeeperMobile = null;
    target.tvSetupCount = null;
    target.tvRemark = null;
    target.activityInstallWaiting = null;
    target.tvStatus = null;
    target.llInstallSetupMethod = null;
    target.tvRefuseReason = null;
    target.llRefuseReason = null;
    target.tvRefuseExplain = null;
    target.tvOnlySign = null;
    target.tvProductName = null;
    target.tv_code = null;
  }
}
