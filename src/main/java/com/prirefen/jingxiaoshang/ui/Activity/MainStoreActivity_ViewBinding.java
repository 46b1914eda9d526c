/*
 * Connects MainStoreActivity's annotated view fields to views in its window and clears them again.
 * The one-argument constructor searches under the activity window's decor view; the two-argument
 * one searches under any root it is given. unbind reverses every assignment and works only once
 * per binding.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class MainStoreActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind. A null value marks the binding as
   * cleared.
   */
  private MainStoreActivity target;

  @UiThread
  public MainStoreActivity_ViewBinding(MainStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainStoreActivity_ViewBinding(MainStoreActivity target, View source) {
    this.target = target;

    // Each lookup is required. If an id is missing, or its view is not of the given class,
    // findRequiredViewAsType throws and its error names the quoted field. Every id below must
    // therefore exist in the window's content.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llStoreProduct = Utils.findRequiredViewAsType(source, R.id.ll_store_product, "field 'llStoreProduct'", LinearLayout.class);
    target.llStoreColor = Utils.findRequiredViewAsType(source, R.id.ll_store_color, "field 'llStoreColor'", LinearLayout.class);
    target.activityMainStore = Utils.findRequiredViewAsType(source, R.id.activity_main_store, "field 'activityMainStore'", LinearLayout.class);
    target.llStoreProductChoose = Utils.findRequiredViewAsType(source, R.id.ll_store_product_choose, "field 'llStoreProductChoose'", LinearLayout.class);
    target.rvGood = Utils.findRequiredViewAsType(source, R.id.rv_good, "field 'rvGood'", RecyclerView.class);
    target.rvBad = Utils.findRequiredViewAsType(source, R.id.rv_bad, "field 'rvBad'", RecyclerView.class);
    target.rvModel = Utils.findRequiredViewAsType(source, R.id.rv_model, "field 'rvModel'", RecyclerView.class);
    target.rvColor = Utils.findRequiredViewAsType(source, R.id.rv_color, "field 'rvColor'", RecyclerView.class);
    target.llStoreColorChoose = Utils.findRequiredViewAsType(source, R.id.ll_store_color_choose, "field 'llStoreColorChoose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainStoreActivity target = this.target;
    // Clearing target before the fields are reset makes a second unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even if the activity object lives on.
    target.ivLeft = null;
    target.ivLeft2 = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight2 = null;
    target.ivRight = null;
    target.llStoreProduct = null;
    target.llStoreColor = null;
    target.activityMainStore = null;
    target.llStoreProductChoose = null;
    target.rvGood = null;
    target.rvBad = null;
    target.rvModel = null;
    target.rvColor = null;
    target.llStoreColorChoose = null;
  }
}
