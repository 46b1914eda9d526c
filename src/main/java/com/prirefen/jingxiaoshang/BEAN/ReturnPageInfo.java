/*
 * Holds the choice lists that open the return form. Each entry is a NameIndexBean subclass with a
 * name and an index, and a key missing from the reply leaves its list null.
 */
package com.prirefen.jingxiaoshang.BEAN;

import java.util.List;

/**
 * 退换货初始化：型号、颜色、退货情况
 */
public class ReturnPageInfo {
    private List<ModelBean> model;
    private List<ColorBean> color;
    private List<ReturnMethodBean> return_method;

    public List<ModelBean> getModel() { return model; }

    public List<ColorBean> getColor() { return color; }

    public List<ReturnMethodBean> getReturn_method() { return return_method; }

    public static class ModelBean extends NameIndexBean {
    }

    public static class ColorBean extends NameIndexBean {
    }

    public static class ReturnMethodBean extends NameIndexBean {
    }
}
