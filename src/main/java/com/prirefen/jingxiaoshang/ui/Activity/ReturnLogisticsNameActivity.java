/*
 * Configures TextEditActivity for the logistics contact with its request and result constants and
 * label 物流联系人, passing no input type.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

public class ReturnLogisticsNameActivity extends TextEditActivity {

    public ReturnLogisticsNameActivity() {
        super(Constant.RETURN_LOGISTICS_NAME, Constant.RETURN_LOGISTICS_NAME_RESULT, "物流联系人");
    }
}
