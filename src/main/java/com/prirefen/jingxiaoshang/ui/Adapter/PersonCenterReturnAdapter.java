/*
 * Same record list as the install records, except that tapping a row opens the return detail
 * screen with the record's id.
 */
package com.prirefen.jingxiaoshang.ui.Adapter;

import android.app.Activity;

import com.prirefen.jingxiaoshang.ui.Activity.ReturnWaitingActivity;

/**
 * 个人中心的退货记录，点击打开 ReturnWaitingActivity
 */
public class PersonCenterReturnAdapter extends PersonCenterAdapter {
    public PersonCenterReturnAdapter(Activity activity) {
        super(activity, ReturnWaitingActivity.class);
    }
}
