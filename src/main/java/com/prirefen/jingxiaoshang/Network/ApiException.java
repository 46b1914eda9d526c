/*
 * Carries a failed reply's status and message into Rx error paths. It is unchecked, so it needs no
 * throws clause. A null or empty message gets a default text, so getMessage is never empty.
 */
package com.prirefen.jingxiaoshang.Network;

/**
 * 服务器返回的失败：status 不为 1，消息为服务器的 msg
 */
public class ApiException extends RuntimeException {
    private final int status;

    public ApiException(int status, String msg) {
        super(msg == null || msg.isEmpty() ? "请求失败" : msg);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
