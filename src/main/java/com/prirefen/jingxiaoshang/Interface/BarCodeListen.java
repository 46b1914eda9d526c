/*
 * A callback with one method that receives a single int argument, w.
 */
package com.prirefen.jingxiaoshang.Interface;

public interface BarCodeListen {
    void setBarCodeListen(int w);
}
