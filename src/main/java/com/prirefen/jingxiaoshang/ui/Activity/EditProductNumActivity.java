/*
 * A TextEditActivity set up with PRODUCT_NUM, PRODUCT_NUM_RESULT and label 产品编号; nothing is
 * overridden.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

public class EditProductNumActivity extends TextEditActivity {

    public EditProductNumActivity() {
        super(Constant.PRODUCT_NUM, Constant.PRODUCT_NUM_RESULT, "产品编号");
    }
}
