/*
 * Adds a way to move the single check mark to any row of the inherited model list.
 */
package com.prirefen.jingxiaoshang.ui.Adapter;

import android.app.Activity;

/**
 * 个人中心的型号筛选，单选，选中行打勾，与库存查找的型号列表相同（颜色 StoreColorAdapter 同此）
 */
public class HomeCenterModelAdapter extends StoreModelAdapter {

    public HomeCenterModelAdapter(Activity activity) {
        super(activity);
    }

    /**
     * 设置选中行，-1 清除选中
     */
    public void setIndex(int index) {
        this.index = index;
        // Redraws all rows so the previous mark clears.
        notifyDataSetChanged();
    }
}
