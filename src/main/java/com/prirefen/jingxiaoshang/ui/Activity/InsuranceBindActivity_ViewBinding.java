/*
 * Connects the bind screen's view fields to views in its layout and releases them again. The
 * one-argument constructor roots the lookups at the activity window's decor view and delegates to
 * the two-argument one. That constructor finds each view by id and checks it against the field's
 * type. unbind nulls the same fields, and a second unbind call throws.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class InsuranceBindActivity_ViewBinding implements Unbinder {
  private InsuranceBindActivity target;

  public InsuranceBindActivity_ViewBinding(InsuranceBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InsuranceBindActivity_ViewBinding(InsuranceBindActivity target, View source) {
    // Kept so unbind knows which activity's fields to clear; null here means the bindings were
    // already released.
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iBind = Utils.findRequiredViewAsType(source, R.id.bind, "field 'iBind'", Button.class);
    target.debug = Utils.findRequiredViewAsType(source, R.id.debug, "field 'debug'", TextView.class);
    target.mServiceCard = Utils.findRequiredViewAsType(source, R.id.service_card, "field 'mServiceCard'", LinearLayout.class);
    target.iLimit = Utils.findRequiredViewAsType(source, R.id.service_limit, "field 'iLimit'", TextView.class);
    target.iPN = Utils.findRequiredViewAsType(source, R.id.service_pn, "field 'iPN'", TextView.class);
    target.iValidity = Utils.findRequiredViewAsType(source, R.id.service_validity, "field 'iValidity'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
  }

  @Override
  public void unbind() {
    InsuranceBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.iBind = null;
    target.debug = null;
    target.mServiceCard = null;
    target.iLimit = null;
    target.iPN = null;
    target.iValidity = null;
    target.ivLeft = null;
  }
}
