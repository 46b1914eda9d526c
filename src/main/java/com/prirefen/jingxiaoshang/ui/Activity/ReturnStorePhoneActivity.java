/*
 * Opens the shared text editing screen for a return store's phone number, with phone input and the
 * phone check on confirm.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

public class ReturnStorePhoneActivity extends TextEditActivity {

    public ReturnStorePhoneActivity() {
        super(Constant.RETURN_STORE_PHONE, Constant.RETURN_STORE_PHONE_RESULT, "门店电话", PHONE);
    }
}
