/*
 * Declares the server calls as a Retrofit interface, where each method maps to one POST. Every
 * method except the multipart file upload sends its arguments as form-encoded fields and returns
 * an RxJava 1 Observable. Replies are decoded as ApiResult<T>, MsgResult<String> or a raw String,
 * depending on the endpoint. Most calls send a token field, while the store and machine-model
 * calls send appid and signs alongside the token or in place of it. Paths that start with a slash
 * resolve from the host root, and the others resolve relative to the base URL's path, so changing
 * the base URL's path affects the two kinds differently.
 */
package com.prirefen.jingxiaoshang.Network;

import com.prirefen.jingxiaoshang.BEAN.CheckBean;
import com.prirefen.jingxiaoshang.BEAN.HomeCenterInfo;
import com.prirefen.jingxiaoshang.BEAN.InstallPageInfo;
import com.prirefen.jingxiaoshang.BEAN.InsuranceOrderBean;
import com.prirefen.jingxiaoshang.BEAN.InsuranceTypeBean;
import com.prirefen.jingxiaoshang.BEAN.MainPager;
import com.prirefen.jingxiaoshang.BEAN.MainPagerInstallItem;
import com.prirefen.jingxiaoshang.BEAN.MainPagerRepairItem;
import com.prirefen.jingxiaoshang.BEAN.MainPagerReturnItem;
import com.prirefen.jingxiaoshang.BEAN.PersonCenterItem;
import com.prirefen.jingxiaoshang.BEAN.QRCodeBean;
import com.prirefen.jingxiaoshang.BEAN.RepairInfoBean;
import com.prirefen.jingxiaoshang.BEAN.RepairPageInfo;
import com.prirefen.jingxiaoshang.BEAN.RepairView;
import com.prirefen.jingxiaoshang.BEAN.ReturnPageInfo;
import com.prirefen.jingxiaoshang.BEAN.ReturnSituation;
import com.prirefen.jingxiaoshang.BEAN.ReturnView;
import com.prirefen.jingxiaoshang.BEAN.SetupView;
import com.prirefen.jingxiaoshang.BEAN.StoreListInfo;
import com.prirefen.jingxiaoshang.BEAN.StoreModelColorInfo;
import com.prirefen.jingxiaoshang.BEAN.UserInfo;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface Api {
    // 登录接口
    @FormUrlEncoded
    @POST("index.php?s=/mobile/dealer/login")
    Observable<MsgResult<String>> login(@Field("mobile") String mobile,
                                        @Field("password") String password);

    // 获取用户信息接口
    @FormUrlEncoded
    @POST("index.php?s=/mobile/user/getInfo")
    Observable<ApiResult<UserInfo>> getUser(@Field("token") String token);

    // 退出登录接口
    @FormUrlEncoded
    @POST("index.php?s=/mobile/user/logout")
    Observable<MsgResult<String>> logout(@Field("token") String token);

    // 发送手机验证码
    @FormUrlEncoded
    @POST("index.php?s=/mobile/User/sendMobileVerify")
    Observable<String> sendMobileVerify( @Field("mobile")String mobile);

    // 验证码验证
    @FormUrlEncoded
    @POST("index.php?s=/mobile/User/verifyCode")
    Observable<String> verifyCode(@Field("mobile")String mobile,
                                  @Field("verify")String verify);

    // 更改密码
    @FormUrlEncoded
    @POST("index.php?s=/mobile/user/changePassword")
    Observable<String> resetPassword(@Field("token")String token,
                                    @Field("password")String password,
                                    @Field("newpassword")String newpassword,
                                    @Field("repassword") String repassword);

    // 更新单号物流信息
    @FormUrlEncoded
    @POST("/admin.php?s=/admin/index/kuaidi100_query_do")
    Observable<String> updateWuliuMessage(@Field("num")String num,
                                          @Field("name") String name);

    // 主页一轮播图
    @FormUrlEncoded
    @POST("index.php?s=/mobile/advert/lists")
    Observable<ApiResult<List<MainPager>>> mainPic(@Field("token")String token);

    // 上传推送 cid 到服务器
    @FormUrlEncoded
    @POST("/index.php?s=/mobile/index/setPushInfo")
    Observable<String> setcid(@Field("token")String token,
                              @Field("cid") String cid,
                              @Field("device_type") String device_type);

    // 更新版本接口
    @FormUrlEncoded
    @POST("admin.php?s=/admin/index/updateAppVersion")
    Observable<String> updateAppVersion(@Field("version")String version,
                                        @Field("type") String type,
                                        @Field("system") String system);

    // 主页一 维修信息列表
    @FormUrlEncoded
    @POST("index.php?s=/mobile/workSheet/lists")
    Observable<ApiResult<List<MainPagerRepairItem>>> getMainPagerRepairList(@Field("token") String token,
                                                                            @Field("status") int status,
                                                                            @Field("is_sim") String is_sim,
                                                                            @Field("page") int page);

    // 主页一 安装部署列表
    @FormUrlEncoded
    @POST("index.php?s=/mobile/setup/lists")
    Observable<ApiResult<List<MainPagerInstallItem>>> getMainPagerInstallList(@Field("token") String token,
                                                                              @Field("status") int status,
                                                                              @Field("page") int page);

    // 主页一 退换货列表
    @FormUrlEncoded
    @POST("index.php?s=/mobile/returnGoods/lists")
    Observable<ApiResult<List<MainPagerReturnItem>>> getMainPagerReturnList(@Field("token") String token,
                                                                            @Field("status") int status,
                                                                            @Field("page") int page);

    // 上传安装部署信息
    @FormUrlEncoded
    @POST("index.php?s=/mobile/setup/addOrder")
    Observable<MsgResult<String>> uploadInstallInfo(@Field("token") String token,
                                                    @Field("model") int model,
                                                    @Field("color") int color,
                                                    @Field("salesman") String salesman,
                                                    @Field("salesman_mobile") String salesman_mobile,
                                                    @Field("setup_type") int setup_type,
                                                    @Field("name") String name,
                                                    @Field("mobile") String mobile,
                                                    @Field("address") String address,
                                                    @Field("setup_time") String setup_time,
                                                    @Field("setup_method") int setup_method,
                                                    @Field("remark") String remark,
                                                    @Field("storage_address") String storage_address,
                                                    @Field("storekeeper") String storekeeper,
                                                    @Field("storekeeper_mobile") String storekeeper_mobile,
                                                    @Field("setup_count") String setup_count,
                                                    @Field("description") String description,
                                                    @Field("sign") String sign,
                                                    @Field("code") String code,
                                                    //                  图片
                                                    @Field("before_picture") String before_picture,
                                                    @Field("machine_picture") String machine_picture,
                                                    @Field("code_picture") String code_picture,
                                                    @Field("exception_picture") String exception_picture,
                                                    @Field("material_picture") String material_picture,
                                                    @Field("insurance_id") int insurance_id,
                                                    @Field("is_return") int is_return,
                                                    @Field("old_codes") String old_codes
    );

    @FormUrlEncoded
    @POST("index.php?s=//mobile/warranty/insuranceBind")
    Observable<MsgResult<String>> bindInsurance(@Field("token") String token,
                                                @Field("setup_id") String setup_id,
                                                @Field("bar_code") String bar_code,
                                                @Field("insuran_order_id") String insuran_order_id);

    // 主页二 退换货进度框 内容信息
    @FormUrlEncoded
    @POST("index.php?s=/returngoods/index/repair_centre")
    Observable<ApiResult<ReturnSituation>> getReturnSitu(@Field("token") String token);

    // 主页二 退换货列表
    @FormUrlEncoded
    @POST("index.php?s=/mobile/dealer/homeCenter")
    Observable<ApiResult<HomeCenterInfo>> getHomeCenter(@Field("token") String token,
                                                        @Field("page") int page,
                                                        @Field("model")int model,
                                                        @Field("status") int status,
                                                        @Field("start_time") long  start_time,
                                                        @Field("end_time") long end_time,
                                                        @Field("list_class") String list_class);

    // 主页三 个人中心列表
    @FormUrlEncoded
    @POST("index.php?s=/mobile/dealer/homeCenter")
    Observable<ApiResult<PersonCenterItem>> getPersonCenterList(@Field("token")String token,
                                                                 @Field("page") int page,
                                                                 @Field("list_class") String list_class,
                                                                 @Field("status") int status ,
                                                                 @Field("model") int model,
                                                                 @Field("start_time") long start_time,
                                                                 @Field("end_time")long end_time);

    // 维修工单

    // 上传工单信息
    @FormUrlEncoded
    @POST("index.php?s=/mobile/workSheet/add")
    Observable<MsgResult<String>> uploadRepairInfo(@Field("token") String token,
                                                               @Field("model") int model,
                                                               @Field("color") int color,
                                                               @Field("salesman") String salesman,
                                                               @Field("salesman_mobile") String salesman_mobile,
                                                               @Field("name") String name,
                                                               @Field("mobile") String mobile,
                                                               @Field("address") String address,
                                                               @Field("repair_time") String repair_time,
                                                               @Field("guarantee_situation") int guarantee_situation,
                                                               @Field("abstract") String abstracts,
                                                               @Field("repair_explain") String repair_explain,
                                                               @Field("armature_situation") int armature_situation,
                                                               @Field("situation_picture") String situation_picture,
                                                               @Field("situation_video") String situation_video,
                                                               @Field("remark") String remark,
                                                               @Field("description") String description,
                                                               @Field("sign") String sign,
                                                               @Field("code") String code,
                                                               @Field("repair_count") String repair_count,
                                                               @Field("guarantee_checkbox") String guarantee_checkbox,
                                                               @Field("guarantee_explain") String guarantee_explain

                                        );

    // 获得辅助项目信息
    @FormUrlEncoded
    @POST("index.php?s=/mobile/workSheet/getDefaultAbstract")
    Observable<ApiResult<List<RepairInfoBean>>> getRepairInfoData(@Field("token") String token);

    // 维修工单初始化
    @FormUrlEncoded
    @POST("index.php?s=/mobile/workSheet/addPageInfo")
    Observable<ApiResult<RepairPageInfo>> getRepairData(@Field("token") String token);

    // 维修工单内容展示
    @FormUrlEncoded
    @POST("index.php?s=/mobile/workSheet/view")
    Observable<ApiResult<RepairView>> getRepairView(@Field("token") String token,
                                                   @Field("id") String id);

    // 重新编辑维修工单
    @FormUrlEncoded
    @POST("index.php?s=/mobile/workSheet/edit")
    Observable<MsgResult<String>> editRepairInfo(@Field("token") String token,
                                                 @Field("model") int model,
                                                 @Field("color") int color,
                                                 @Field("salesman") String salesman,
                                                 @Field("salesman_mobile") String salesman_mobile,
                                                 @Field("name") String name,
                                                 @Field("mobile") String mobile,
                                                 @Field("address") String address,
                                                 @Field("repair_time") String repair_time,
                                                 @Field("guarantee_situation") int guarantee_situation,
                                                 @Field("abstract") String abstracts,
                                                 @Field("repair_explain") String repair_explain,
                                                 @Field("armature_situation") int armature_situation,
                                                 @Field("situation_picture") String situation_picture,
                                                 @Field("situation_video") String situation_video,
                                                 @Field("remark") String remark,
                                                 @Field("description") String description,
                                                 @Field("sign") String sign,
                                                 @Field("code") String code,
                                                 @Field("repair_count") String repair_count,
                                                 @Field("id") String id);

    //  退换货接口

    // 退换货初始化
    @FormUrlEncoded
    @POST("index.php?s=/mobile/returnGoods/addPageInfo")
    Observable<ApiResult<ReturnPageInfo>> getReturnData(@Field("token") String token);

    // 上传退换货详情信息
    @FormUrlEncoded
    @POST("index.php?s=/mobile/returnGoods/add")
    Observable<MsgResult<String>> uploadReturnInfo(@Field("token") String token,
                                                  @Field("model") int model,
                                                  @Field("color") int color,
                                                  @Field("salesman") String salesman,
                                                  @Field("salesman_mobile") String salesman_mobile,
                                                  @Field("name") String name,
                                                  @Field("mobile") String mobile,
                                                  @Field("address") String address,
                                                  @Field("return_time") String return_time,
                                                  @Field("return_method") int return_method,
                                                  @Field("return_address") String return_address,
                                                  @Field("return_name") String return_name,
                                                  @Field("return_mobile") String return_mobile,
                                                  @Field("return_count") String return_count,
                                                  @Field("remark") String remark,
                                                  @Field("description") String description,
                                                  @Field("sign") String sign,
                                                  @Field("code") String code,
                                                  @Field("return_reason") String return_reason

    );

    // 重新编辑退换货信息
    @FormUrlEncoded
    @POST("index.php?s=/mobile/ReturnGoods/edit")
    Observable<MsgResult<String>> editReturnInfo(@Field("token") String token,
                                                @Field("model") int model,
                                                @Field("color") int color,
                                                @Field("salesman") String salesman,
                                                @Field("salesman_mobile") String salesman_mobile,
                                                @Field("name") String name,
                                                @Field("mobile") String mobile,
                                                @Field("address") String address,
                                                @Field("return_time") String return_time,
                                                @Field("return_method") int return_method,
                                                @Field("return_address") String return_address,
                                                @Field("return_name") String return_name,
                                                @Field("return_mobile") String return_mobile,
                                                @Field("return_count") String return_count,
                                                @Field("remark") String remark,
                                                @Field("description") String description,
                                                @Field("sign") String sign,
                                                @Field("code") String code,
                                                @Field("return_reason") String return_reason,
                                                @Field("id") String id);



    //  安装部署接口

    // 安装部署初始化
    @FormUrlEncoded
    @POST("index.php?s=/mobile/setup/addPageInfo")
    Observable<ApiResult<InstallPageInfo>> getInstallData(@Field("token") String token);

/////////////////////////常用
    //库存查找接口
    @FormUrlEncoded
    @POST("index.php?s=/mobile/product/warehouse")
    Observable<ApiResult<StoreModelColorInfo>> getStoreInfo(@Field("token") String token);

    // 库存详情查找
    @FormUrlEncoded
    @POST("index.php?s=/mobile/product/warehouseList")
    Observable<ApiResult<StoreListInfo>> getStoreList(@Field("token") String token,
                                                      @Field("model") int model,
                                                      @Field("color") int color);

    // 退换货详情
    @FormUrlEncoded
    @POST("index.php?s=/mobile/returnGoods/view")
    Observable<ApiResult<ReturnView>> getReturnView(@Field("token") String token,
                                                    @Field("id") String id);

    // 安装详情
    @FormUrlEncoded
    @POST("index.php?s=/mobile/setup/view")
    Observable<ApiResult<SetupView>> getSetupView(@Field("token") String token,
                                                  @Field("id") String id);

    // 保险型号分类
    @FormUrlEncoded
    @POST("index.php?s=/mobile/warranty/insuranceType")
    Observable<ApiResult<List<InsuranceTypeBean>>> getInsuranceList(@Field("model") String model);

    // 生成保单
    @FormUrlEncoded
    @POST("index.php?s=/mobile/warranty/addInsuranOrder")
    Observable<ApiResult<InsuranceOrderBean>> createInsuranceOrder(@Field("token")String token,
                                                             @Field("insurance_id")String insurance_id,
                                                             @Field("setup_id") String setup_id
    );

    // 生成二维码接口
    @FormUrlEncoded
    @POST("index.php?s=/mobile/warranty/goPay")
    Observable<ApiResult<QRCodeBean>> createQRCode(@Field("trade_no") String trade_no);

    // 支付结果查询
    @FormUrlEncoded
    @POST("index.php?s=/mobile/warranty/queryOrderIsPay")
    Observable<ApiResult<CheckBean>> checkPayResult(@Field("trade_no") String trade_no);


    //门店管理相关接口start
    /**
     * 门店管理/list
     */
    @FormUrlEncoded
    @POST("/api/stores")
    Observable<String> storeListInfo(@Field("token") String token,
                                               @Field("page") String page,
                                               @Field("size") String size,
                                               @Field("appid") String appid,
                                               @Field("signs") String signs);

    /**
     * 门店管理/删除
     */
    @FormUrlEncoded
    @POST("/api/stores/del")
    Observable<String> shopdel(@Field("id") String id,
                               @Field("token") String token,
                               @Field("signs") String signs,
                               @Field("appid") String appid);


    /**
     * 门店管理/修改
     */
    @FormUrlEncoded
    @POST("/api/stores/edit")
    Observable<String> shopedit(@Field("sto_name") String sto_name,
                                @Field("sto_linkman") String sto_linkman,
                                @Field("sto_phone") String sto_phone,
                                @Field("province") String province,
                                @Field("city") String city,
                                @Field("area") String area,
                                @Field("sto_lng") String sto_lng,
                                @Field("sto_lat") String sto_lat,
                                @Field("sto_address") String sto_address,
                                @Field("token") String token,
                                @Field("appid") String appid,
                                @Field("signs") String signs,
                                @Field("id") String id);


    /**
     * 门店管理/添加
     */
    @FormUrlEncoded
    @POST("/api/stores/add")
    Observable<String> addStore(@Field("sto_name") String sto_name,
                               @Field("sto_linkman") String sto_linkman,
                               @Field("sto_phone") String sto_phone,
                               @Field("province") String province,
                               @Field("city") String city,
                               @Field("area") String area,
                               @Field("sto_lng") String sto_lng,
                               @Field("sto_lat") String sto_lat,
                                @Field("sto_address") String sto_address,
                                @Field("token") String token,
                                @Field("appid") String appid,
                                @Field("signs") String signs);

    /**
     * 机型管理/list
     */
    @FormUrlEncoded
    @POST("/api/modelmachine")
    Observable<String> devicesList(@Field("page") String page,
                                  @Field("size") String size,
                                  @Field("appid") String appid,
                                   @Field("store_id") String store_id,
                                   @Field("signs") String signs);


    /**
     * 机型管理/add
     */
    @FormUrlEncoded
    @POST("/api/modelmachine/add")
    Observable<String> devicesadd(@Field("serial_no") String serial_no,
                                  @Field("appid") String appid,
                                  @Field("signs") String signs,
                                  @Field("store_id") String store_id
    ) ;


    /**
     * 机型管理/del
     */
    @FormUrlEncoded
    @POST("/api/modelmachine/del")
    Observable<String> devicedel(@Field("id") String id,
                                 @Field("signs") String signs,
                                 @Field("appid") String appid
    );

    /**
     * SN码检测
     */
    @FormUrlEncoded
    @POST("/api/modelmachine/check")
    Observable<String> devicesCheck(@Field("serial_no") String serial_no,
                                    @Field("appid") String appid,
                                    @Field("signs") String signs
    );
    //门店管理相关接口end



    // 文件上传
    @POST("/index.php?s=/mobile/index/uploadFile")
    Call<String> uploadFileWithRequestBody(@Body MultipartBody body);



}
