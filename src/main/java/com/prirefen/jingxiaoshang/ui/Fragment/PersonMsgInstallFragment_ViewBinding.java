/*
 * Connects PersonMsgInstallFragment's four status radio buttons, their radio group and a ViewPager
 * to the views with ids rb_status1 to rb_status4, rg_status and viewPager. Unbind sets all six
 * fields back to null.
 */
package com.prirefen.jingxiaoshang.ui.Fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class PersonMsgInstallFragment_ViewBinding implements Unbinder {
  private PersonMsgInstallFragment target;

  public PersonMsgInstallFragment_ViewBinding(PersonMsgInstallFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another type, so the
    // layout must hold all six.
    target.rbStatus1 = Utils.findRequiredViewAsType(source, R.id.rb_status1, "field 'rbStatus1'", RadioButton.class);
    target.rbStatus2 = Utils.findRequiredViewAsType(source, R.id.rb_status2, "field 'rbStatus2'", RadioButton.class);
    target.rbStatus3 = Utils.findRequiredViewAsType(source, R.id.rb_status3, "field 'rbStatus3'", RadioButton.class);
    target.rbStatus4 = Utils.findRequiredViewAsType(source, R.id.rb_status4, "field 'rbStatus4'", RadioButton.class);
    target.rgStatus = Utils.findRequiredViewAsType(source, R.id.rg_status, "field 'rgStatus'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Throws when unbind runs a second time, because target is cleared on the first call. Nulling
    // the fields lets the fragment release its views.
    PersonMsgInstallFragment target = this.target;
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
