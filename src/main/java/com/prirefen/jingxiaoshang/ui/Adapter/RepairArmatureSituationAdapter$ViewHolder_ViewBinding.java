/*
 * Attaches a RepairArmatureSituationAdapter row holder to its views. The constructor finds the
 * type label, the check icon and the clickable container by id in source and stores them. unbind
 * clears them once and throws if it is called again.
 */
package com.prirefen.jingxiaoshang.ui.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class RepairArmatureSituationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RepairArmatureSituationAdapter.ViewHolder target;

  public RepairArmatureSituationAdapter$ViewHolder_ViewBinding(
      RepairArmatureSituationAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view is not of the
    // given type.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.llInstallType1 = Utils.findRequiredViewAsType(source, R.id.ll_install_type1, "field 'llInstallType1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RepairArmatureSituationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.ivType = null;
    target.llInstallType1 = null;
  }
}
