/*
 * Delegates to Net.getTestApi, which hands back the same shared Api.
 */
package com.prirefen.jingxiaoshang.Network;

import android.content.Context;

/**
 * 门店和设备接口
 */
public class Nets {
    public static Api getTestApi(Context context) {
        return Net.getTestApi(context);
    }
}
