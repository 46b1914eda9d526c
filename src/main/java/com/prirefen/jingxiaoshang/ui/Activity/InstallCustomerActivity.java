/*
 * A TextEditActivity set up with INSTALL_CUSTOMER, INSTALL_CUSTOMER_RESULT and label 安装需求人;
 * nothing is overridden.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

public class InstallCustomerActivity extends TextEditActivity {

    public InstallCustomerActivity() {
        super(Constant.INSTALL_CUSTOMER, Constant.INSTALL_CUSTOMER_RESULT, "安装需求人");
    }
}
