/*
 * One province from the bundled province JSON, used as a picker entry. The picker shows
 * getPickerViewText, which is the province name. getCityList reads the field city, and each city
 * has its own plain list of district names.
 */
package com.prirefen.jingxiaoshang.BEAN;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * province.json 中的省份：省 - 市 - 区
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    @Override
    public String getPickerViewText() { return name; }

    public List<CityBean> getCityList() { return city; }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() { return name; }

        public List<String> getArea() { return area; }
    }
}
