package com.prirefen.jingxiaoshang.ui.Adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.prirefen.jingxiaoshang.R;

public class ReturnAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReturnAdapter.ViewHolder target;

  public ReturnAdapter$ViewHolder_ViewBinding(ReturnAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvProNum = Utils.findRequiredViewAsType(source, R.id.tv_pro_num, "field 'tvProNum'", TextView.class);
    target.tvInstalMan = Utils.findRequiredViewAsType(source, R.id.tv_instal_man, "field 'tvInstalMan'", TextView.class);
    target.tvReleaseDate = Utils.findRequiredViewAsType(source, R.id.tv_release_date, "field 'tvReleaseDate'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_detail_id, "field 'linearLayout'", LinearLayout.class);
    target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipemenulayout_id, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imagview_id, "field 'imageView'", ImageView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button_btnTop, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    ReturnAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProNum = null;
    target.tvInstalMan = null;
    target.tvReleaseDate = null;
    target.tvCount = null;
    target.tvStatus = null;
    target.llDetail = null;
    target.linearLayout = null;
    target.swipeMenuLayout = null;
    target.imageView = null;
    target.button = null;
  }
}
