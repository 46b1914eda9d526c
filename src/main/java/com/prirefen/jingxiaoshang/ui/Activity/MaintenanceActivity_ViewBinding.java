/*
 * Fills the activity's four view fields by looking up each id under a root view and casting it to
 * the field's type, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as the root. unbind nulls the fields and the stored target, so a second call
 * throws IllegalStateException.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class MaintenanceActivity_ViewBinding implements Unbinder {
  private MaintenanceActivity target;

  public MaintenanceActivity_ViewBinding(MaintenanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintenanceActivity_ViewBinding(MaintenanceActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field when the id is missing or the view has
    // a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.iMaintenanceGroup = Utils.findRequiredViewAsType(source, R.id.maintenance, "field 'iMaintenanceGroup'", RadioGroup.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.maintenance_confirm, "field 'confirm'", Button.class);
  }

  @Override
  public void unbind() {
    MaintenanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.iMaintenanceGroup = null;
    target.confirm = null;
  }
}
