/*
 * Binds MainActivity's back icon, root and section layouts, three message texts, radio group,
 * custom pager and menu button to its fields by id, and clears the same eleven fields on unbind.
 * Views come from a source view, the decor view by default. After one unbind the binding holds no
 * activity reference, and calling it again throws.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.widget.MyViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is searched, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing or its class does not match;
    // the fields already assigned stay set.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    target.maintainLL = Utils.findRequiredViewAsType(source, R.id.maintainLL, "field 'maintainLL'", LinearLayout.class);
    target.returnedLL = Utils.findRequiredViewAsType(source, R.id.returnedLL, "field 'returnedLL'", LinearLayout.class);
    // Typed as TextView, so the views with ids rb_msg_text_1 to rb_msg_text_3 may be any TextView
    // subclass, a RadioButton included.
    target.rbMsgtext1 = Utils.findRequiredViewAsType(source, R.id.rb_msg_text_1, "field 'rbMsgtext1'", TextView.class);
    target.rbMsgtext2 = Utils.findRequiredViewAsType(source, R.id.rb_msg_text_2, "field 'rbMsgtext2'", TextView.class);
    target.rbMsgtext3 = Utils.findRequiredViewAsType(source, R.id.rb_msg_text_3, "field 'rbMsgtext3'", TextView.class);
    // The cast requires MyViewPager or a subclass; a view of any other class with this id fails
    // the lookup.
    target.vpRadioGroup = Utils.findRequiredViewAsType(source, R.id.vp_radiogroup, "field 'vpRadioGroup'", MyViewPager.class);
    // Bound as RadioGroup, separately from the three text views above.
    target.rgMsg = Utils.findRequiredViewAsType(source, R.id.rg_msg, "field 'rgMsg'", RadioGroup.class);
    target.installLL = Utils.findRequiredViewAsType(source, R.id.installLL, "field 'installLL'", LinearLayout.class);
    // The field btMenu is looked up by the id menu_btn and must be a Button.
    target.btMenu = Utils.findRequiredViewAsType(source, R.id.menu_btn, "field 'btMenu'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referencing the activity; the local copy
    // still reaches its fields.
    this.target = null;

    target.ivLeft = null;
    target.activityMain = null;
    target.maintainLL = null;
    target.returnedLL = null;
    target.rbMsgtext1 = null;
    target.rbMsgtext2 = null;
    target.rbMsgtext3 = null;
    target.vpRadioGroup = null;
    target.rgMsg = null;
    target.installLL = null;
    target.btMenu = null;
  }
}
