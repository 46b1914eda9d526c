/*
 * Connects Install1Activity's view fields to the views in its layout and detaches them again, in
 * the ButterKnife Unbinder pattern. The one-argument constructor uses the window's decor view as
 * the search root and hands off to the two-argument constructor, which finds each view by resource
 * ID and assigns it to the matching activity field. unbind() may succeed only once per instance:
 * it drops the stored activity and nulls every field the constructor set.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.widget.JDLinearLayout;

public class Install1Activity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); unbind() treats a null value as proof that it
   * has already run.
   */
  private Install1Activity target;

  /**
   * Searches the whole window, so it can only succeed after the activity's layout has been
   * inflated into that window; otherwise the required lookups below find nothing and throw.
   */
  public Install1Activity_ViewBinding(Install1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. Utils.findRequiredViewAsType throws IllegalStateException when the
   * ID is missing under source or the view found is not of the given class. The quoted text only
   * names the field in that error message. If a lookup throws partway, the fields assigned before
   * it stay set and the rest stay untouched.
   */
  public Install1Activity_ViewBinding(Install1Activity target, View source) {
    this.target = target;

    // The report button and the six title-bar widgets are bound under the same IDs and types as in
    // InstallActivity's binding.
    target.reportBtn = Utils.findRequiredViewAsType(source, R.id.reportBtn, "field 'reportBtn'", Button.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.activityInstall = Utils.findRequiredViewAsType(source, R.id.activity_install, "field 'activityInstall'", LinearLayout.class);
    target.jdlInstallType = Utils.findRequiredViewAsType(source, R.id.jdl_install_type, "field 'jdlInstallType'", JDLinearLayout.class);
    target.jdlInstallBarCode = Utils.findRequiredViewAsType(source, R.id.jdl_install_bar_code, "field 'jdlInstallBarCode'", JDLinearLayout.class);
    // Unlike most jdl-prefixed rows, this one and the maintenance row below are bound as
    // RelativeLayout. The activity's field type and the view in the layout must both be compatible
    // with that class, or the cast check throws.
    target.jdlInstallAddress = Utils.findRequiredViewAsType(source, R.id.jdl_install_address, "field 'jdlInstallAddress'", RelativeLayout.class);
    target.tvInstallAddress = Utils.findRequiredViewAsType(source, R.id.tv_install_address, "field 'tvInstallAddress'", TextView.class);
    target.jdlInstallMaintenance = Utils.findRequiredViewAsType(source, R.id.jdl_install_maintenance, "field 'jdlInstallMaintenance'", RelativeLayout.class);
    target.tvInstallMaintenance = Utils.findRequiredViewAsType(source, R.id.tv_install_maintenance, "field 'tvInstallMaintenance'", TextView.class);
    target.jdlInstallCustomer = Utils.findRequiredViewAsType(source, R.id.jdl_install_customer, "field 'jdlInstallCustomer'", JDLinearLayout.class);
    target.jdlInstallCustomerPhone = Utils.findRequiredViewAsType(source, R.id.jdl_install_customer_phone, "field 'jdlInstallCustomerPhone'", JDLinearLayout.class);
    target.jdlInstallIsReturn = Utils.findRequiredViewAsType(source, R.id.jdl_install_is_return, "field 'jdlInstallIsReturn'", JDLinearLayout.class);
    // The field name is shorter than its ID (old_bar_code), so search for the ID when tracing this
    // row in the layout.
    target.jdlInstallOldBar = Utils.findRequiredViewAsType(source, R.id.jdl_install_old_bar_code, "field 'jdlInstallOldBar'", JDLinearLayout.class);
    target.jdlStoreAddress = Utils.findRequiredViewAsType(source, R.id.jdl_store_address, "field 'jdlStoreAddress'", JDLinearLayout.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.jdlStoreContact = Utils.findRequiredViewAsType(source, R.id.jdl_store_contact, "field 'jdlStoreContact'", JDLinearLayout.class);
    target.jdlStorePhone = Utils.findRequiredViewAsType(source, R.id.jdl_store_phone, "field 'jdlStorePhone'", JDLinearLayout.class);
    target.jdlInstallCount = Utils.findRequiredViewAsType(source, R.id.jdl_install_count, "field 'jdlInstallCount'", JDLinearLayout.class);
    target.jdlRemark = Utils.findRequiredViewAsType(source, R.id.jdl_remark, "field 'jdlRemark'", JDLinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llInstallStatusResult = Utils.findRequiredViewAsType(source, R.id.ll_install_status_result, "field 'llInstallStatusResult'", LinearLayout.class);
    // Here sellerTV is expected to be a plain TextView while phoneTV is an EditText.
    // InstallActivity's binding expects an EditText for sellerTV, so changing one layout does not
    // carry over to the other.
    target.sellerTV = Utils.findRequiredViewAsType(source, R.id.sellerTV, "field 'sellerTV'", TextView.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.phoneTV, "field 'phoneTV'", EditText.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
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
    // The list view and the four image views from here on appear only in this binding and have no
    // counterpart in InstallActivity's binding.
    target.lv_display = Utils.findRequiredViewAsType(source, R.id.lv_display, "field 'lv_display'", RecyclerView.class);
    target.iv_cxqzp = Utils.findRequiredViewAsType(source, R.id.iv_cxqzp, "field 'iv_cxqzp'", ImageView.class);
    target.iv_zhhztzp = Utils.findRequiredViewAsType(source, R.id.iv_zhhztzp, "field 'iv_zhhztzp'", ImageView.class);
    target.iv_bxkzp = Utils.findRequiredViewAsType(source, R.id.iv_bxkzp, "field 'iv_bxkzp'", ImageView.class);
    target.iv_qt_one = Utils.findRequiredViewAsType(source, R.id.iv_qt_one, "field 'iv_qt_one'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the reference to a local so the fields can still be reached after this.target is
    // cleared. A second call finds null and throws instead of running again.
    Install1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer refers to the activity even though the field resets
    // follow.
    this.target = null;

    // Clears exactly the fields assigned in the constructor, in the same order. A binding added
    // there must also be nulled here, or the activity keeps a reference to a view from the
    // discarded window.
    target.reportBtn = null;
    target.ivLeft = null;
    target.ivLeft2 = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight2 = null;
    target.ivRight = null;
    target.activityInstall = null;
    target.jdlInstallType = null;
    target.jdlInstallBarCode = null;
    target.jdlInstallAddress = null;
    target.tvInstallAddress = null;
    target.jdlInstallMaintenance = null;
    target.tvInstallMaintenance = null;
    target.jdlInstallCustomer = null;
    target.jdlInstallCustomerPhone = null;
    target.jdlInstallIsReturn = null;
    target.jdlInstallOldBar = null;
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
    target.tvModel = null;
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
    target.lv_display = null;
    target.iv_cxqzp = null;
    target.iv_zhhztzp = null;
    target.iv_bxkzp = null;
    target.iv_qt_one = null;
  }
}
