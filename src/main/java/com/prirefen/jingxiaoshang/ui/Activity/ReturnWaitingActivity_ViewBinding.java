/*
 * Connects each view field of ReturnWaitingActivity to the view with the matching id, and later
 * clears them all. A constructor looks up every view once and writes it straight into the
 * activity's fields. unbind is the matching one-time teardown, and between the two the activity
 * reads the fields freely. The target reference is the only state, and it also shows whether the
 * bindings are still live.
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

public class ReturnWaitingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. The constructor sets it and unbind nulls it, and unbind
   * uses that null value to refuse a second teardown.
   */
  private ReturnWaitingActivity target;

  /**
   * Searches the whole window through its decor view, so it only finds the views once the activity
   * has set its content view. Called earlier, the first required lookup fails.
   */
  @UiThread
  public ReturnWaitingActivity_ViewBinding(ReturnWaitingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires the id to exist under source with the stated widget type. Otherwise
   * findRequiredViewAsType throws, and the quoted field text in its message names the field that
   * failed, so a layout missing any one of these ids stops the whole binding.
   */
  @UiThread
  public ReturnWaitingActivity_ViewBinding(ReturnWaitingActivity target, View source) {
    this.target = target;

    // The first ids are the title bar controls, the same ids the settings screen binding below
    // uses.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.returnTime = Utils.findRequiredViewAsType(source, R.id.return_time, "field 'returnTime'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.activityInstallWaiting = Utils.findRequiredViewAsType(source, R.id.activity_install_waiting, "field 'activityInstallWaiting'", LinearLayout.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvSalesman = Utils.findRequiredViewAsType(source, R.id.tv_salesman, "field 'tvSalesman'", TextView.class);
    target.tvSalesmanMobile = Utils.findRequiredViewAsType(source, R.id.tv_salesman_mobile, "field 'tvSalesmanMobile'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The refuse reason row is bound as its LinearLayout container as well as its two text views,
    // so the activity holds the whole row besides its texts.
    target.llRefuseReason = Utils.findRequiredViewAsType(source, R.id.ll_refuse_reason, "field 'llRefuseReason'", LinearLayout.class);
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    target.tvRefuseExplain = Utils.findRequiredViewAsType(source, R.id.tv_refuse_explain, "field 'tvRefuseExplain'", TextView.class);
    target.tvReturnMethod = Utils.findRequiredViewAsType(source, R.id.tv_return_method, "field 'tvReturnMethod'", TextView.class);
    target.tvReturnAddress = Utils.findRequiredViewAsType(source, R.id.tv_return_address, "field 'tvReturnAddress'", TextView.class);
    target.tvReturnName = Utils.findRequiredViewAsType(source, R.id.tv_return_name, "field 'tvReturnName'", TextView.class);
    target.tvReturnMobile = Utils.findRequiredViewAsType(source, R.id.tv_return_mobile, "field 'tvReturnMobile'", TextView.class);
    target.tvReturnCount = Utils.findRequiredViewAsType(source, R.id.tv_return_count, "field 'tvReturnCount'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // Store return and logistics return each bind a container next to their text fields, the same
    // pattern as the refuse reason row.
    target.llReturnStore = Utils.findRequiredViewAsType(source, R.id.ll_return_store, "field 'llReturnStore'", LinearLayout.class);
    target.tvReturnLogisticsAddress = Utils.findRequiredViewAsType(source, R.id.tv_return_logistics_address, "field 'tvReturnLogisticsAddress'", TextView.class);
    target.tvReturnLogisticsName = Utils.findRequiredViewAsType(source, R.id.tv_return_logistics_name, "field 'tvReturnLogisticsName'", TextView.class);
    target.llReturnLogistics = Utils.findRequiredViewAsType(source, R.id.ll_return_logistics, "field 'llReturnLogistics'", LinearLayout.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    target.tvOnlySign = Utils.findRequiredViewAsType(source, R.id.tv_only_sign, "field 'tvOnlySign'", TextView.class);
    target.tvReturnReason = Utils.findRequiredViewAsType(source, R.id.tv_return_reason, "field 'tvReturnReason'", TextView.class);
  }

  /**
   * Releases the activity's view references; each binding object can do this only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReturnWaitingActivity target = this.target;
    // A second call finds target already null and throws, so a double unbind is flagged instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this object holds no reference to the activity after the call
    // returns.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added there must be added here
    // too, or its view stays referenced after teardown.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivLeft2 = null;
    target.tvRight = null;
    target.ivRight2 = null;
    target.returnTime = null;
    target.ivRight = null;
    target.activityInstallWaiting = null;
    target.tvModel = null;
    target.tvColor = null;
    target.tvSalesman = null;
    target.tvSalesmanMobile = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.tvStatus = null;
    target.llRefuseReason = null;
    target.tvRefuseReason = null;
    target.tvRefuseExplain = null;
    target.tvReturnMethod = null;
    target.tvReturnAddress = null;
    target.tvReturnName = null;
    target.tvReturnMobile = null;
    target.tvReturnCount = null;
    target.tvRemark = null;
    target.llReturnStore = null;
    target.tvReturnLogisticsAddress = null;
    target.tvReturnLogisticsName = null;
    target.llReturnLogistics = null;
    target.tvProductName = null;
    target.tvProductNum = null;
    target.tvOnlySign = null;
    target.tvReturnReason = null;
  }
}
