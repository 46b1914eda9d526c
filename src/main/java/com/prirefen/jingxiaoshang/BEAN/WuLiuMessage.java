/*
 * One logistics entry. The setters let entries be built in code as well as parsed, and ftime has a
 * setter without a getter, so only context and time can be read back.
 */
package com.prirefen.jingxiaoshang.BEAN;

/**
 * 物流信息的一条
 */
public class WuLiuMessage {
    private String context;
    private String ftime;
    private String time;

    public String getContext() { return context; }

    public void setContext(String context) { this.context = context; }

    public void setFtime(String ftime) { this.ftime = ftime; }

    public String getTime() { return time; }

    public void setTime(String time) { this.time = time; }
}
