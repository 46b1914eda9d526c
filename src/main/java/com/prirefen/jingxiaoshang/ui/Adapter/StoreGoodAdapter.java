/*
 * Uses the repair stock table adapter unchanged for good items.
 */
package com.prirefen.jingxiaoshang.ui.Adapter;

import android.app.Activity;

/**
 * 库存表格的良品：与维修品同一张表
 */
public class StoreGoodAdapter extends StoreRepairAdapter {

    public StoreGoodAdapter(Activity activity) {
        super(activity);
    }
}
