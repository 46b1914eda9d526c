package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

/**
 * A TextEditActivity set up with PRODUCT_NAME, PRODUCT_NAME_RESULT and label 产品名称; nothing is
 * overridden.
 */
public class EditProductNameActivity extends TextEditActivity {

    public EditProductNameActivity() {
        super(Constant.PRODUCT_NAME, Constant.PRODUCT_NAME_RESULT, "产品名称");
    }
}
