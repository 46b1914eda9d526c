/*
 * One row of the home page's install list. It is Serializable, so a row can be put in an Intent
 * extra. Every field, status included, stays a string as sent.
 */
package com.prirefen.jingxiaoshang.BEAN;

import java.io.Serializable;

/**
 * 主页安装部署列表的一行
 */
public class MainPagerInstallItem implements Serializable {
    private String id;
    private String model;
    private String name;
    private String create_time;
    private String status;

    public String getId() { return id; }

    public String getModel() { return model; }

    public String getName() { return name; }

    public String getCreate_time() { return create_time; }

    public String getStatus() { return status; }
}
