/*
 * An AddressActivity set up with INSTALL_STORE_ADDRESS, INSTALL_STORE_ADDRESS_RESULT and label
 * 门店地址; nothing is overridden.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

public class InstallStoreAddressActivity extends AddressActivity {

    public InstallStoreAddressActivity() {
        super(Constant.INSTALL_STORE_ADDRESS, Constant.INSTALL_STORE_ADDRESS_RESULT, "门店地址");
    }
}
