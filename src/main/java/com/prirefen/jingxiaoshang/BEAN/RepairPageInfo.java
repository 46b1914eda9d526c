/*
 * Holds the choice lists that open the repair form. Every nested type is an empty NameIndexBean
 * subclass, so each entry carries a name and the index to submit, and NameIndexBean.indexOf turns
 * a shown name back into that index, returning 0 when the name is absent. If a key is missing from
 * the reply, its list stays null.
 */
package com.prirefen.jingxiaoshang.BEAN;

import java.util.List;

/**
 * 维修工单初始化：型号、颜色、三包情况、配件情况
 */
public class RepairPageInfo {
    private List<ModelBean> model;
    private List<ColorBean> color;
    private List<GuaranteeSituationBean> guarantee_situation;
    private List<ArmatureSituationBean> armature_situation;

    public List<ModelBean> getModel() { return model; }

    public List<ColorBean> getColor() { return color; }

    public List<GuaranteeSituationBean> getGuarantee_situation() { return guarantee_situation; }

    public List<ArmatureSituationBean> getArmature_situation() { return armature_situation; }

    public static class ModelBean extends NameIndexBean {
    }

    public static class ColorBean extends NameIndexBean {
    }

    public static class GuaranteeSituationBean extends NameIndexBean {
    }

    public static class ArmatureSituationBean extends NameIndexBean {
    }
}
