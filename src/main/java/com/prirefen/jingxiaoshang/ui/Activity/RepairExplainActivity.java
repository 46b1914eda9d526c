/*
 * Configures TextEditActivity for the fault description: its request and result constants, the
 * label 故障说明 and multi-line input.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

public class RepairExplainActivity extends TextEditActivity {

    public RepairExplainActivity() {
        super(Constant.REPAIR_EXPLAIN, Constant.REPAIR_EXPLAIN_RESULT, "故障说明", MULTI_LINE);
    }
}
