/*
 * A TextEditActivity set up with INSTALL_STORE_CONTACT, INSTALL_STORE_CONTACT_RESULT and label
 * 门店联系人; nothing is overridden.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

public class InstallStoreContactActivity extends TextEditActivity {

    public InstallStoreContactActivity() {
        super(Constant.INSTALL_STORE_CONTACT, Constant.INSTALL_STORE_CONTACT_RESULT, "门店联系人");
    }
}
