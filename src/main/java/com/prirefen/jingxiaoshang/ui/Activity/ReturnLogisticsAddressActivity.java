/*
 * Configures AddressActivity for the logistics address, with its request and result constants and
 * the label 物流地址.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

public class ReturnLogisticsAddressActivity extends AddressActivity {

    public ReturnLogisticsAddressActivity() {
        super(Constant.RETURN_LOGISTICS_ADDRESS, Constant.RETURN_LOGISTICS_ADDRESS_RESULT, "物流地址");
    }
}
