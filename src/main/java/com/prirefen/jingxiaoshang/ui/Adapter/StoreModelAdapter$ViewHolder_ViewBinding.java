/*
 * Wires the three views of a StoreModelAdapter row holder to their layout ids and clears them
 * again on unbind. The constructor fills each field when the binding is created, and unbind can
 * run only once: it drops the holder from this binding first, so a second call finds null and
 * throws.
 */
package com.prirefen.jingxiaoshang.ui.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class StoreModelAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StoreModelAdapter.ViewHolder target;

    /**
     * Each lookup throws, naming the field, if the id is missing from the row or the view found
     * has another type.
     */
    public StoreModelAdapter$ViewHolder_ViewBinding(StoreModelAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
        target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
        target.llHomeCenterModel = Utils.findRequiredViewAsType(source, R.id.ll_home_center_model, "field 'llHomeCenterModel'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StoreModelAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvModel = null;
        target.ivChoose = null;
        target.llHomeCenterModel = null;
    }
}
