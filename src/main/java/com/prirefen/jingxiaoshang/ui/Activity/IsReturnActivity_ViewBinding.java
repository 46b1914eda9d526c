/*
 * Copies the four views that IsReturnActivity needs from a root view into that activity's fields,
 * and sets those fields back to null on unbind. ButterKnife's required lookups throw if an id is
 * missing or has the wrong view type. unbind clears the target first, so a second call throws.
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

public class IsReturnActivity_ViewBinding implements Unbinder {
  private IsReturnActivity target;

  /**
   * Searches the whole window through its decor view, so it only finds the views once the
   * activity's layout has been set.
   */
  public IsReturnActivity_ViewBinding(IsReturnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IsReturnActivity_ViewBinding(IsReturnActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.isReturnGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'isReturnGroup'", RadioGroup.class);
    target.iReportBtn = Utils.findRequiredViewAsType(source, R.id.reportBtn, "field 'iReportBtn'", Button.class);
  }

  @Override
  public void unbind() {
    IsReturnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.isReturnGroup = null;
    target.iReportBtn = null;
  }
}
