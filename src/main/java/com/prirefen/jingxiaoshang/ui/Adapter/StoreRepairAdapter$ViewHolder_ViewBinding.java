/*
 * Connects the nine views of a StoreRepairAdapter row holder, seven text columns and two layouts,
 * to their ids, and releases them in unbind. All fields are set once in the constructor. unbind
 * nulls the stored holder before it clears the fields, so a second call throws instead of clearing
 * twice.
 */
package com.prirefen.jingxiaoshang.ui.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class StoreRepairAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StoreRepairAdapter.ViewHolder target;

    /**
     * A view that is absent or of another type makes the lookup throw, with the field named in the
     * message.
     */
    public StoreRepairAdapter$ViewHolder_ViewBinding(StoreRepairAdapter.ViewHolder target, View source) {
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
        StoreRepairAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Every field set in the constructor is cleared here, so the holder no longer points at
        // the row's views.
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
