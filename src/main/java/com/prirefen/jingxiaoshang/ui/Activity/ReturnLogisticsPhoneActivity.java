/*
 * Configures TextEditActivity for the logistics phone: its request and result constants, the label
 * 物流电话 and PHONE input.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

public class ReturnLogisticsPhoneActivity extends TextEditActivity {

    public ReturnLogisticsPhoneActivity() {
        super(Constant.RETURN_LOGISTICS_PHONE, Constant.RETURN_LOGISTICS_PHONE_RESULT, "物流电话", PHONE);
    }
}
