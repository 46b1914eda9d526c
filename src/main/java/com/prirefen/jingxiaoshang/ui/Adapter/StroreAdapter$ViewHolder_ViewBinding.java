/*
 * Fills the five text fields of a StroreAdapter row holder from its item view by id and empties
 * them in unbind. unbind works only once: it clears the stored holder first, so a repeat call sees
 * null and throws an IllegalStateException.
 */
package com.prirefen.jingxiaoshang.ui.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirefen.jingxiaoshang.R;

public class StroreAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StroreAdapter.ViewHolder target;

    /**
     * Each field is found by id and cast. A missing id or a wrong view type throws, with the field
     * named in the message.
     */
    public StroreAdapter$ViewHolder_ViewBinding(StroreAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tvPro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tvPro'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
        target.tvInput = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tvInput'", TextView.class);
        target.tvOutput = Utils.findRequiredViewAsType(source, R.id.tv_output, "field 'tvOutput'", TextView.class);
    }

    @Override
    public void unbind() {
        StroreAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvPro = null;
        target.tvCount = null;
        target.tvColor = null;
        target.tvInput = null;
        target.tvOutput = null;
    }
}
