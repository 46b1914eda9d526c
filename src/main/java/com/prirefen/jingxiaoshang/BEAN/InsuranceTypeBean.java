/*
 * One insurance option as the server sends it. Every field is text, including id and year_type, so
 * the no-extension case must be tested with a string comparison on id.
 */
package com.prirefen.jingxiaoshang.BEAN;

/**
 * 保险类型：id 为 "0" 时表示不购买延保
 */
public class InsuranceTypeBean {
    private String id;
    private String title;
    private String detail;
    private String year_type;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getDetail() { return detail; }

    public String getYear_type() { return year_type; }
}
