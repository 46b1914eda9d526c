/*
 * Binds the tag list and title views of a RepairAbstractAdapter2.ViewHolder from its row view and
 * sets them back to null on unbind. A second unbind throws because target is already null.
 */
package com.prirefen.jingxiaoshang.ui.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.widget.TagListView;

public class RepairAbstractAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private RepairAbstractAdapter2.ViewHolder target;

  public RepairAbstractAdapter2$ViewHolder_ViewBinding(RepairAbstractAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    target.tagLv = Utils.findRequiredViewAsType(source, R.id.tagLv, "field 'tagLv'", TagListView.class);
    // The title field comes from the view with id cc.
    target.tagTitle = Utils.findRequiredViewAsType(source, R.id.cc, "field 'tagTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RepairAbstractAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagLv = null;
    target.tagTitle = null;
  }
}
