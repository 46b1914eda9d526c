/*
 * Binds the view fields of ReturnedActivity to views in its layout and releases them again. A
 * constructor looks up each field's view by id under a root view and casts it to the declared
 * type, failing at once if any required view is missing or of another type. unbind clears the
 * stored target and then sets every field it bound back to null, so the activity stops holding
 * those views. It can run only once per binding object; a second call throws.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.widget.JDLinearLayout;

/**
 * Unbinder for one ReturnedActivity; target holds the activity from construction until unbind.
 */
public class ReturnedActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null as the marker that the bindings were already cleared.
   */
  private ReturnedActivity target;

  /**
   * Uses the window's decor view as the search root, so every id looked up must be inside that
   * window's view tree.
   */
  public ReturnedActivity_ViewBinding(ReturnedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call finds the view by id under source and casts it, throwing with
   * the quoted field text if the view is absent or the cast fails; the order of lookups has no
   * effect on the result.
   */
  public ReturnedActivity_ViewBinding(ReturnedActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // reportBtn is bound as a Button, so the layout view with this id must be a Button or
    // subclass.
    target.reportBtn = Utils.findRequiredViewAsType(source, R.id.reportBtn, "field 'reportBtn'", Button.class);
    target.activityInstall = Utils.findRequiredViewAsType(source, R.id.activity_install, "field 'activityInstall'", LinearLayout.class);
    target.colorXL = Utils.findRequiredViewAsType(source, R.id.colorXL, "field 'colorXL'", ImageView.class);
    target.sellerEtIV = Utils.findRequiredViewAsType(source, R.id.sellerEtIV, "field 'sellerEtIV'", ImageView.class);
    target.sellerTV = Utils.findRequiredViewAsType(source, R.id.sellerTV, "field 'sellerTV'", TextView.class);
    target.phoneEtIV = Utils.findRequiredViewAsType(source, R.id.phoneEtIV, "field 'phoneEtIV'", ImageView.class);
    // phoneTV is looked up as an EditText, so a plain TextView with this id would fail the cast.
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.phoneTV, "field 'phoneTV'", EditText.class);
    // The jdl fields are typed as the app's JDLinearLayout widget, so their layout views must be
    // that widget.
    target.jdlName = Utils.findRequiredViewAsType(source, R.id.jdl_name, "field 'jdlName'", JDLinearLayout.class);
    target.jdlPhone = Utils.findRequiredViewAsType(source, R.id.jdl_phone, "field 'jdlPhone'", JDLinearLayout.class);
    target.jdlAddress = Utils.findRequiredViewAsType(source, R.id.jdl_address, "field 'jdlAddress'", JDLinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.jdlReturnTime = Utils.findRequiredViewAsType(source, R.id.jdl_return_time, "field 'jdlReturnTime'", JDLinearLayout.class);
    target.jdlReturnMethod = Utils.findRequiredViewAsType(source, R.id.jdl_return_method, "field 'jdlReturnMethod'", JDLinearLayout.class);
    target.jdlReturnAddress = Utils.findRequiredViewAsType(source, R.id.jdl_return_address, "field 'jdlReturnAddress'", JDLinearLayout.class);
    target.tvReturnAddress = Utils.findRequiredViewAsType(source, R.id.tv_return_address, "field 'tvReturnAddress'", TextView.class);
    target.jdlReturnName = Utils.findRequiredViewAsType(source, R.id.jdl_return_name, "field 'jdlReturnName'", JDLinearLayout.class);
    target.jdlReturnMobile = Utils.findRequiredViewAsType(source, R.id.jdl_return_mobile, "field 'jdlReturnMobile'", JDLinearLayout.class);
    target.jdlReturnCount = Utils.findRequiredViewAsType(source, R.id.jdl_return_count, "field 'jdlReturnCount'", JDLinearLayout.class);
    target.jdlRemark = Utils.findRequiredViewAsType(source, R.id.jdl_remark, "field 'jdlRemark'", JDLinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // tvModle is bound to the tv_model id; the field name and the id differ and must both be kept
    // as they are.
    target.tvModle = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModle'", TextView.class);
    target.llChooseModel = Utils.findRequiredViewAsType(source, R.id.ll_choose_model, "field 'llChooseModel'", LinearLayout.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.llChooseColor = Utils.findRequiredViewAsType(source, R.id.ll_choose_color, "field 'llChooseColor'", LinearLayout.class);
    target.llReturnStore = Utils.findRequiredViewAsType(source, R.id.ll_return_store, "field 'llReturnStore'", LinearLayout.class);
    target.jdlReturnLogisticsAddress = Utils.findRequiredViewAsType(source, R.id.jdl_return_logistics_address, "field 'jdlReturnLogisticsAddress'", JDLinearLayout.class);
    target.tvReturnLogisticsAddress = Utils.findRequiredViewAsType(source, R.id.tv_return_logistics_address, "field 'tvReturnLogisticsAddress'", TextView.class);
    target.jdlReturnLogisticsName = Utils.findRequiredViewAsType(source, R.id.jdl_return_logistics_name, "field 'jdlReturnLogisticsName'", JDLinearLayout.class);
    target.jdlReturnLogisticsMobile = Utils.findRequiredViewAsType(source, R.id.jdl_return_logistics_mobile, "field 'jdlReturnLogisticsMobile'", JDLinearLayout.class);
    target.llReturnLogistics = Utils.findRequiredViewAsType(source, R.id.ll_return_logistics, "field 'llReturnLogistics'", LinearLayout.class);
    target.jdlProductName = Utils.findRequiredViewAsType(source, R.id.jdl_product_name, "field 'jdlProductName'", JDLinearLayout.class);
    target.jdlProductNum = Utils.findRequiredViewAsType(source, R.id.jdl_product_num, "field 'jdlProductNum'", JDLinearLayout.class);
    target.jdlOnlySign = Utils.findRequiredViewAsType(source, R.id.jdl_only_sign, "field 'jdlOnlySign'", JDLinearLayout.class);
    target.jdlReturnReason = Utils.findRequiredViewAsType(source, R.id.jdl_return_reason, "field 'jdlReturnReason'", JDLinearLayout.class);
    // etModel and etColor are EditText fields bound alongside tvModle and tvColor, with their own
    // separate ids.
    target.etModel = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'etModel'", EditText.class);
    target.etColor = Utils.findRequiredViewAsType(source, R.id.et_color, "field 'etColor'", EditText.class);
  }

  /**
   * Releases the views; a binding can be released only once.
   */
  @Override
  public void unbind() {
    ReturnedActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target before the fields, so the activity is no longer referenced from
    // this object even if a later step fails.
    this.target = null;

    // Sets each field that the constructor bound back to null, so the activity holds no views
    // after unbinding; any use of them afterwards sees null.
    target.tvTitle = null;
    target.ivLeft = null;
    target.ivLeft2 = null;
    target.tvRight = null;
    target.ivRight2 = null;
    target.ivRight = null;
    target.reportBtn = null;
    target.activityInstall = null;
    target.colorXL = null;
    target.sellerEtIV = null;
    target.sellerTV = null;
    target.phoneEtIV = null;
    target.phoneTV = null;
    target.jdlName = null;
    target.jdlPhone = null;
    target.jdlAddress = null;
    target.tvAddress = null;
    target.jdlReturnTime = null;
    target.jdlReturnMethod = null;
    target.jdlReturnAddress = null;
    target.tvReturnAddress = null;
    target.jdlReturnName = null;
    target.jdlReturnMobile = null;
    target.jdlReturnCount = null;
    target.jdlRemark = null;
    target.tvRemark = null;
    target.tvModle = null;
    target.llChooseModel = null;
    target.tvColor = null;
    target.llChooseColor = null;
    target.llReturnStore = null;
    target.jdlReturnLogisticsAddress = null;
    target.tvReturnLogisticsAddress = null;
    target.jdlReturnLogisticsName = null;
    target.jdlReturnLogisticsMobile = null;
    target.llReturnLogistics = null;
    target.jdlProductName = null;
    target.jdlProductNum = null;
    target.jdlOnlySign = null;
    target.jdlReturnReason = null;
    target.etModel = null;
    target.etColor = null;
  }
}
