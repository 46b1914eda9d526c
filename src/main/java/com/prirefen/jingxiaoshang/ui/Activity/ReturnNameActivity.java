/*
 * Configures TextEditActivity for the return requester with its request and result constants and
 * the label 退货需求人.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

public class ReturnNameActivity extends TextEditActivity {

    public ReturnNameActivity() {
        super(Constant.RETURN_NAME, Constant.RETURN_NAME_RESULT, "退货需求人");
    }
}
