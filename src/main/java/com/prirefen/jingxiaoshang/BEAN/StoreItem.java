/*
 * Holds one store record whose fields are all set once by a single constructor that takes every
 * field. The class has no getters or setters, so its values can only be read from inside the
 * class. The three time fields are Strings, while the ids, status and total_model are ints.
 */
package com.prirefen.jingxiaoshang.BEAN;

public class StoreItem {

    /**
     * area : 区
     * city : 市
     * created_at :
     * deleted_at : 1539310778
     * dept_id : 1
     * id : 1
     * ouid : 1
     * province : 省
     * status : 1
     * sto_address : 地址
     * sto_lat : 80.0
     * sto_linkman : 联系人姓名
     * sto_lng : 80.0
     * sto_name : 门店名称
     * sto_phone : 联系人电话
     * sto_telphone : 联系人电话
     * total_model : 0
     * uid : 1
     * updated_at : 1516677740
     */

    private String area;
    private String city;
    private String created_at;
    private String deleted_at;
    private int dept_id;
    private int id;
    private int ouid;
    private String province;
    private int status;
    private String sto_address;
    /**
     * The coordinates are stored as double here, but Api.shopedit and Api.addStore send sto_lng
     * and sto_lat as Strings, so they must be converted between the two.
     */
    private double sto_lat;
    private String sto_linkman;
    private double sto_lng;
    private String sto_name;
    private String sto_phone;
    private String sto_telphone;
    private int total_model;
    private int uid;
    private String updated_at;

    /**
     * The arguments are positional, and several neighbours share a type, such as sto_lat,
     * sto_linkman and sto_lng, or sto_phone and sto_telphone. Swapping two String or two double
     * arguments therefore still compiles and silently stores values in the wrong fields.
     */
    public StoreItem(String area, String city, String created_at, String deleted_at, int dept_id, int id, int ouid, String province, int status, String sto_address, double sto_lat, String sto_linkman, double sto_lng, String sto_name, String sto_phone, String sto_telphone, int total_model, int uid, String updated_at) {
        this.area = area;
        this.city = city;
        this.created_at = created_at;
        this.deleted_at = deleted_at;
        this.dept_id = dept_id;
        this.id = id;
        this.ouid = ouid;
        this.province = province;
        this.status = status;
        this.sto_address = sto_address;
        this.sto_lat = sto_lat;
        this.sto_linkman = sto_linkman;
        this.sto_lng = sto_lng;
        this.sto_name = sto_name;
        this.sto_phone = sto_phone;
        this.sto_telphone = sto_telphone;
        this.total_model = total_model;
        this.uid = uid;
        this.updated_at = updated_at;
    }
}
