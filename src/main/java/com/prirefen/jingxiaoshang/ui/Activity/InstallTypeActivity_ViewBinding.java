/*
 * Binds InstallTypeActivity's title-bar views, list and root layout to its fields by id, and nulls
 * the same eight fields on unbind. The source view defaults to the window's decor view. unbind
 * works once per binding and then drops the activity reference.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class InstallTypeActivity_ViewBinding implements Unbinder {
  private InstallTypeActivity target;

  @UiThread
  public InstallTypeActivity_ViewBinding(InstallTypeActivity target) {
    // Finding views in the decor view requires the layout to be set before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallTypeActivity_ViewBinding(InstallTypeActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is absent or the view has another class; the
    // earlier assignments stay in place.
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Must be a RecyclerView or a subclass; the binding does not set up its adapter or layout
    // manager.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.activityInstallType = Utils.findRequiredViewAsType(source, R.id.activity_install_type, "field 'activityInstallType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallTypeActivity target = this.target;
    // A second unbind throws, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft2 = null;
    target.ivRight2 = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.activityInstallType = null;
  }
}
