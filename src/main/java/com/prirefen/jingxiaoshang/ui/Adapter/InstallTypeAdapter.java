/*
 * Reuses the appearance-condition choice list unchanged, giving it a name for install types.
 */
package com.prirefen.jingxiaoshang.ui.Adapter;

import android.app.Activity;

/**
 * 安装类型单选列表，名称等于当前类型的一行打勾（与三包外观情况的列表相同）
 */
public class InstallTypeAdapter extends RepairArmatureSituationAdapter {

    public InstallTypeAdapter(Activity activity) {
        super(activity);
    }
}
