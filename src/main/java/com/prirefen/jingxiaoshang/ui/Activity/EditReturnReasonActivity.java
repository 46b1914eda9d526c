/*
 * A TextEditActivity set up with RETURN_REASON, RETURN_REASON_RESULT, label 退货原因 and the
 * MULTI_LINE option.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

public class EditReturnReasonActivity extends TextEditActivity {

    public EditReturnReasonActivity() {
        super(Constant.RETURN_REASON, Constant.RETURN_REASON_RESULT, "退货原因", MULTI_LINE);
    }
}
