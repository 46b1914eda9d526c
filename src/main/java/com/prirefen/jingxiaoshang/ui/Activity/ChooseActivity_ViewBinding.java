/*
 * Binds ChooseActivity's back icon, title, right-hand text, search box and list to its fields by
 * looking each one up by id under a source view, and nulls them again on unbind. The binding holds
 * the activity only until unbind, which may run once.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class ChooseActivity_ViewBinding implements Unbinder {
  private ChooseActivity target;

  @UiThread
  public ChooseActivity_ViewBinding(ChooseActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseActivity_ViewBinding(ChooseActivity target, View source) {
    this.target = target;

    // Throws if the id is absent under source or the view cannot be cast to the given class; the
    // quoted text names the field in that error.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referencing the activity; the local copy is
    // still used to null its fields.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etSearch = null;
    target.recyclerView = null;
  }
}
