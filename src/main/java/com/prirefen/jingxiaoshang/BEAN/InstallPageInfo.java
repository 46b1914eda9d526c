/*
 * Holds the choice lists that open the install form. Each nested type is an empty NameIndexBean
 * subclass, so every entry has a display name and an index, and NameIndexBean.indexOf can map a
 * chosen name back to its index. A JSON reply that lacks one of the keys leaves that list null,
 * and callers must handle this before iterating.
 */
package com.prirefen.jingxiaoshang.BEAN;

import java.util.List;

/**
 * 安装部署初始化：型号、颜色、安装类型、安装情况
 */
public class InstallPageInfo {
    private List<ModelBean> model;
    private List<ColorBean> color;
    private List<SetupTypeBean> setupType;
    private List<SetupMethodBean> setupMethod;

    public List<ModelBean> getModel() { return model; }

    public List<ColorBean> getColor() { return color; }

    public List<SetupTypeBean> getSetupType() { return setupType; }

    public List<SetupMethodBean> getSetupMethod() { return setupMethod; }

    public static class ModelBean extends NameIndexBean {
    }

    public static class ColorBean extends NameIndexBean {
    }

    public static class SetupTypeBean extends NameIndexBean {
    }

    public static class SetupMethodBean extends NameIndexBean {
    }
}
