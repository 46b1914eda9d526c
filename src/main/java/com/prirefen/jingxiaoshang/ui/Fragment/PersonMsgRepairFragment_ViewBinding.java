/*
 * Connects four radio buttons, their radio group and a view pager from the layout under source to
 * fields of PersonMsgRepairFragment, and nulls those fields again on unbind.
 */
package com.prirefen.jingxiaoshang.ui.Fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class PersonMsgRepairFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held only until the first unbind; once it is null the binding
   * counts as spent.
   */
  private PersonMsgRepairFragment target;

  @UiThread
  public PersonMsgRepairFragment_ViewBinding(PersonMsgRepairFragment target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view. A missing view, or one of another
    // type, throws an error whose message names the quoted field.
    target.rbStatus1 = Utils.findRequiredViewAsType(source, R.id.rb_status1, "field 'rbStatus1'", RadioButton.class);
    target.rbStatus2 = Utils.findRequiredViewAsType(source, R.id.rb_status2, "field 'rbStatus2'", RadioButton.class);
    target.rbStatus3 = Utils.findRequiredViewAsType(source, R.id.rb_status3, "field 'rbStatus3'", RadioButton.class);
    target.rbStatus4 = Utils.findRequiredViewAsType(source, R.id.rb_status4, "field 'rbStatus4'", RadioButton.class);
    target.rgStatus = Utils.findRequiredViewAsType(source, R.id.rg_status, "field 'rgStatus'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonMsgRepairFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbStatus1 = null;
    target.rbStatus2 = null;
    target.rbStatus3 = null;
    target.rbStatus4 = null;
    target.rgStatus = null;
    target.viewPager = null;
  }
}
