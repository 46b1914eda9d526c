/*
 * Connects DeviceActivity's seven view fields, including the refresh layout, list and empty-state
 * views, to views found by id, and nulls the same seven on unbind. Lookups run under a source view
 * that defaults to the window's decor view.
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

public class DeviceActivity_ViewBinding implements Unbinder {
  private DeviceActivity target;

  public DeviceActivity_ViewBinding(DeviceActivity target) {
    // The whole window is searched, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceActivity_ViewBinding(DeviceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. Because
    // assignments run in order, a failure leaves the earlier fields set even though no binding
    // object is returned.
    target.back_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'back_left'", ImageView.class);
    target.title_textview = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title_textview'", TextView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imageview_id = Utils.findRequiredViewAsType(source, R.id.imageview_id, "field 'imageview_id'", ImageView.class);
    target.textview_id = Utils.findRequiredViewAsType(source, R.id.textview_id, "field 'textview_id'", TextView.class);
    target.textview_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'textview_right'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding no longer keeps the activity alive.
    this.target = null;

    target.back_left = null;
    target.title_textview = null;
    target.swipeRefreshWidget = null;
    target.recyclerView = null;
    target.imageview_id = null;
    target.textview_id = null;
    target.textview_right = null;
  }
}
