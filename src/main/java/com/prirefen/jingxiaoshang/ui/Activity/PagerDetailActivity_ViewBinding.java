/*
 * Binds PagerDetailActivity's root layout, back icon, project and date texts and picture to its
 * fields by id, and nulls them on unbind. The source view defaults to the window's decor view, and
 * each binding can be unbound only once.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class PagerDetailActivity_ViewBinding implements Unbinder {
  private PagerDetailActivity target;

  @UiThread
  public PagerDetailActivity_ViewBinding(PagerDetailActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PagerDetailActivity_ViewBinding(PagerDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here, with the quoted field name in the
    // message.
    target.activityPagerDetail = Utils.findRequiredViewAsType(source, R.id.activity_pager_detail, "field 'activityPagerDetail'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The picture view must be an ImageView or a subclass.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagerDetailActivity target = this.target;
    // Throws on repeat calls, because target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityPagerDetail = null;
    target.ivLeft = null;
    target.tvProject = null;
    target.tvDate = null;
    target.ivPic = null;
  }
}
