/*
 * Configures TextEditActivity for the requester phone: its request and result constants, the label
 * 退货需求人电话 and PHONE input.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

public class ReturnPhoneActivity extends TextEditActivity {

    public ReturnPhoneActivity() {
        super(Constant.RETURN_PHONE, Constant.RETURN_PHONE_RESULT, "退货需求人电话", PHONE);
    }
}
