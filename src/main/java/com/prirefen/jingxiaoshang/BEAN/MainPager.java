/*
 * One carousel slide on the home page. All fields are read-only strings taken from the JSON keys
 * of the same name, and create_time is kept unparsed.
 */
package com.prirefen.jingxiaoshang.BEAN;

/**
 * 主页轮播图
 */
public class MainPager {
    private String picture_url;
    private String content;
    private String title;
    private String create_time;

    public String getPicture_url() { return picture_url; }

    public String getContent() { return content; }

    public String getTitle() { return title; }

    public String getCreate_time() { return create_time; }
}
