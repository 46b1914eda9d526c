/*
 * Holds the address of the payment QR code image, kept as a string.
 */
package com.prirefen.jingxiaoshang.BEAN;

/**
 * 支付二维码图片地址
 */
public class QRCodeBean {
    private String qrcode;

    public String getQrcode() { return qrcode; }
}
