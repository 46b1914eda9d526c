package com.prirefen.jingxiaoshang.ui.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class HomeCenterModelAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeCenterModelAdapter.ViewHolder target;

    public HomeCenterModelAdapter$ViewHolder_ViewBinding(HomeCenterModelAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
        target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
        target.llHomeCenterModel = Utils.findRequiredViewAsType(source, R.id.ll_home_center_model, "field 'llHomeCenterModel'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeCenterModelAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvModel = null;
        target.ivChoose = null;
        target.llHomeCenterModel = null;
    }
}
