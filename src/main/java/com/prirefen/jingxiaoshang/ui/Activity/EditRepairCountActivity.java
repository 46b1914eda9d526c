/*
 * A TextEditActivity set up with REPAIR_COUNT, REPAIR_COUNT_RESULT, label 维修台数 and the NUMBER
 * option.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

public class EditRepairCountActivity extends TextEditActivity {

    public EditRepairCountActivity() {
        super(Constant.REPAIR_COUNT, Constant.REPAIR_COUNT_RESULT, "维修台数", NUMBER);
    }
}
