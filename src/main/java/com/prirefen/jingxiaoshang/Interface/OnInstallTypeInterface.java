package com.prirefen.jingxiaoshang.Interface;

public interface OnInstallTypeInterface {

    /**
     * type arrives as a String together with its position index.
     */
    void callbackInstallType(String type,int position);
}
