/*
 * Gathers the app's shared constants: the server base address and dictionary query path, three
 * list parameter names, and the keys and codes for the install, return and repair form fields.
 * Most fields pair a string key with an int code ending in _RESULT. Choice fields also get an
 * extra _INDEX key. Codes are grouped by form in separate numeric ranges, which are listed below
 * where they start.
 */
package com.prirefen.jingxiaoshang;

public class Constant {

    /**
     * Model begins with "?s=", so appending it directly to this base, which already ends in a
     * slash, forms a query on the root path with no extra separator.
     */
    public static final String DEFAULT_URL = "http://api.example/";
    public static final String Model = "?s=/mobile/index/getDictModel";
    public static final int REQUEST_CODE =100;

    public static final String SETUP_LIST_PARAMS ="setup_list";
    public static final String WORKSHEET_LIST_PARAMS ="workSheet_list";
    public static final String RETURN_GOODS_LIST_PARAMS ="returnGoods_list";
    /**
     * Same number as the HTTP 404 Not Found status code.
     */
    public static final int REQUEST_ERROR =404;
    public static final int INITIAL_INDEX = 0;

//安装类型
    public final static String INSTALL_TYPE ="installType";
    /**
     * Five choice fields carry a display key plus an _INDEX key: install type, install status,
     * return method, guarantee situation and armature situation.
     */
    public final static String INSTALL_TYPE_INDEX ="installTypeIndex";
    /**
     * Install field codes run 0 to 9 in the order the fields are declared: type, address,
     * customer, customer phone, status, store address, store phone, store contact, count and
     * remark.
     */
    public final static int INSTALL_TYPE_RESULT =0;

//安装地址
    public final static String INSTALL_ADDRESS ="installAddress";
    /**
     * This key has its code declared further down as INSTALL_IS_RETURN_RESULT, which is 1127.
     */
    public final  static  String INSTALL_IS_RETURN_CONTENT = "isReturnText";

    public final static int INSTALL_ADDRESS_RESULT =1;
//客户姓名
    public final static String INSTALL_CUSTOMER ="installCustomer";
    public final static int INSTALL_CUSTOMER_RESULT =2;
//客户电话
    public final static String INSTALL_CUSTOMER_PHONE ="installCustomerPhone";
    public final static int INSTALL_CUSTOMER_PHONE_RESULT =3;
//安装状态
    public final static String INSTALL_STATUS ="installStatus";
    public final static String INSTALL_STATUS_INDEX ="installStatusIndex";
    public final static int INSTALL_STATUS_RESULT =4;
//门店地址
    public final static String INSTALL_STORE_ADDRESS ="installStoreAddress";
    public final static int INSTALL_STORE_ADDRESS_RESULT =5;
//门店电话
    public final static String INSTALL_STORE_PHONE ="installStorePhone";
    public final static int INSTALL_STORE_PHONE_RESULT =6;
//门店联系人
    public final static String INSTALL_STORE_CONTACT ="installStoreContact";
    public final static int INSTALL_STORE_CONTACT_RESULT =7;
//安装数量
    public final static String INSTALL_COUNT ="installCount";
    public final static int INSTALL_COUNT_RESULT =8;

//备注信息
    public final static String INSTALL_REMARK ="installRemark";
    public final static int INSTALL_REMARK_RESULT =9;

//退货

//安装的产品名称
    public final static String PRODUCT_NAME ="product_name";
    /**
     * Installed product codes use their own range, 40 to 42, for name, number and model sign.
     */
    public final static int PRODUCT_NAME_RESULT =40;
//安装的产品数量
    public final static String PRODUCT_NUM ="product_num";
    public final static int PRODUCT_NUM_RESULT =41;
//安装的产品型号
    public final static String ONLY_SIGN ="only_sign";
    public final static int ONLY_SIGN_RESULT =42;
//返回的姓名
    public final static String RETURN_NAME ="return_name";
    /**
     * Return codes span 20 to 31 and mostly follow declaration order.
     */
    public final static int RETURN_NAME_RESULT =20;
//返回的电话号码
    public final static String RETURN_PHONE ="return_phone";
    public final static int RETURN_PHONE_RESULT =21;
//返回的地址
    public final static String RETURN_ADDRESS ="return_address";
    public final static int RETURN_ADDRESS_RESULT =22;

    /**
     * Unlike RETURN_ADDRESS above, this key has no code of its own.
     */
    public final static String RETURN_AddR ="return_addr";
//返回的方法
    public final static String RETURN_METHOD ="return_method";
    public final static String RETURN_METHOD_INDEX ="return_method_index";
    public final static int RETURN_METHOD_RESULT =23;
//返回的门店名称
    public final static String RETURN_STORE_NAME ="return_store_name";
    /**
     * Store name takes 25 and store address takes 24, so these two codes run opposite to their
     * declaration order.
     */
    public final static int RETURN_STORE_NAME_RESULT =25;
//返回的门店地址
    public final static String RETURN_STORE_ADDRESS ="return_store_address";
    public final static int RETURN_STORE_ADDRESS_RESULT =24;
//返回的门店联系人电话
    public final static String RETURN_STORE_PHONE ="return_store_phone";
    public final static int RETURN_STORE_PHONE_RESULT =26;
//返回的数目
    public final static String RETURN_COUNT ="return_count";
    public final static int RETURN_COUNT_RESULT =27;
//返回的物流地址
    public final static String RETURN_LOGISTICS_ADDRESS ="return_logistics_address";
    public final static int RETURN_LOGISTICS_ADDRESS_RESULT =28;
//返回的物流联系人姓名
    public final static String RETURN_LOGISTICS_NAME ="return_logistics_name";
    public final static int RETURN_LOGISTICS_NAME_RESULT =29;
//返回的物流联系人电话
    public final static String RETURN_LOGISTICS_PHONE ="return_logistics_phone";
    public final static int RETURN_LOGISTICS_PHONE_RESULT =30;
//退货的介绍
    public final static String RETURN_REASON ="return_reason";
    public final static int RETURN_REASON_RESULT =31;

//安装合同
    public final static String INSTALL_MAINTENANCE_ID ="maintenance_id";
    public final static String INSTALL_MAINTENANCE_YEAR ="maintenance_year";
    public final static String INSTALL_MAINTENANCE ="maintenance";
    /**
     * The maintenance field has three keys, for id, year and text, but only this single code.
     */
    public final static int INSTALL_MAINTENANCE_RESULT =11;

//安装的条形码
    public final static String INSTALL_BARCODE ="installBarCode";
    /**
     * The three barcode and return codes use 1126 to 1128, well away from the 0 to 42 codes above.
     */
    public final static int INSTALL_BARCODE_RESULT =1126;

//是否退回
    public final static int INSTALL_IS_RETURN_RESULT =1127;

//安装的产品条形码
    public final static String INSTALL_OLD_BARCODE ="installOldBarCode";
    public final static int INSTALL_OLD_BARCODE_RESULT =1128;




//维修的姓名
    public final static String  REPAIR_NAME ="repairName";
    /**
     * Repair codes fill 10 to 17 together with the guarantee and armature ones: address 10, name
     * 11, phone 12, guarantee situation 13, explain 14, abstract 15, armature situation 16, count
     * 17.
     */
    public final static int  REPAIR_NAME_RESULT =11;
//维修的商铺地址
    public final static String  REPAIR_ADDRESS ="repairAddress";
    public final static int  REPAIR_ADDRESS_RESULT =10;
//维修的说明
    public final static String  REPAIR_EXPLAIN ="repair_explain";
    public final static int  REPAIR_EXPLAIN_RESULT =14;
//维修的联系方式
    public final static String  REPAIR_PHONE ="repairPhone";
    public final static int  REPAIR_PHONE_RESULT =12;

//保修的状态
    public final static String  GUARANTEE_SITUATION ="guarantee_situation";
    public final static String  GUARANTEE_SITUATION_INDEX ="guarantee_situation_index";
    public final static int  GUARANTEE_SITUATION_RESULT =13;
//保修个的说明
    public final static String  GUARANTEE_EXPLAIN ="guarantee_explain";
//保修的内容
    public final static String  GUARANTEE_CONTENT ="guarantee_content";
//销售的建议
    public final static String  REPAIR_ABSTRACT ="repair_abstract";
    /**
     * GUARANTEE_EXPLAIN and GUARANTEE_CONTENT above have keys only and no code of their own.
     */
    public final static int  REPAIR_ABSTRACT_RESULT =15;
//拆装的状态
    public final static String  ARMATURE_SITUATION ="armature_situation";
    public final static String  ARMATURE_SITUATION_INDEX ="armature_situation_index";
    public final static int  ARMATURE_SITUATION_RESULT =16;
//拆装的数量
    public final static String  REPAIR_COUNT ="repair_count";
    /**
     * Repair count takes 17, the highest value in the repair range.
     */
    public final static int  REPAIR_COUNT_RESULT =17;




}
