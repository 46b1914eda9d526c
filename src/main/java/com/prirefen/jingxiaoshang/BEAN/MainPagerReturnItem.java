package com.prirefen.jingxiaoshang.BEAN;

import java.io.Serializable;

/**
 * 主页退换货列表的一行：is_modify 为 "1" 时可重新编辑
 */
public class MainPagerReturnItem implements Serializable {
    private String id;
    private String model;
    private String name;
    private String create_time;
    private String status;
    private String is_modify;

    public String getId() { return id; }

    public String getModel() { return model; }

    public String getName() { return name; }

    public String getCreate_time() { return create_time; }

    public String getStatus() { return status; }

    public String getIs_modify() { return is_modify; }
}
