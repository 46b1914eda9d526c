/*
 * Passes date requests straight through to the matching StringUtil methods.
 */
package com.prirefen.jingxiaoshang.util;

public class Utils {

    public static String getCurrentDate() {
        return StringUtil.getCurrentDate();
    }

    public static String getIncreasesDate(int year) {
        return StringUtil.getIncreasesDate(year);
    }
}
