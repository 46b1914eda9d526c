/*
 * Wraps the model list for filtering. Each ModelBean inherits name, index and the indexOf lookup
 * from NameIndexBean.
 */
package com.prirefen.jingxiaoshang.BEAN;

import java.util.List;

/**
 * 个人中心筛选用的型号列表
 */
public class HomeCenterInfo {
    private List<ModelBean> model;

    public List<ModelBean> getModel() { return model; }

    public static class ModelBean extends NameIndexBean {
    }
}
