package com.prirefen.jingxiaoshang.BEAN;

import java.util.List;

/**
 * province.json 中的省份：省 - 市 - 区
 */
public class JsonBean {
    private String name;
    private List<CityBean> city;

    // PickerView 显示的文字
    public String getPickerViewText() { return name; }

    public List<CityBean> getCityList() { return city; }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() { return name; }

        public List<String> getArea() { return area; }
    }
}
