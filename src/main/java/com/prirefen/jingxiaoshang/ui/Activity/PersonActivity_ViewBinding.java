/*
 * Looks up each view PersonActivity uses by resource id, stores it in the activity's fields, and
 * wires the tv_right click to clearSearch; unbind later clears those fields and detaches the
 * listener. The binding must be created after the activity's layout is set. Every lookup is
 * required, so a missing id or a wrong view type fails at once. Each binding object can be unbound
 * once; a second unbind throws.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.widget.MyViewPager;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, and that null is how a repeated unbind is
   * detected.
   */
  private PersonActivity target;

  /**
   * Kept only so unbind can detach the click listener, because the activity's own tvRight field is
   * cleared separately.
   */
  private View viewTvRight;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window; the content view must already be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    // Recorded so unbind can reach and clear the same fields later.
    this.target = target;

    View view;
    // Each required lookup throws, quoting the description string, when the id is absent under
    // source or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // tv_right is fetched untyped first because the same view is both stored in a field and given
    // a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'clearSearch'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // The debouncing listener drops clicks that arrive before the main thread has run the
    // re-enable step posted by the previous click, so a fast double tap runs clearSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; this captured reference is
        // what unbind breaks by removing the listener.
        target.clearSearch();
      }
    });
    target.llStoreProduct = Utils.findRequiredViewAsType(source, R.id.ll_store_product, "field 'llStoreProduct'", LinearLayout.class);
    target.llStoreProductChoose = Utils.findRequiredViewAsType(source, R.id.ll_store_product_choose, "field 'llStoreProductChoose'", LinearLayout.class);
    target.llStoredate = Utils.findRequiredViewAsType(source, R.id.ll_store_date, "field 'llStoredate'", LinearLayout.class);
    target.vpRadiogroup = Utils.findRequiredViewAsType(source, R.id.vp_radiogroup, "field 'vpRadiogroup'", MyViewPager.class);
    target.rbMsg1 = Utils.findRequiredViewAsType(source, R.id.rb_msg1, "field 'rbMsg1'", RadioButton.class);
    target.rbMsg2 = Utils.findRequiredViewAsType(source, R.id.rb_msg2, "field 'rbMsg2'", RadioButton.class);
    target.rbMsg3 = Utils.findRequiredViewAsType(source, R.id.rb_msg3, "field 'rbMsg3'", RadioButton.class);
    target.rgMsg = Utils.findRequiredViewAsType(source, R.id.rg_msg, "field 'rgMsg'", RadioGroup.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.rvModel = Utils.findRequiredViewAsType(source, R.id.rv_model, "field 'rvModel'", RecyclerView.class);
    target.llStartDate = Utils.findRequiredViewAsType(source, R.id.ll_start_date, "field 'llStartDate'", LinearLayout.class);
    target.llEndDate = Utils.findRequiredViewAsType(source, R.id.ll_end_date, "field 'llEndDate'", LinearLayout.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
    target.btConfirmDate = Utils.findRequiredViewAsType(source, R.id.bt_confirm_date, "field 'btConfirmDate'", Button.class);
    target.activityPerson = Utils.findRequiredViewAsType(source, R.id.activity_person, "field 'activityPerson'", LinearLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvStartSelect = Utils.findRequiredViewAsType(source, R.id.tv_start_select, "field 'tvStartSelect'", TextView.class);
    target.tvEndSelect = Utils.findRequiredViewAsType(source, R.id.tv_end_select, "field 'tvEndSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonActivity target = this.target;
    // A second unbind is rejected with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there must be cleared here
    // too, or the activity keeps holding that view.
    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.llStoreProduct = null;
    target.llStoreProductChoose = null;
    target.llStoredate = null;
    target.vpRadiogroup = null;
    target.rbMsg1 = null;
    target.rbMsg2 = null;
    target.rbMsg3 = null;
    target.rgMsg = null;
    target.llTime = null;
    target.rvModel = null;
    target.llStartDate = null;
    target.llEndDate = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.calendarView = null;
    target.btConfirmDate = null;
    target.activityPerson = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvStartSelect = null;
    target.tvEndSelect = null;

    // Removing the listener drops the activity reference that the tv_right view holds through the
    // listener; the view is then forgotten too.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
