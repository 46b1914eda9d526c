/*
 * Generic envelope filled by the Gson converter. Net.flatResponse unwraps it: only status 1 passes
 * data on, and any other status becomes an ApiException carrying msg.
 */
package com.prirefen.jingxiaoshang.Network;

/**
 * 接口返回：{"status":1,"msg":"","data":...}
 */
public class ApiResult<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
