/*
 * Finds the close text and the profile WebView in ProfileActivity's window by id and assigns them
 * to its fields; unbind clears both and can be called only once.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Searches the whole window through its decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, quoting the field description.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
    target.profileWeb = Utils.findRequiredViewAsType(source, R.id.profile_web, "field 'profileWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.profileWeb = null;
  }
}
