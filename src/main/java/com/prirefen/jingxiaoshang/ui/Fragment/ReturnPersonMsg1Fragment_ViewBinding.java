/*
 * Stores a ReturnPersonMsg1Fragment's list and swipe-refresh widget in its fields, then clears
 * them on unbind. The fragment thus keeps no view references after unbinding.
 */
package com.prirefen.jingxiaoshang.ui.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class ReturnPersonMsg1Fragment_ViewBinding implements Unbinder {
  private ReturnPersonMsg1Fragment target;

  @UiThread
  public ReturnPersonMsg1Fragment_ViewBinding(ReturnPersonMsg1Fragment target, View source) {
    this.target = target;

    // A missing or mistyped view raises an exception that includes the field description.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnPersonMsg1Fragment target = this.target;
    // Clearing target right after this check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshWidget = null;
  }
}
