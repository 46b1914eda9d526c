/*
 * Fills the pay screen's nine view fields from its layout and clears them on unbind. Construction
 * from the activity alone roots the lookups at its window's decor view. Each
 * findRequiredViewAsType call fails with an error naming the field when the id is absent or the
 * view has another type, so the layout must contain every id listed. unbind works only once: it
 * drops the target reference before nulling the fields.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class InsurancePayActivity_ViewBinding implements Unbinder {
  private InsurancePayActivity target;

  public InsurancePayActivity_ViewBinding(InsurancePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InsurancePayActivity_ViewBinding(InsurancePayActivity target, View source) {
    this.target = target;

    // The field labels passed here serve only to name the field in a failure message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pContent = Utils.findRequiredViewAsType(source, R.id.purchase_content, "field 'pContent'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.pay_hint, "field 'mHint'", TextView.class);
    target.iCountHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'iCountHint'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.iBtnPayLately = Utils.findRequiredViewAsType(source, R.id.pay_lately, "field 'iBtnPayLately'", Button.class);
    target.iBtnPayImmediately = Utils.findRequiredViewAsType(source, R.id.pay_immediately, "field 'iBtnPayImmediately'", Button.class);
    target.iFinish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'iFinish'", Button.class);
    // The view with id finish_view must be a RelativeLayout or the type check fails.
    target.iFinishView = Utils.findRequiredViewAsType(source, R.id.finish_view, "field 'iFinishView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InsurancePayActivity target = this.target;
    // A second unbind finds target already null and throws rather than touching the released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.pContent = null;
    target.mHint = null;
    target.iCountHint = null;
    target.ivLeft = null;
    target.iBtnPayLately = null;
    target.iBtnPayImmediately = null;
    target.iFinish = null;
    target.iFinishView = null;
  }
}
