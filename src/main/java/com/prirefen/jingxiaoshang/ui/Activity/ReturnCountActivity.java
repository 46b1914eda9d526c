/*
 * Configures TextEditActivity for the return quantity: its request and result constants, the label
 * 退货台数 and NUMBER input.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

public class ReturnCountActivity extends TextEditActivity {

    public ReturnCountActivity() {
        super(Constant.RETURN_COUNT, Constant.RETURN_COUNT_RESULT, "退货台数", NUMBER);
    }
}
