/*
 * Sets the refresh widget and list fields of an InstallPersonMsg3Fragment from a view on the UI
 * thread. It clears them again when unbind runs, which is allowed once per binding.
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

public class InstallPersonMsg3Fragment_ViewBinding implements Unbinder {
  private InstallPersonMsg3Fragment target;

  @UiThread
  public InstallPersonMsg3Fragment_ViewBinding(InstallPersonMsg3Fragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or it is not of the requested class, using the field text
    // in the message.
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallPersonMsg3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once cleared, target stays null, so any further unbind hits the check above.
    this.target = null;

    target.swipeRefreshWidget = null;
    target.recyclerView = null;
  }
}
