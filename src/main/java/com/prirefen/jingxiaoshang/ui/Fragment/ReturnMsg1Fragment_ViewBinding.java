/*
 * Binds four views of a ReturnMsg1Fragment layout to its fields: list, refresh widget, image and
 * text. unbind nulls them all, so the fragment stops referencing views. Construction must happen
 * on the UI thread with an inflated view.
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

public class ReturnMsg1Fragment_ViewBinding implements Unbinder {
  private ReturnMsg1Fragment target;

  @UiThread
  public ReturnMsg1Fragment_ViewBinding(ReturnMsg1Fragment target, View source) {
    this.target = target;

    // A missing id or wrong view class raises an exception that carries the quoted field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
    target.imageview_id = Utils.findRequiredViewAsType(source, R.id.imageview_id, "field 'imageview_id'", ImageView.class);
    target.textview_id = Utils.findRequiredViewAsType(source, R.id.textview_id, "field 'textview_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnMsg1Fragment target = this.target;
    // Guards against unbinding twice; target is cleared right after, so the same binding cannot
    // release the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshWidget = null;
    target.imageview_id = null;
    target.textview_id = null;
  }
}
