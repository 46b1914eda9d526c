/*
 * Same record list as the install records, except that tapping a row opens the repair detail
 * screen with the record's id.
 */
package com.prirefen.jingxiaoshang.ui.Adapter;

import android.app.Activity;

import com.prirefen.jingxiaoshang.ui.Activity.RepairWaitingActivity;

/**
 * 个人中心的维修记录，点击打开 RepairWaitingActivity
 */
public class PersonCenterRepairAdapter extends PersonCenterAdapter {
    public PersonCenterRepairAdapter(Activity activity) {
        super(activity, RepairWaitingActivity.class);
    }
}
