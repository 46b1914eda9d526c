/*
 * A TextEditActivity set up with INSTALL_COUNT, INSTALL_COUNT_RESULT, label 安装台数 and the NUMBER
 * option.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import com.prirefen.jingxiaoshang.Constant;

public class InstallCountActivity extends TextEditActivity {

    public InstallCountActivity() {
        super(Constant.INSTALL_COUNT, Constant.INSTALL_COUNT_RESULT, "安装台数", NUMBER);
    }
}
