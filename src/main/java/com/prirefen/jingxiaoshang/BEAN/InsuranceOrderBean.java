/*
 * Holds one insurance order as plain mutable fields, each with its own getter and setter.
 * Api.createInsuranceOrder returns it wrapped in ApiResult. The field names keep the same
 * snake_case spelling as form keys used in Api, such as insurance_id and setup_id.
 */
package com.prirefen.jingxiaoshang.BEAN;

public class InsuranceOrderBean {

    private String insurance_id;
    /**
     * insurance_trade_no is kept as a String, the same type that Api.createQRCode and
     * Api.checkPayResult take for their trade_no field.
     */
    private String insurance_trade_no;
    private String sign;
    private String insurance_order_id;
    private String setup_id;

    private String name;
    /**
     * The Integer fields start as null, not zero, and stay null until set. A caller that unboxes
     * one without setting it first throws NullPointerException, for example when comparing
     * getInsurance_is_pay() with an int.
     */
    private Integer insurance_order_type;
    private Integer insurance_is_pay;
    private Integer create_time;
    private Integer update_time;
    private Integer is_go_pay;

    public String getSetup_id() {
        return setup_id;
    }

    public void setSetup_id(String setup_id) {
        this.setup_id = setup_id;
    }

    public String getInsurance_id() {
        return insurance_id;
    }

    public void setInsurance_id(String insurance_id) {
        this.insurance_id = insurance_id;
    }

    public String getInsurance_trade_no() {
        return insurance_trade_no;
    }

    public void setInsurance_trade_no(String insurance_trade_no) {
        this.insurance_trade_no = insurance_trade_no;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getInsurance_order_type() {
        return insurance_order_type;
    }

    public void setInsurance_order_type(Integer insurance_order_type) {
        this.insurance_order_type = insurance_order_type;
    }

    public Integer getInsurance_is_pay() {
        return insurance_is_pay;
    }

    public void setInsurance_is_pay(Integer insurance_is_pay) {
        this.insurance_is_pay = insurance_is_pay;
    }

    public Integer getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Integer create_time) {
        this.create_time = create_time;
    }

    public Integer getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Integer update_time) {
        this.update_time = update_time;
    }

    public String getInsurance_order_id() {
        return insurance_order_id;
    }

    public void setInsurance_order_id(String insurance_order_id) {
        this.insurance_order_id = insurance_order_id;
    }

    public Integer getIs_go_pay() {
        return is_go_pay;
    }

    public void setIs_go_pay(Integer is_go_pay) {
        this.is_go_pay = is_go_pay;
    }
}
