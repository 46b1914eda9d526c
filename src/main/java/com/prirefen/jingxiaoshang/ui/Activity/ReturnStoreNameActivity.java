/*
 * Configures TextEditActivity for the store contact with its request and result constants and the
 * label 门店联系人.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

public class ReturnStoreNameActivity extends TextEditActivity {

    public ReturnStoreNameActivity() {
        super(Constant.RETURN_STORE_NAME, Constant.RETURN_STORE_NAME_RESULT, "门店联系人");
    }
}
