package com.prirefen.jingxiaoshang.Interface;

public interface OnInstallTypeInterface {

    /**
     * type arrives as a String together with its index.
     */
    void callbackInstallType(String type,int index);
}
