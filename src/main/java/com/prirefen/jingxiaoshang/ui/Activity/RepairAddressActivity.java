/*
 * Configures AddressActivity for the repair address, with its request and result constants and the
 * label 维修地址.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

public class RepairAddressActivity extends AddressActivity {

    public RepairAddressActivity() {
        super(Constant.REPAIR_ADDRESS, Constant.REPAIR_ADDRESS_RESULT, "维修地址");
    }
}
