package com.prirefen.jingxiaoshang.Interface;

/**
 * The status and the barcode string arrive together in one call.
 */
public interface BarCodeStatusListen {
    /**
     *
     * @param status 状态
     *
     * @param barcoe   barcode
     */
    void setBarCodeStatusListen(int status,String barcoe);
}
