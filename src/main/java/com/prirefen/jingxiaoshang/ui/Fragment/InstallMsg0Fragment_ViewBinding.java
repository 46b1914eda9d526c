/*
 * Binds the fragment's image, text, list and pull-to-refresh views under the given root view, and
 * clears them once in unbind.
 */
package com.prirefen.jingxiaoshang.ui.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class InstallMsg0Fragment_ViewBinding implements Unbinder {
  private InstallMsg0Fragment target;

  /**
   * There is no window-based constructor, so the caller passes the fragment's root view. A missing
   * or mistyped id throws, naming the field.
   */
  @UiThread
  public InstallMsg0Fragment_ViewBinding(InstallMsg0Fragment target, View source) {
    this.target = target;

    target.imageViewId = Utils.findRequiredViewAsType(source, R.id.imageview_id, "field 'imageViewId'", ImageView.class);
    target.textViewId = Utils.findRequiredViewAsType(source, R.id.textview_id, "field 'textViewId'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null. Otherwise all four fields are nulled,
    // so the fragment stops referencing those views.
    InstallMsg0Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewId = null;
    target.textViewId = null;
    target.recyclerView = null;
    target.swipeRefreshWidget = null;
  }
}
