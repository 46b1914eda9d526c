/*
 * Configures TextEditActivity for the store address: its request and result constants, the label
 * 门店地址 and multi-line input.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

/**
 * 门店地址多由所选维修中心带入（不含 "-"），所以直接编辑文字，不用城市选择
 */
public class ReturnStoreAddressActivity extends TextEditActivity {

    public ReturnStoreAddressActivity() {
        super(Constant.RETURN_STORE_ADDRESS, Constant.RETURN_STORE_ADDRESS_RESULT, "门店地址", MULTI_LINE);
    }
}
