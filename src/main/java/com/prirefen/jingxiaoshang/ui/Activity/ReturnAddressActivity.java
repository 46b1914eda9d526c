/*
 * Configures AddressActivity for the return address: its request and result constants and the
 * label 退货地址.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

public class ReturnAddressActivity extends AddressActivity {

    public ReturnAddressActivity() {
        super(Constant.RETURN_ADDRESS, Constant.RETURN_ADDRESS_RESULT, "退货地址");
    }
}
