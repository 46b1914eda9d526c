/*
 * Binds ShopEditActivity's two view fields and clears them again. The one-argument constructor
 * looks the views up from the activity's window decor view, and findRequiredViewAsType fails when
 * an id is missing or has the wrong type. unbind nulls the fields and the stored target, and
 * throws on a second call.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class ShopEditActivity_ViewBinding implements Unbinder {
  private ShopEditActivity target;

  public ShopEditActivity_ViewBinding(ShopEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopEditActivity_ViewBinding(ShopEditActivity target, View source) {
    this.target = target;

    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_left = null;
    target.tv_title = null;
  }
}
