/*
 * Read-only detail of one repair order, filled from JSON keys that match the field names. Nothing
 * here parses a value: times, counts such as repair_count, and status all stay strings.
 * guarantee_situation and armature_situation are plain text here, while RepairPageInfo offers the
 * same kinds of values as NameIndexBean lists. To get a submit index back from this text, pass it
 * to NameIndexBean.indexOf, which gives 0 when nothing matches.
 */
package com.prirefen.jingxiaoshang.BEAN;

import com.google.gson.annotations.SerializedName;

/**
 * 维修工单详情：track_company、track_no 为空时没有物流信息
 */
public class RepairView {
    private String model;
    private String color;
    private String salesman;
    private String salesman_mobile;
    private String name;
    private String mobile;
    private String address;
    private String repair_time;
    private String guarantee_situation;
    private String repair_explain;
    private String armature_situation;
    private String description;
    private String sign;
    private String code;
    private String repair_count;
    private String status;
    private String refuse_reason;
    private String refuse_explain;
    private String delay_remark;
    private String track_company;
    private String track_no;
    private String log_company;
    /**
     * The JSON key abstract is a Java keyword, so the field takes another name and the annotation
     * keeps the mapping. Renaming the field stays safe while the annotation remains.
     */
    @SerializedName("abstract")
    private String abstractX;
    /**
     * remark is public and has no getter. Gson fills it like the private fields, and callers read
     * it directly.
     */
    public String remark;

    public String getModel() { return model; }

    public String getColor() { return color; }

    public String getSalesman() { return salesman; }

    public String getSalesman_mobile() { return salesman_mobile; }

    public String getName() { return name; }

    public String getMobile() { return mobile; }

    public String getAddress() { return address; }

    public String getRepair_time() { return repair_time; }

    public String getGuarantee_situation() { return guarantee_situation; }

    public String getRepair_explain() { return repair_explain; }

    public String getArmature_situation() { return armature_situation; }

    public String getDescription() { return description; }

    public String getSign() { return sign; }

    public String getCode() { return code; }

    public String getRepair_count() { return repair_count; }

    public String getStatus() { return status; }

    public String getRefuse_reason() { return refuse_reason; }

    public String getRefuse_explain() { return refuse_explain; }

    public String getDelay_remark() { return delay_remark; }

    public String getTrack_company() { return track_company; }

    public String getTrack_no() { return track_no; }

    public String getLog_company() { return log_company; }

    public String getAbstractX() { return abstractX; }
}
