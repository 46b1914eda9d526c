/*
 * Stock detail for one query, split into a good-item list and a repair-item list of the same row
 * type. Each row keeps the stock figure, the latest in and out entries and both codes as strings,
 * so any sums or date ordering must parse them first. A key missing from the reply leaves its list
 * null.
 */
package com.prirefen.jingxiaoshang.BEAN;

import java.util.List;

/**
 * 库存详情：良品与维修品
 */
public class StoreListInfo {
    // 良品与维修品的字段相同
    private List<RepairListBean> good_list;
    private List<RepairListBean> repair_list;

    public List<RepairListBean> getGood_list() { return good_list; }

    public List<RepairListBean> getRepair_list() { return repair_list; }

    public static class RepairListBean {
        private String model;
        private String inventory;
        private String color;
        private String lately_in;
        private String lately_out;
        private String code;
        private String bar_code;

        public String getModel() { return model; }

        public String getInventory() { return inventory; }

        public String getColor() { return color; }

        public String getLately_in() { return lately_in; }

        public String getLately_out() { return lately_out; }

        public String getCode() { return code; }

        public String getBar_code() { return bar_code; }
    }
}
