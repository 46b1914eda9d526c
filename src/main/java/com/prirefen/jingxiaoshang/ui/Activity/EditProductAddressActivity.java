/*
 * Passes RETURN_AddR, result code 99 and the label 销售者 to TextEditActivity, which does all the
 * work.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

/**
 * 编辑销售者（预填的是 getAddress()，故名 Address），各表单以 99 接收
 */
public class EditProductAddressActivity extends TextEditActivity {

    public EditProductAddressActivity() {
        super(Constant.RETURN_AddR, 99, "销售者");
    }
}
