/*
 * Connects MainMsgInstallFragment's view pager and four text views to the views with ids viewPager
 * and install_1 to install_4, and clears them again on unbind.
 */
package com.prirefen.jingxiaoshang.ui.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.widget.MyViewPager;

public class MainMsgInstallFragment_ViewBinding implements Unbinder {
  private MainMsgInstallFragment target;

  public MainMsgInstallFragment_ViewBinding(MainMsgInstallFragment target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has a different type, so the layout
    // must contain all five.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
    target.textView_1 = Utils.findRequiredViewAsType(source, R.id.install_1, "field 'textView_1'", TextView.class);
    target.textView_2 = Utils.findRequiredViewAsType(source, R.id.install_2, "field 'textView_2'", TextView.class);
    target.textView_3 = Utils.findRequiredViewAsType(source, R.id.install_3, "field 'textView_3'", TextView.class);
    target.textView_4 = Utils.findRequiredViewAsType(source, R.id.install_4, "field 'textView_4'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws because target was cleared by the first. Nulling the fields lets the
    // fragment drop its views.
    MainMsgInstallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.textView_1 = null;
    target.textView_2 = null;
    target.textView_3 = null;
    target.textView_4 = null;
  }
}
