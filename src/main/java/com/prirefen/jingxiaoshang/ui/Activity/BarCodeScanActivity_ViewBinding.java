/*
 * Binds BarCodeScanActivity's @BindView fields to views from the layout and clears them again. The
 * constructor looks up each id under the source view and assigns it to the matching
 * package-private field of the activity; unbind sets every field back to null and drops the
 * target.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class BarCodeScanActivity_ViewBinding implements Unbinder {
  private BarCodeScanActivity target;

  public BarCodeScanActivity_ViewBinding(BarCodeScanActivity target) {
    // With no source given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public BarCodeScanActivity_ViewBinding(BarCodeScanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.Relayout_scan, "field 'relativeLayout'", FrameLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.Linear_input, "field 'linearLayout'", ConstraintLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView_id, "field 'listView'", ListView.class);
    target.sizetextView = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'sizetextView'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.Relayout_editText, "field 'editText'", EditText.class);
    target.iv_shou = Utils.findRequiredViewAsType(source, R.id.iv_shou, "field 'iv_shou'", ImageView.class);
    target.iv_tu = Utils.findRequiredViewAsType(source, R.id.iv_tu, "field 'iv_tu'", ImageView.class);
    target.iv_deng = Utils.findRequiredViewAsType(source, R.id.iv_deng, "field 'iv_deng'", ImageView.class);
    target.iv_hui = Utils.findRequiredViewAsType(source, R.id.iv_hui, "field 'iv_hui'", ImageView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.button_sure = Utils.findRequiredViewAsType(source, R.id.button_sure, "field 'button_sure'", Button.class);
    target.button_oncick = Utils.findRequiredViewAsType(source, R.id.button_oncick, "field 'button_oncick'", Button.class);
  }

  @Override
  public void unbind() {
    BarCodeScanActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.linearLayout = null;
    target.listView = null;
    target.sizetextView = null;
    target.editText = null;
    target.iv_shou = null;
    target.iv_tu = null;
    target.iv_deng = null;
    target.iv_hui = null;
    target.iv_left = null;
    target.button_sure = null;
    target.button_oncick = null;
  }
}
