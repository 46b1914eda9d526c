/*
 * Reuses the repair list adapter. After the parent constructor runs, it replaces the classes
 * opened for a row's details and for editing.
 */
package com.prirefen.jingxiaoshang.ui.Adapter;

import android.app.Activity;

import com.prirefen.jingxiaoshang.ui.Activity.ReturnWaitingActivity;
import com.prirefen.jingxiaoshang.ui.Activity.ReturnedActivity;

/**
 * 首页退货列表：行与维修列表相同，点击打开 ReturnWaitingActivity；is_modify 为 1 时可侧滑编辑（ReturnedActivity，method=BJ）
 */
public class ReturnAdapter extends RepairAdapter {

    public ReturnAdapter(Activity activity) {
        super(activity);
        detail = ReturnWaitingActivity.class;
        edit = ReturnedActivity.class;
    }
}
