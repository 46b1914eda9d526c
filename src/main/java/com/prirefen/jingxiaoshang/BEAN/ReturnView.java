/*
 * Read-only detail of one return order, filled from the matching JSON keys. Every field is a
 * string, including return_count and status. Besides the customer's name, mobile and address, it
 * carries a second set of contact fields under return_. Because return_method holds a name and not
 * an index, NameIndexBean.indexOf against a fresh ReturnPageInfo list maps it back, and gives 0
 * when the name is no longer offered.
 */
package com.prirefen.jingxiaoshang.BEAN;

/**
 * 退换货详情：return_method 为退货情况的名称
 */
public class ReturnView {
    private String model;
    private String color;
    private String salesman;
    private String salesman_mobile;
    private String name;
    private String mobile;
    private String address;
    private String return_time;
    private String return_method;
    private String description;
    private String sign;
    private String code;
    private String return_reason;
    private String return_address;
    private String return_name;
    private String return_mobile;
    private String return_count;
    private String remark;
    private String status;
    private String refuse_reason;
    private String refuse_explain;

    public String getModel() { return model; }

    public String getColor() { return color; }

    public String getSalesman() { return salesman; }

    public String getSalesman_mobile() { return salesman_mobile; }

    public String getName() { return name; }

    public String getMobile() { return mobile; }

    public String getAddress() { return address; }

    public String getReturn_time() { return return_time; }

    public String getReturn_method() { return return_method; }

    public String getDescription() { return description; }

    public String getSign() { return sign; }

    public String getCode() { return code; }

    public String getReturn_reason() { return return_reason; }

    public String getReturn_address() { return return_address; }

    public String getReturn_name() { return return_name; }

    public String getReturn_mobile() { return return_mobile; }

    public String getReturn_count() { return return_count; }

    public String getRemark() { return remark; }

    public String getStatus() { return status; }

    public String getRefuse_reason() { return refuse_reason; }

    public String getRefuse_explain() { return refuse_explain; }
}
