package com.prirefen.jingxiaoshang.ui.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class StoreGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StoreGoodAdapter.ViewHolder target;

    public StoreGoodAdapter$ViewHolder_ViewBinding(StoreGoodAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tvPro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tvPro'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
        target.tvInput = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tvInput'", TextView.class);
        target.tvOutput = Utils.findRequiredViewAsType(source, R.id.tv_output, "field 'tvOutput'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tv_bar_code, "field 'tvBarCode'", TextView.class);
        target.llColor = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'llColor'", LinearLayout.class);
        target.llModel = Utils.findRequiredViewAsType(source, R.id.ll_model, "field 'llModel'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StoreGoodAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvPro = null;
        target.tvCount = null;
        target.tvColor = null;
        target.tvInput = null;
        target.tvOutput = null;
        target.tvCode = null;
        target.tvBarCode = null;
        target.llColor = null;
        target.llModel = null;
    }
}
