/*
 * Full reply for a colour search. Its status and msg sit beside data, so a caller checks status
 * before reading the colour list.
 */
package com.prirefen.jingxiaoshang.BEAN;

import java.util.List;

/**
 * 颜色搜索结果，选中的 DataBean.ColorBean 通过 EventBus 发出
 */
public class SearvhColorBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() { return status; }

    public String getMsg() { return msg; }

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ColorBean> color;

        public List<ColorBean> getColor() { return color; }

        public static class ColorBean extends NameIndexBean {
        }
    }
}
