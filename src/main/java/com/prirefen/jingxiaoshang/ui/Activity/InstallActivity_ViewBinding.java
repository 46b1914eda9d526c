/*
 * Connects InstallActivity's view fields to the views in its layout and releases them, using the
 * ButterKnife Unbinder pattern. The single-argument constructor uses the window's decor view as
 * the root and passes it to the two-argument constructor. That constructor looks up each view by
 * resource ID, checks its class, and stores it in the activity field. unbind() works once: it
 * forgets the activity and nulls each field that was assigned.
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

public class InstallActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value here makes any later unbind()
   * call throw.
   */
  private InstallActivity target;

  /**
   * Looks only inside the activity's own window, so the content layout must already be inflated.
   * Otherwise the first required lookup throws.
   */
  public InstallActivity_ViewBinding(InstallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each call throws IllegalStateException if the ID is absent under source or the view is not an
   * instance of the expected class. The quoted text only labels the field in that message. An
   * exception midway leaves the earlier fields set.
   */
  public InstallActivity_ViewBinding(InstallActivity target, View source) {
    this.target = target;

    target.reportBtn = Utils.findRequiredViewAsType(source, R.id.reportBtn, "field 'reportBtn'", Button.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.activityInstall = Utils.findRequiredViewAsType(source, R.id.activity_install, "field 'activityInstall'", LinearLayout.class);
    target.jdlInstallType = Utils.findRequiredViewAsType(source, R.id.jdl_install_type, "field 'jdlInstallType'", JDLinearLayout.class);
    // In this binding the install-address row must be a JDLinearLayout, whereas Install1Activity's
    // binding expects a RelativeLayout under the same ID.
    target.jdlInstallAddress = Utils.findRequiredViewAsType(source, R.id.jdl_install_address, "field 'jdlInstallAddress'", JDLinearLayout.class);
    target.tvInstallAddress = Utils.findRequiredViewAsType(source, R.id.tv_install_address, "field 'tvInstallAddress'", TextView.class);
    target.jdlInstallCustomer = Utils.findRequiredViewAsType(source, R.id.jdl_install_customer, "field 'jdlInstallCustomer'", JDLinearLayout.class);
    target.jdlInstallCustomerPhone = Utils.findRequiredViewAsType(source, R.id.jdl_install_customer_phone, "field 'jdlInstallCustomerPhone'", JDLinearLayout.class);
    // The date and status rows are bound only here. Install1Activity's binding has barcode,
    // maintenance, return and old-barcode rows in this part of the list instead.
    target.jdlInstallDate = Utils.findRequiredViewAsType(source, R.id.jdl_install_date, "field 'jdlInstallDate'", JDLinearLayout.class);
    target.jdlInstallStatus = Utils.findRequiredViewAsType(source, R.id.jdl_install_status, "field 'jdlInstallStatus'", JDLinearLayout.class);
    target.jdlStoreAddress = Utils.findRequiredViewAsType(source, R.id.jdl_store_address, "field 'jdlStoreAddress'", JDLinearLayout.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.jdlStoreContact = Utils.findRequiredViewAsType(source, R.id.jdl_store_contact, "field 'jdlStoreContact'", JDLinearLayout.class);
    target.jdlStorePhone = Utils.findRequiredViewAsType(source, R.id.jdl_store_phone, "field 'jdlStorePhone'", JDLinearLayout.class);
    target.jdlInstallCount = Utils.findRequiredViewAsType(source, R.id.jdl_install_count, "field 'jdlInstallCount'", JDLinearLayout.class);
    target.jdlRemark = Utils.findRequiredViewAsType(source, R.id.jdl_remark, "field 'jdlRemark'", JDLinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llInstallStatusResult = Utils.findRequiredViewAsType(source, R.id.ll_install_status_result, "field 'llInstallStatusResult'", LinearLayout.class);
    // Both seller and phone fields must be EditText instances here, so the layout has to declare
    // the seller view as an editable field.
    target.sellerTV = Utils.findRequiredViewAsType(source, R.id.sellerTV, "field 'sellerTV'", EditText.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.phoneTV, "field 'phoneTV'", EditText.class);
    // The field is named tvModle but is bound to the tv_model ID. Search by the ID, not the field
    // name, when following this view into the layout.
    target.tvModle = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModle'", TextView.class);
    target.llChooseModel = Utils.findRequiredViewAsType(source, R.id.ll_choose_model, "field 'llChooseModel'", LinearLayout.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.llChooseColor = Utils.findRequiredViewAsType(source, R.id.ll_choose_color, "field 'llChooseColor'", LinearLayout.class);
    target.jdlProductName = Utils.findRequiredViewAsType(source, R.id.jdl_product_name, "field 'jdlProductName'", JDLinearLayout.class);
    target.jdlOnlySign = Utils.findRequiredViewAsType(source, R.id.jdl_only_sign, "field 'jdlOnlySign'", JDLinearLayout.class);
    target.etModel = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'etModel'", EditText.class);
    target.etColor = Utils.findRequiredViewAsType(source, R.id.et_color, "field 'etColor'", EditText.class);
    target.colorXL = Utils.findRequiredViewAsType(source, R.id.colorXL, "field 'colorXL'", ImageView.class);
    target.sellerEtIV = Utils.findRequiredViewAsType(source, R.id.sellerEtIV, "field 'sellerEtIV'", ImageView.class);
    target.phoneEtIV = Utils.findRequiredViewAsType(source, R.id.phoneEtIV, "field 'phoneEtIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the activity into a local before clearing the field, so the nulling below can still
    // reach it. A repeated call finds null and throws IllegalStateException.
    InstallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets the same fields the constructor assigned, in the same order, including tvModle.
    // Bindings added or removed there must be mirrored here.
    target.reportBtn = null;
    target.ivLeft = null;
    target.ivLeft2 = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight2 = null;
    target.ivRight = null;
    target.activityInstall = null;
    target.jdlInstallType = null;
    target.jdlInstallAddress = null;
    target.tvInstallAddress = null;
    target.jdlInstallCustomer = null;
    target.jdlInstallCustomerPhone = null;
    target.jdlInstallDate = null;
    target.jdlInstallStatus = null;
    target.jdlStoreAddress = null;
    target.tvStoreAddress = null;
    target.jdlStoreContact = null;
    target.jdlStorePhone = null;
    target.jdlInstallCount = null;
    target.jdlRemark = null;
    target.tvRemark = null;
    target.llInstallStatusResult = null;
    target.sellerTV = null;
    target.phoneTV = null;
    target.tvModle = null;
    target.llChooseModel = null;
    target.tvColor = null;
    target.llChooseColor = null;
    target.jdlProductName = null;
    target.jdlOnlySign = null;
    target.etModel = null;
    target.etColor = null;
    target.colorXL = null;
    target.sellerEtIV = null;
    target.phoneEtIV = null;
  }
}
