/*
 * Uses the model list's single-choice behaviour unchanged for colours.
 */
package com.prirefen.jingxiaoshang.ui.Adapter;

import android.app.Activity;

/**
 * 库存查找的颜色，单选，选中行打勾
 */
public class StoreColorAdapter extends HomeCenterModelAdapter {

    public StoreColorAdapter(Activity activity) {
        super(activity);
    }
}
