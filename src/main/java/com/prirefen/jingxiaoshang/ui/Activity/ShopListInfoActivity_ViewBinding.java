/*
 * Binds seven views from the activity's layout into ShopListInfoActivity's fields and sets them
 * back to null on unbind. The one-argument constructor passes the window's decor view to the
 * two-argument one, which does every lookup. unbind works only once: a second call throws because
 * target is already null.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class ShopListInfoActivity_ViewBinding implements Unbinder {
  private ShopListInfoActivity target;

  public ShopListInfoActivity_ViewBinding(ShopListInfoActivity target) {
    // The decor view is the root of the whole window, so lookups cover everything set as the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ShopListInfoActivity_ViewBinding(ShopListInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.back_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'back_left'", ImageView.class);
    target.title_textview = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title_textview'", TextView.class);
    target.textview_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'textview_right'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
    target.imageview_id = Utils.findRequiredViewAsType(source, R.id.imageview_id, "field 'imageview_id'", ImageView.class);
    target.textview_id = Utils.findRequiredViewAsType(source, R.id.textview_id, "field 'textview_id'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopListInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the null check above.
    this.target = null;

    target.back_left = null;
    target.title_textview = null;
    target.textview_right = null;
    target.recyclerView = null;
    target.swipeRefreshWidget = null;
    target.imageview_id = null;
    target.textview_id = null;
  }
}
