/*
 * One group of fault options. Splitting classContent on commas gives one option per piece; an
 * empty string still gives one empty piece.
 */
package com.prirefen.jingxiaoshang.BEAN;

import java.io.Serializable;

/**
 * 故障情况的一组：classContent 为逗号分隔的选项
 */
public class RepairInfoBean implements Serializable {
    private String className;
    private String classContent;

    public String getClassName() { return className; }

    public String getClassContent() { return classContent; }
}
