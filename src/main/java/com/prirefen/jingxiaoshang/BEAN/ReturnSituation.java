/*
 * Models a whole reply, envelope included, down to the list of return situations. Each entry pairs
 * the index to submit with a method name and the contact name, address and phone. Every nested
 * level implements Serializable, because Java serialization walks the whole object graph and would
 * fail on any member that does not.
 */
package com.prirefen.jingxiaoshang.BEAN;

import java.io.Serializable;
import java.util.List;

/**
 * 维修中心（退货情况）列表，整段返回直接用 Gson 解析
 */
public class ReturnSituation implements Serializable {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private List<SituationBean> situation;

        public List<SituationBean> getSituation() { return situation; }

        /**
         * index 为提交的 return_method
         */
        public static class SituationBean implements Serializable {
            private int index;
            private String return_method;
            private String name;
            private String address;
            private String tel;

            public int getIndex() { return index; }

            public String getReturn_method() { return return_method; }

            public String getName() { return name; }

            public String getAddress() { return address; }

            public String getTel() { return tel; }
        }
    }
}
