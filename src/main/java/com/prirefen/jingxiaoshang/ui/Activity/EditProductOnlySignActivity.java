/*
 * A TextEditActivity set up with ONLY_SIGN, ONLY_SIGN_RESULT and label 唯标; nothing is overridden.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

public class EditProductOnlySignActivity extends TextEditActivity {

    public EditProductOnlySignActivity() {
        super(Constant.ONLY_SIGN, Constant.ONLY_SIGN_RESULT, "唯标");
    }
}
