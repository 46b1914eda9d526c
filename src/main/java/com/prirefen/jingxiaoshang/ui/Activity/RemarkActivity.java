/*
 * Configures TextEditActivity for the install remark: its request and result constants, the label
 * 备注 and multi-line input.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

public class RemarkActivity extends TextEditActivity {

    public RemarkActivity() {
        super(Constant.INSTALL_REMARK, Constant.INSTALL_REMARK_RESULT, "备注", MULTI_LINE);
    }
}
