/*
 * Result of a payment check. status is an int, so a reply without it reads as 0, which is not the
 * paid value.
 */
package com.prirefen.jingxiaoshang.BEAN;

/**
 * 支付结果查询：status 为 1 表示已支付
 */
public class CheckBean {
    private int status;

    public int getStatus() { return status; }
}
