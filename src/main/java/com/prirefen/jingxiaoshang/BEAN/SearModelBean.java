/*
 * Full reply for a model search. It carries its own status and msg, so a caller that parses it
 * whole checks status before it reads data.
 */
package com.prirefen.jingxiaoshang.BEAN;

import java.util.List;

/**
 * 型号搜索结果，选中的 DataBean.ModelBean 通过 EventBus 发出
 */
public class SearModelBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() { return status; }

    public String getMsg() { return msg; }

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ModelBean> model;

        public List<ModelBean> getModel() { return model; }

        public static class ModelBean extends NameIndexBean {
        }
    }
}
