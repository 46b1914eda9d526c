/*
 * A TextEditActivity set up with INSTALL_CUSTOMER_PHONE, INSTALL_CUSTOMER_PHONE_RESULT, label
 * 安装需求人电话 and the PHONE option.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

public class InstallCustomerPhoneActivity extends TextEditActivity {

    public InstallCustomerPhoneActivity() {
        super(Constant.INSTALL_CUSTOMER_PHONE, Constant.INSTALL_CUSTOMER_PHONE_RESULT, "安装需求人电话", PHONE);
    }
}
