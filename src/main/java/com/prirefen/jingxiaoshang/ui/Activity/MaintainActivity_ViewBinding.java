/*
 * Connects MaintainActivity's view fields to views in its window and releases them again in
 * unbind. The lookups run in the constructor against either the window's decor view or a given
 * root, and assign straight into the activity's non-private fields. Every listed id must therefore
 * be present, with the stated widget class or a subclass. The header ids also bound for
 * MainStoreActivity, such as tv_title and iv_left, are looked up here the same way. unbind can run
 * only once, and it nulls exactly the fields the constructor set.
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
import com.prirefen.jingxiaoshang.widget.JDLinearLayout;

public class MaintainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live, and null once unbind has run.
   */
  private MaintainActivity target;

  @UiThread
  public MaintainActivity_ViewBinding(MaintainActivity target) {
    // Uses the decor view, so a view anywhere in the window can match an id, not only views in the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainActivity_ViewBinding(MaintainActivity target, View source) {
    // With the two-argument form, a caller can pass a narrower root. Any id outside that root then
    // fails its lookup.
    this.target = target;

    // The first missing or mistyped view throws out of the constructor, so the fields after it
    // stay unassigned.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // reportBtn must be a Button, and activity_install must be a LinearLayout.
    target.reportBtn = Utils.findRequiredViewAsType(source, R.id.reportBtn, "field 'reportBtn'", Button.class);
    target.activityInstall = Utils.findRequiredViewAsType(source, R.id.activity_install, "field 'activityInstall'", LinearLayout.class);
    target.colorXL = Utils.findRequiredViewAsType(source, R.id.colorXL, "field 'colorXL'", ImageView.class);
    target.sellerEtIV = Utils.findRequiredViewAsType(source, R.id.sellerEtIV, "field 'sellerEtIV'", ImageView.class);
    target.sellerTV = Utils.findRequiredViewAsType(source, R.id.sellerTV, "field 'sellerTV'", TextView.class);
    target.phoneEtIV = Utils.findRequiredViewAsType(source, R.id.phoneEtIV, "field 'phoneEtIV'", ImageView.class);
    // phoneTV is bound as an EditText. If the layout put a plain TextView at this id, the lookup
    // would throw.
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.phoneTV, "field 'phoneTV'", EditText.class);
    // Each jdl field uses the JDLinearLayout widget class, so the layout must declare these ids
    // with that class or a subclass.
    target.jdlName = Utils.findRequiredViewAsType(source, R.id.jdl_name, "field 'jdlName'", JDLinearLayout.class);
    target.jdlPhone = Utils.findRequiredViewAsType(source, R.id.jdl_phone, "field 'jdlPhone'", JDLinearLayout.class);
    target.jdlAddress = Utils.findRequiredViewAsType(source, R.id.jdl_address, "field 'jdlAddress'", JDLinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.jdlRepairTime = Utils.findRequiredViewAsType(source, R.id.jdl_repair_time, "field 'jdlRepairTime'", JDLinearLayout.class);
    target.jdlGuaranteeSituation = Utils.findRequiredViewAsType(source, R.id.jdl_guarantee_situation, "field 'jdlGuaranteeSituation'", JDLinearLayout.class);
    target.jdlAbstract = Utils.findRequiredViewAsType(source, R.id.jdl_abstract, "field 'jdlAbstract'", JDLinearLayout.class);
    target.jdlRepairExplain = Utils.findRequiredViewAsType(source, R.id.jdl_repair_explain, "field 'jdlRepairExplain'", JDLinearLayout.class);
    target.jdlArmatureSituation = Utils.findRequiredViewAsType(source, R.id.jdl_armature_situation, "field 'jdlArmatureSituation'", JDLinearLayout.class);
    target.jdlRemark = Utils.findRequiredViewAsType(source, R.id.jdl_remark, "field 'jdlRemark'", JDLinearLayout.class);
    // tvRemark is a separate TextView next to the remark row bound just above.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.llChooseModel = Utils.findRequiredViewAsType(source, R.id.ll_choose_model, "field 'llChooseModel'", LinearLayout.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.llChooseColor = Utils.findRequiredViewAsType(source, R.id.ll_choose_color, "field 'llChooseColor'", LinearLayout.class);
    target.jdlProductName = Utils.findRequiredViewAsType(source, R.id.jdl_product_name, "field 'jdlProductName'", JDLinearLayout.class);
    target.jdlProductNum = Utils.findRequiredViewAsType(source, R.id.jdl_product_num, "field 'jdlProductNum'", JDLinearLayout.class);
    target.jdlOnlySign = Utils.findRequiredViewAsType(source, R.id.jdl_only_sign, "field 'jdlOnlySign'", JDLinearLayout.class);
    target.jdlRepairCount = Utils.findRequiredViewAsType(source, R.id.jdl_repair_count, "field 'jdlRepairCount'", JDLinearLayout.class);
    // The video and image selection rows and their preview images are bound under the underscore
    // field names the activity declares.
    target.ly_select_video = Utils.findRequiredViewAsType(source, R.id.ly_select_video, "field 'ly_select_video'", LinearLayout.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.ly_select_img = Utils.findRequiredViewAsType(source, R.id.ly_select_img, "field 'ly_select_img'", LinearLayout.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    // The model and color inputs are EditTexts, kept apart from the tvModel and tvColor labels
    // bound above.
    target.etModel = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'etModel'", EditText.class);
    target.etColor = Utils.findRequiredViewAsType(source, R.id.et_color, "field 'etColor'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainActivity target = this.target;
    // Because target is nulled first, a repeated unbind throws IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is reset, so the activity holds no views after this and
    // later reads of these fields get null.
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
    target.jdlRepairTime = null;
    target.jdlGuaranteeSituation = null;
    target.jdlAbstract = null;
    target.jdlRepairExplain = null;
    target.jdlArmatureSituation = null;
    target.jdlRemark = null;
    target.tvRemark = null;
    target.tvModel = null;
    target.llChooseModel = null;
    target.tvColor = null;
    target.llChooseColor = null;
    target.jdlProductName = null;
    target.jdlProductNum = null;
    target.jdlOnlySign = null;
    target.jdlRepairCount = null;
    target.ly_select_video = null;
    target.iv_video = null;
    target.ly_select_img = null;
    target.iv_image = null;
    target.etModel = null;
    target.etColor = null;
  }
}
