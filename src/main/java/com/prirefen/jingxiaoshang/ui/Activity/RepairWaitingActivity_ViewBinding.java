/*
 * Binds 36 RepairWaitingActivity fields by id from its window, mostly TextViews plus image views
 * and several LinearLayouts, and unbind nulls the same 36 fields. Several field names do not match
 * their ids, so when changing the layout, search by the id in the lookup rather than by the field
 * name. No listeners are set, so unbinding only clears references, once.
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

public class RepairWaitingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws.
   */
  private RepairWaitingActivity target;

  @UiThread
  public RepairWaitingActivity_ViewBinding(RepairWaitingActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairWaitingActivity_ViewBinding(RepairWaitingActivity target, View source) {
    // Stored before any lookup so unbind clears the same activity's fields.
    this.target = target;

    // Each lookup is required, so every id below must exist in the layout with the stated type, or
    // construction throws, quoting the field description.
    target.textView_lieanr = Utils.findRequiredViewAsType(source, R.id.linear_textview, "field 'textView_lieanr'", TextView.class);
    target.textView_linear_text1 = Utils.findRequiredViewAsType(source, R.id.liner_text1, "field 'textView_linear_text1'", TextView.class);
    // linearLayout is bound from text_yanqibeizhu and must be a LinearLayout, while tvYwbz uses
    // the separate id tv_yanqibeizhu.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.text_yanqibeizhu, "field 'linearLayout'", LinearLayout.class);
    target.tvArmatureSituation = Utils.findRequiredViewAsType(source, R.id.tv_armature_situation, "field 'tvArmatureSituation'", TextView.class);
    target.tvRefuseExplain = Utils.findRequiredViewAsType(source, R.id.tv_refuse_explain, "field 'tvRefuseExplain'", TextView.class);
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    target.tvYwbz = Utils.findRequiredViewAsType(source, R.id.tv_yanqibeizhu, "field 'tvYwbz'", TextView.class);
    target.llRefuseReason = Utils.findRequiredViewAsType(source, R.id.ll_refuse_reason, "field 'llRefuseReason'", LinearLayout.class);
    target.tvRepairAbstract = Utils.findRequiredViewAsType(source, R.id.tv_repair_abstract, "field 'tvRepairAbstract'", TextView.class);
    target.repairCount = Utils.findRequiredViewAsType(source, R.id.repair_count, "field 'repairCount'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvOnlySign = Utils.findRequiredViewAsType(source, R.id.tv_only_sign, "field 'tvOnlySign'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    // textView_company and textView_no take the tv_track_company and tv_track_no ids.
    target.textView_company = Utils.findRequiredViewAsType(source, R.id.tv_track_company, "field 'textView_company'", TextView.class);
    target.textView_no = Utils.findRequiredViewAsType(source, R.id.tv_track_no, "field 'textView_no'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.repairTime = Utils.findRequiredViewAsType(source, R.id.repair_time, "field 'repairTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvRepairExplain = Utils.findRequiredViewAsType(source, R.id.tv_repair_explain, "field 'tvRepairExplain'", TextView.class);
    target.activityInstallWaiting = Utils.findRequiredViewAsType(source, R.id.activity_install_waiting, "field 'activityInstallWaiting'", LinearLayout.class);
    target.tvGuaranteeSituation = Utils.findRequiredViewAsType(source, R.id.tv_guarantee_situation, "field 'tvGuaranteeSituation'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvSalesman = Utils.findRequiredViewAsType(source, R.id.tv_salesman, "field 'tvSalesman'", TextView.class);
    target.tvSalesmanMobile = Utils.findRequiredViewAsType(source, R.id.tv_salesman_mobile, "field 'tvSalesmanMobile'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // linear__no and linear__company keep their double underscore in both field and id.
    target.linear__no = Utils.findRequiredViewAsType(source, R.id.linear__no, "field 'linear__no'", LinearLayout.class);
    target.linear__company = Utils.findRequiredViewAsType(source, R.id.linear__company, "field 'linear__company'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairWaitingActivity target = this.target;
    // Rejects a repeated unbind instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind fails the check above.
    this.target = null;

    // All 36 fields set in the constructor are nulled here; any field added there needs a matching
    // line here.
    target.textView_lieanr = null;
    target.textView_linear_text1 = null;
    target.linearLayout = null;
    target.tvArmatureSituation = null;
    target.tvRefuseExplain = null;
    target.tvRefuseReason = null;
    target.tvYwbz = null;
    target.llRefuseReason = null;
    target.tvRepairAbstract = null;
    target.repairCount = null;
    target.tvRemark = null;
    target.tvOnlySign = null;
    target.tvProductName = null;
    target.textView_company = null;
    target.textView_no = null;
    target.tvProductNum = null;
    target.ivLeft2 = null;
    target.ivRight = null;
    target.ivRight2 = null;
    target.ivLeft = null;
    target.tvStatus = null;
    target.repairTime = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvRepairExplain = null;
    target.activityInstallWaiting = null;
    target.tvGuaranteeSituation = null;
    target.tvModel = null;
    target.tvColor = null;
    target.tvSalesman = null;
    target.tvSalesmanMobile = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.linear__no = null;
    target.linear__company = null;
  }
}
