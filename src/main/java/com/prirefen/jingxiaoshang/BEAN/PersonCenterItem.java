/*
 * Wraps the personal center's order list. Each OrderListBean has the same fields as a home-page
 * repair row, including is_modify, and is Serializable so a single row can be passed to another
 * screen. A missing orderList key leaves the list null, so callers must check for null before
 * iterating.
 */
package com.prirefen.jingxiaoshang.BEAN;

import java.io.Serializable;
import java.util.List;

/**
 * 个人中心的安装 / 维修 / 退换货记录
 */
public class PersonCenterItem {
    private List<OrderListBean> orderList;

    public List<OrderListBean> getOrderList() { return orderList; }

    public static class OrderListBean implements Serializable {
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
}
