/*
 * Model and colour lists for the stock search. Both are NameIndexBean subclasses, so each entry
 * has a name and an index.
 */
package com.prirefen.jingxiaoshang.BEAN;

import java.util.List;

/**
 * 库存查找的型号、颜色
 */
public class StoreModelColorInfo {
    private List<ModelBean> model;
    private List<ColorBean> color;

    public List<ModelBean> getModel() { return model; }

    public List<ColorBean> getColor() { return color; }

    public static class ModelBean extends NameIndexBean {
    }

    public static class ColorBean extends NameIndexBean {
    }
}
