/*
 * Connects the views of the shop-info screen's layout to fields of AddShopInfoActivity and
 * releases them again. The one-argument constructor uses the activity's decor view as the root.
 * Each id is looked up with findRequiredViewAsType, which throws if the view is missing or of the
 * wrong type and names the field in the message. unbind clears every bound field and may be called
 * once.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.prirefen.jingxiaoshang.R;

public class AddShopInfoActivity_ViewBinding implements Unbinder {
  private AddShopInfoActivity target;

  @UiThread
  public AddShopInfoActivity_ViewBinding(AddShopInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddShopInfoActivity_ViewBinding(AddShopInfoActivity target, View source) {
    this.target = target;

    target.back_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'back_left'", ImageView.class);
    target.title_textview = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title_textview'", TextView.class);
    // The shop_map view must be a MapView or a subclass, or binding fails here.
    target.iMapView = Utils.findRequiredViewAsType(source, R.id.shop_map, "field 'iMapView'", MapView.class);
    target.city_choose_textview = Utils.findRequiredViewAsType(source, R.id.city_choose, "field 'city_choose_textview'", TextView.class);
    target.city_info = Utils.findRequiredViewAsType(source, R.id.city_info, "field 'city_info'", EditText.class);
    target.add_textview = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'add_textview'", TextView.class);
    target.shop_editview = Utils.findRequiredViewAsType(source, R.id.shop_editview, "field 'shop_editview'", EditText.class);
    target.person_editview = Utils.findRequiredViewAsType(source, R.id.person_editview, "field 'person_editview'", EditText.class);
    target.phone_editview = Utils.findRequiredViewAsType(source, R.id.phone_editview, "field 'phone_editview'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddShopInfoActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_left = null;
    target.title_textview = null;
    target.iMapView = null;
    target.city_choose_textview = null;
    target.city_info = null;
    target.add_textview = null;
    target.shop_editview = null;
    target.person_editview = null;
    target.phone_editview = null;
  }
}
