/*
 * Read-only detail of one installation, filled from JSON keys that match the field names. There
 * are no setters, so the values change only through parsing. Counts and times such as setup_count
 * and setup_time stay as strings, and the reader must parse them if numbers or dates are needed.
 * The refusal fields sit next to status as separate strings, and nothing here links their values.
 */
package com.prirefen.jingxiaoshang.BEAN;

/**
 * 安装详情
 */
public class SetupView {
    private String model;
    private String color;
    private String salesman;
    private String salesman_mobile;
    private String name;
    private String mobile;
    private String address;
    private String setup_time;
    private String setup_method;
    private String storage_address;
    private String storekeeper;
    private String storekeeper_mobile;
    private String setup_count;
    private String remark;
    private String code;
    private String description;
    private String sign;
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

    public String getSetup_time() { return setup_time; }

    public String getSetup_method() { return setup_method; }

    public String getStorage_address() { return storage_address; }

    public String getStorekeeper() { return storekeeper; }

    public String getStorekeeper_mobile() { return storekeeper_mobile; }

    public String getSetup_count() { return setup_count; }

    public String getRemark() { return remark; }

    public String getCode() { return code; }

    public String getDescription() { return description; }

    public String getSign() { return sign; }

    public String getStatus() { return status; }

    public String getRefuse_reason() { return refuse_reason; }

    public String getRefuse_explain() { return refuse_explain; }
}
