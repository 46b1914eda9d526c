package com.prirefen.jingxiaoshang.ui.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class InstallTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InstallTypeAdapter.ViewHolder target;

  public InstallTypeAdapter$ViewHolder_ViewBinding(InstallTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.llInstallType1 = Utils.findRequiredViewAsType(source, R.id.ll_install_type1, "field 'llInstallType1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InstallTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.ivType = null;
    target.llInstallType1 = null;
  }
}
