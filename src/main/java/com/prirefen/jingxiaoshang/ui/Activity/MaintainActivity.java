/*
 * Lets a user file a new repair sheet or edit a stored one, then submit it to the server. initData
 * picks the mode from the intent extras. It starts loadData(id) for a stored record and loadData()
 * for the option lists, and because these answers may come in either order, showRecord() merges
 * them. Field values come back from child screens through onActivityResult, from the search screen
 * through EventBus, and from popup pickers. Photos and videos upload on a worker thread, and the
 * ids they return join the submit, which checks the required fields in order and then calls
 * uploadData() or commitEdit().
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.BEAN.NameIndexBean;
import com.prirefen.jingxiaoshang.BEAN.RepairInfoBean;
import com.prirefen.jingxiaoshang.BEAN.RepairPageInfo;
import com.prirefen.jingxiaoshang.BEAN.RepairView;
import com.prirefen.jingxiaoshang.BEAN.SearModelBean;
import com.prirefen.jingxiaoshang.BEAN.SearvhColorBean;
import com.prirefen.jingxiaoshang.Constant;
import com.prirefen.jingxiaoshang.Network.ApiResult;
import com.prirefen.jingxiaoshang.Network.MsgResult;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;
import com.prirefen.jingxiaoshang.updateapp.VideoActivity;
import com.prirefen.jingxiaoshang.updateapp.widget.CenterPopWindow;
import com.prirefen.jingxiaoshang.util.GlideEngine;
import com.prirefen.jingxiaoshang.util.ImageCompressor;
import com.prirefen.jingxiaoshang.widget.ChoosePopWindow;
import com.prirefen.jingxiaoshang.widget.JDLinearLayout;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.feezu.liuli.timeselector.TimeSelector;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as the click listener both for its own bound views and for the items of the photo popup, so
 * a single onClick switch handles both, keyed by view id.
 */
public class MaintainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.ll_choose_model)
    LinearLayout llChooseModel;
    @BindView(R.id.et_model)
    EditText etModel;
    @BindView(R.id.ll_choose_color)
    LinearLayout llChooseColor;
    @BindView(R.id.et_color)
    EditText etColor;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.jdl_abstract)
    JDLinearLayout jdlAbstract;
    @BindView(R.id.jdl_remark)
    JDLinearLayout jdlRemark;
    @BindView(R.id.jdl_name)
    JDLinearLayout jdlName;
    @BindView(R.id.jdl_phone)
    JDLinearLayout jdlPhone;
    @BindView(R.id.jdl_address)
    JDLinearLayout jdlAddress;
    @BindView(R.id.jdl_repair_time)
    JDLinearLayout jdlRepairTime;
    @BindView(R.id.jdl_guarantee_situation)
    JDLinearLayout jdlGuaranteeSituation;
    @BindView(R.id.jdl_repair_explain)
    JDLinearLayout jdlRepairExplain;
    @BindView(R.id.jdl_armature_situation)
    JDLinearLayout jdlArmatureSituation;
    @BindView(R.id.reportBtn)
    Button reportBtn;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.sellerEtIV)
    ImageView sellerEtIV;
    @BindView(R.id.sellerTV)
    TextView sellerTV;
    @BindView(R.id.phoneEtIV)
    ImageView phoneEtIV;
    @BindView(R.id.phoneTV)
    EditText phoneTV;
    @BindView(R.id.jdl_product_name)
    JDLinearLayout jdlProductName;
    @BindView(R.id.jdl_product_num)
    JDLinearLayout jdlProductNum;
    @BindView(R.id.jdl_only_sign)
    JDLinearLayout jdlOnlySign;
    @BindView(R.id.jdl_repair_count)
    JDLinearLayout jdlRepairCount;
    @BindView(R.id.activity_install)
    LinearLayout activityInstall;
    @BindView(R.id.ly_select_video)
    LinearLayout ly_select_video;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.ly_select_img)
    LinearLayout ly_select_img;
    private CenterPopWindow selectPopWindow;
    /**
     * Rebuilt on each tap of ly_select_img. Its blank-area, cancel, camera and gallery items all
     * route to onClick, which dismisses it after a choice.
     */
    private CenterPopWindow selectPicturePopWindow;
    private static final String TAG = "MaintainActivity";
    @BindView(R.id.colorXL)
    ImageView colorXL;


    /**
     * Built in initData. Its accepted range runs from January 1 of the current year to December 31
     * two years later, and each pick is written straight into jdlRepairTime.
     */
    private TimeSelector timeSelector;
    /**
     * Wall-clock parts of the moment initData ran, read in the Asia/Shanghai zone with the month
     * made 1-based. They seed the time selector when no repair time has been chosen. They are
     * joined without zero padding, so five past two in the afternoon gives a time part of 14:5.
     */
    int currentday;
    int currentmonth;
    int currentyear;
    int currentHour;
    int currentMinute;
    private ChoosePopWindow chooseColorPopWindow;
    private ChoosePopWindow chooseModelPopWindow;
    /**
     * Set only in initData, from the extras. The delayed submit reads it to choose commitEdit()
     * over uploadData().
     */
    private boolean tag = false;//false表示上报，true表示编辑
    /**
     * Record id from the "id" or "IntenId" extra. When both are present, the later "IntenId" wins
     * and loadData(id) is started once for each. commitEdit() sends it as its last argument.
     */
    private String id = "";

    @Override
    protected int bindLayout() {
        return R.layout.activity_maintain;
    }

    /**
     * model, color, armature_situation and guarantee_situation hold the server's index values
     * (getIndex), not positions in a list. The submit check treats 0 as not chosen.
     */
    int model = 0;
    int color = 0;
    int armature_situation = 0;
    int guarantee_situation = 0;
    /**
     * Filled from the guarantee screen's result. uploadData() sends both, while commitEdit() sends
     * neither.
     */
    String guarantee_checkbox = "";
    String guarantee_explain = "";
    /**
     * Its zone is switched to Asia/Shanghai in initData before the current time is set and read.
     */
    Calendar currentCalendar = Calendar.getInstance(Locale.CHINA);

    /**
     * Context handed to PictureSelector from inside the popup branches of onClick.
     */
    private Activity mActivity;
    /**
     * Picker names, appended in server order by loadData(), so a popup position also indexes the
     * matching entry in repairPageInfos.
     */
    List<String> listColor = new ArrayList<>();
    List<String> listModel = new ArrayList<>();
    ArrayList<Integer> models = new ArrayList<>();
    ArrayList<Integer> colors = new ArrayList<>();
    /**
     * Product names read from the repair_pro_name string array in initData and passed to the
     * product name chooser.
     */
    private List<String> proNames;


    /**
     * Edit mode is entered when "method" equals "BJ" or when "IntenId" is non-empty. Either way
     * the record request is started before the option request, but both are asynchronous, so their
     * answers can land in any order.
     */
    @Override
    protected void initData() {
        mActivity = this;
        String method = getIntent().getStringExtra("method");
        if (method != null && method.equals("BJ")) {
            tag = true;
            this.id = getIntent().getStringExtra("id");
            loadData(this.id);
            reportBtn.setText("编辑提交");
        }
        String recordId = getIntent().getStringExtra("IntenId");
        if (recordId != null && !recordId.isEmpty()) {
            tag = true;
            this.id = recordId;
            loadData(this.id);
            reportBtn.setText("编辑提交");
        }
        proNames = new ArrayList<>();
        String[] strarray = getResources().getStringArray(R.array.repair_pro_name);
        for (int i = 0; i < strarray.length; i++) {
            proNames.add(strarray[i]);
        }
        tvTitle.setText(R.string.main_bt2_text);
        ivLeft.setImageResource(R.mipmap.icon_back);

        // A new sheet starts with the seller phone set to the stored login id and the seller field
        // set to the stored address. An edited record overwrites both when it arrives.
        phoneTV.setText(APP.getSpUtil().getLoginId());
        sellerTV.setText(APP.getSpUtil().getAddress());

        // Setting the zone before the time makes the get() calls below return Shanghai wall-clock
        // values, whatever the device zone is.
        currentCalendar.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        currentCalendar.setTime(new Date(System.currentTimeMillis()));
        currentyear = currentCalendar.get(Calendar.YEAR);
        currentmonth = currentCalendar.get(Calendar.MONTH) + 1;
        currentday = currentCalendar.get(Calendar.DAY_OF_MONTH);
        currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = currentCalendar.get(Calendar.MINUTE);
        // With a current year Y, the range is Y-01-01 00:00 to (Y+2)-12-31 00:00. The chosen
        // string is stored as given, so both submit paths send it in the selector's own format.
        timeSelector = new TimeSelector(
                this,
                new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        jdlRepairTime.setString(time);
                    }
                },
                currentyear + "-01-01 00:00",
                (currentyear + 2) + "-12-31 00:00");
        // The option lists are needed in both modes: they back the pickers and they map an edited
        // record's names back to indexes in showRecord().
        loadData();
    }


    /**
     * Page info from loadData(). It stays null until an answer with a non-null model list arrives.
     * The picker branches in onClick test it and show a toast, while the EventBus name lookups
     * read it directly.
     */
    RepairPageInfo repairPageInfos;

    /**
     * Requests the option lists with the stored token and unwraps the ApiResult through
     * Net.flatResponse. The request runs on the io scheduler and the answer is handled on the main
     * thread, where views may be touched; errors go to errorShow.
     */
    private void loadData() {
        Net.getApi(MaintainActivity.this).getRepairData(APP.getSpUtil().getToken())
                .flatMap(new Func1<ApiResult<RepairPageInfo>, Observable<RepairPageInfo>>() {
                    @Override
                    public Observable<RepairPageInfo> call(ApiResult<RepairPageInfo> apiResult) {
                        return Net.flatResponse(apiResult);
                    }
                })
                .debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RepairPageInfo>() {
                    @Override
                    public void call(RepairPageInfo repairPageInfo) {
                        // The first model and first color from the server become the defaults
                        // (an edited record's own come back in showRecord()).
                        // repairPageInfos is stored only inside this branch, and both the pickers
                        // and the EventBus subscribers depend on it.
                        if (repairPageInfo.getModel() != null) {
                            tvModel.setText(repairPageInfo.getModel().get(0).getName());
                            model = repairPageInfo.getModel().get(0).getIndex();
                            repairPageInfos = repairPageInfo;
                        }

                        // listModel gets one name per server entry, and the popup is sized to
                        // llChooseModel's width at this moment.
                        if (repairPageInfo.getModel() != null && repairPageInfo.getModel().size() > 0) {
                            for (int i = 0; i < repairPageInfo.getModel().size(); i++) {
                                listModel.add(repairPageInfo.getModel().get(i).getName());
                            }
                            chooseModelPopWindow = new ChoosePopWindow(MaintainActivity.this,
                                    listModel, R.drawable.bg_model, llChooseModel.getWidth());
                            chooseModelPopWindow.setOnPopwindowChooseListener(new ChoosePopWindow.OnPopwindowChooseListener() {
                                @Override
                                public void onPopClickListener(String str, int index) {
                                    if (str != null) {
                                        tvModel.setText(str);
                                        // Each popup position maps to the entry at the same
                                        // position in the server list. For example, with models
                                        // [{A, index 7}, {B, index 9}], picking B passes index 1
                                        // and model becomes 9.
                                        model = repairPageInfo.getModel().get(index).getIndex();
                                        Log.d(TAG, "产品类型: " + str+"Index："+model);
                                    }
                                    chooseModelPopWindow.showPopupWindow(llChooseModel);
                                }
                            });
                        }
                        if (repairPageInfo.getColor() != null) {
                            tvColor.setText(repairPageInfo.getColor().get(0).getName());
                            color = repairPageInfo.getColor().get(0).getIndex();
                        }
                        if (repairPageInfo.getColor() != null && repairPageInfo.getColor().size() > 0) {
                            for (int i = 0; i < repairPageInfo.getColor().size(); i++) {
                                listColor.add(repairPageInfo.getColor().get(i).getName());
                            }
                            // Uses the same pairing as the model popup: position index in
                            // listColor picks repairPageInfo.getColor().get(index), whose
                            // getIndex() becomes color.
                            chooseColorPopWindow = new ChoosePopWindow(MaintainActivity.this,
                                    listColor, R.drawable.bg_color, llChooseColor.getWidth());
                            chooseColorPopWindow.setOnPopwindowChooseListener(new ChoosePopWindow.OnPopwindowChooseListener() {
                                @Override
                                public void onPopClickListener(String str, int index) {
                                    if (str != null) {
                                        tvColor.setText(str);
                                        color = repairPageInfo.getColor().get(index).getIndex();
                                        Log.d(TAG, "产品颜色: " + str+"Index："+color);
                                    }
                                    chooseColorPopWindow.showPopupWindow(llChooseColor);
                                }
                            });
                        }

                        // The guarantee field starts blank, and guarantee_situation stays 0 until
                        // a result with code 13 arrives or showRecord() sets an edited record's.
                        jdlGuaranteeSituation.setString("");
                        Log.d("三包情况说明", String.valueOf(guarantee_situation));
                        // Clears the field first, so the guarantee screen is handed the field's
                        // text right after it was emptied, together with the server's option list.
                        // Its answer comes back in onActivityResult.
                        jdlGuaranteeSituation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jdlGuaranteeSituation.setString("");
                                Intent intent = new Intent(MaintainActivity.this, RepairGuaranteeSituationActivity.class);
                                intent.putExtra("guarantee_situation", jdlGuaranteeSituation.getString());
                                intent.putExtra("list", (Serializable) repairPageInfo.getGuarantee_situation());
                                startActivityForResult(intent, Constant.REQUEST_CODE);
                            }
                        });

                        // Unlike the guarantee field, the armature field starts on the first
                        // server option. armature_situation therefore passes the submit check
                        // without a visit to its screen, unless that option's index is 0.
                        jdlArmatureSituation.setString(repairPageInfo.getArmature_situation().get(0).getName());
                        armature_situation = repairPageInfo.getArmature_situation().get(0).getIndex();

                        jdlArmatureSituation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MaintainActivity.this, RepairArmatureSituationActivity.class);
                                intent.putExtra("armature_situation", jdlArmatureSituation.getString());
                                intent.putExtra("list", (Serializable) repairPageInfo.getArmature_situation());
                                intent.putExtra("pjq",true);
                                startActivityForResult(intent, Constant.REQUEST_CODE);
                            }
                        });
                        // Called here and at the end of the record load, so whichever answer lands
                        // second applies the record's picks.
                        showRecord();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorShow(throwable);
                    }
                });

    }

    /**
     * 绑定事件
     */
    @Override
    protected void bindEvent() {
        // Every tappable field routes to onClick; only the model and color texts get their own
        // listeners below.
        ivLeft.setOnClickListener(this);
        llChooseModel.setOnClickListener(this);
        llChooseColor.setOnClickListener(this);
        reportBtn.setOnClickListener(this);
        jdlName.setOnClickListener(this);
        jdlPhone.setOnClickListener(this);
        jdlAddress.setOnClickListener(this);
        jdlRepairTime.setOnClickListener(this);
        jdlAbstract.setOnClickListener(this);
        jdlRepairExplain.setOnClickListener(this);
        jdlRemark.setOnClickListener(this);
        sellerTV.setOnClickListener(this);
        jdlProductName.setOnClickListener(this);
        jdlProductNum.setOnClickListener(this);
        jdlOnlySign.setOnClickListener(this);
        jdlRepairCount.setOnClickListener(this);
        ly_select_video.setOnClickListener(this);
        iv_video.setOnClickListener(this);
        ly_select_img.setOnClickListener(this);
        iv_image.setOnClickListener(this);
        // A one-element array lets the anonymous listeners assign an Intent while capturing a
        // final local.
        final Intent[] intent = new Intent[1];
        // Tapping the model or color text opens SearchActivity with tag "1" or "2". The chosen
        // bean comes back as an EventBus event, not through onActivityResult.
        tvModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent[0] = new Intent(MaintainActivity.this, SearchActivity.class);
                intent[0].putExtra("tag", "1");
                startActivity(intent[0]);
            }
        });
        tvColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent[0] = new Intent(MaintainActivity.this, SearchActivity.class);
                intent[0].putExtra("tag", "2");
                startActivity(intent[0]);
            }
        });
    }

    //接收EventBus发送的型号
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusCar(SearModelBean.DataBean.ModelBean modelBean) {
        // Finds the server index by comparing names against repairPageInfos' model list. With no
        // match, model keeps its previous value while the text shows the new name. Under
        // EventBus's default event inheritance, onRefreshEvent(Object) also receives this bean and
        // sets model to the bean's own index, so whichever runs last decides.
        tvModel.setText(modelBean.getName());
        for(RepairPageInfo.ModelBean modelBean1:repairPageInfos.getModel()){
            if(modelBean.getName().equals(modelBean1.getName())){
                model = modelBean1.getIndex();
                break;
            }
        }
        Log.d(TAG, "产品类型: " + modelBean.getName()+"Index："+model);
    }

    //接收EventBus发送的颜色
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusCar(SearvhColorBean.DataBean.ColorBean colorBean) {
        // Same name lookup as the model handler, against the color list; with no match, color
        // keeps its previous value.
        tvColor.setText(colorBean.getName());
        for(RepairPageInfo.ColorBean colorBean1:repairPageInfos.getColor()){
            if(colorBean.getName().equals(colorBean1.getName())){
                color = colorBean1.getIndex();
                break;
            }
        }

        Log.d(TAG, "产品颜色: " + colorBean.getName()+"Index："+color);
    }

    @Override
    protected void onStart() {
        // onCreate already registers. The check stops a second register call, which EventBus
        // rejects with an exception, on every start.
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 控件点击监听事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        // Dispatches on view id. It covers the form rows, the pickers, the submit button and the
        // photo popup's items, which showSelectPicturePopWindow wires to this same listener.
        switch (v.getId()) {
            case R.id.iv_left://返回按钮
                this.finish();
                break;
            case R.id.ll_choose_model://选择型号
                // repairPageInfos is set only by loadData(), so the picker cannot be built until
                // that answer arrives.
                if (repairPageInfos == null) {
                    Toast.makeText(this, "正在加载，请稍后再试...", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (repairPageInfos.getModel() != null && repairPageInfos.getModel().size() > 0) {
                    // The popup is rebuilt on every tap, using the width llChooseModel has now,
                    // and its listener reads indexes from repairPageInfos.
                    chooseModelPopWindow = new ChoosePopWindow(this, listModel, R.drawable.bg_model, llChooseModel.getWidth());
                    chooseModelPopWindow.setOnPopwindowChooseListener(new ChoosePopWindow.OnPopwindowChooseListener() {
                        @Override
                        public void onPopClickListener(String str, int index) {
                            if (str != null) {
                                tvModel.setText(str);
                                model = repairPageInfos.getModel().get(index).getIndex();
                                Log.d(TAG, "产品类型: " + str+"Index："+model);
                            }
                            chooseModelPopWindow.showPopupWindow(llChooseModel);
                        }
                    });
                }

                if (chooseModelPopWindow != null) {
                    chooseModelPopWindow.showPopupWindow(llChooseModel);
                }
                break;
            case R.id.ll_choose_color://选择颜色
                if (repairPageInfos == null) {
                    Toast.makeText(this, "正在加载，请稍后再试...", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (repairPageInfos.getColor() != null && repairPageInfos.getColor().size() > 0) {
                    chooseColorPopWindow = new ChoosePopWindow(this,
                            listColor, R.drawable.bg_color, llChooseColor.getWidth());
                    chooseColorPopWindow.setOnPopwindowChooseListener(new ChoosePopWindow.OnPopwindowChooseListener() {
                        @Override
                        public void onPopClickListener(String str, int index) {
                            if (str != null) {
                                tvColor.setText(str);
                                color = repairPageInfos.getColor().get(index).getIndex();
                                Log.d(TAG, "产品颜色: " + str+"Index："+color);
                            }
                            chooseColorPopWindow.showPopupWindow(llChooseColor);
                        }
                    });
                }
                if (chooseColorPopWindow != null) {
                    chooseColorPopWindow.showPopupWindow(llChooseColor);
                }
                break;
            case R.id.reportBtn://上报或者编辑提交按钮
                // Checks run in form order and stop at the first empty or invalid field, with a
                // toast naming it. The seller phone must also pass isPhoneNum; the other text
                // fields only need to be non-empty.
                if (model == 0) {
                    toastInfo("请选择产品型号");
                    return;
                }

                if (color == 0) {
                    toastInfo("请选择产品颜色");
                    return;
                }

                if (sellerTV.getText().toString().isEmpty()) {
                    toastInfo("请输入销售者");
                    return;
                }
                if (phoneTV.getText().toString().isEmpty()) {
                    toastInfo("请输入销售者电话");
                    return;
                }
                if (!isPhoneNum(phoneTV.getText().toString())) {
                    toastInfo("输入销售者电话有误");
                    return;
                }

                if (jdlProductName.getString().isEmpty()) {
                    toastInfo("请输入产品名称");
                    return;
                }
                if (jdlProductNum.getString().isEmpty()) {
                    toastInfo("请输入产品编号");
                    return;
                }

                if (jdlOnlySign.getString().isEmpty()) {
                    toastInfo("请输入唯标");
                    return;
                }
                if (jdlName.getString().isEmpty()) {
                    toastInfo("请输入维修需求人");
                    return;
                }
                if (jdlPhone.getString().isEmpty()) {
                    toastInfo("请输入维修需求人电话");
                    return;
                }
                if (tvAddress.getText().toString().isEmpty()) {
                    toastInfo("请输入维修地址");
                    return;
                }
                if (jdlRepairTime.getString().isEmpty()) {
                    toastInfo("请选择维修时间");
                    return;
                }
                if (jdlRepairCount.getString().isEmpty()) {
                    toastInfo("请输入维修台数");
                    return;
                }
                // guarantee_situation is set by result code 13 or from an edited record. A new
                // sheet's submit is blocked until the guarantee screen has returned once.
                if (guarantee_situation == 0) {
                    toastInfo("请选择三包情况");
                    return;
                }

                if (jdlAbstract.getString().isEmpty()) {
                    toastInfo("请输入故障情况");
                    return;
                }

                if (jdlRepairExplain.getString().isEmpty()) {
                    toastInfo("请输入故障说明");
                    return;
                }

                if (armature_situation == 0) {
                    toastInfo("请选择配件情况");
                    return;
                }
                if (jdlRepairCount.getString().isEmpty()) {
                    toastInfo("请输入维修台数");
                    return;
                }

                // The request is sent 2000 ms after the tap, from a Handler made on the main
                // thread, and tag is read at that moment. The loading dialog stays up until the
                // request's success or error handler dismisses it.
                showLoading(getResources().getString(R.string.savings));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MaintainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tag) {
                                    Log.i(TAG, "run: 点击编辑");
                                    commitEdit();
                                } else {
                                    Log.i(TAG, "run: 点击上报");
                                    uploadData();
                                }
                            }
                        });
                    }
                }, 2000);

                break;
            case R.id.jdl_name://维修需求人
                intent = new Intent(this, RepairNameActivity.class);
                intent.putExtra("repairName", jdlName.getString());
                startActivityForResult(intent, Constant.REQUEST_CODE);
                break;
            case R.id.jdl_phone://电话
                intent = new Intent(this, RepairPhoneActivity.class);
                intent.putExtra("repairPhone", jdlPhone.getString());
                startActivityForResult(intent, Constant.REQUEST_CODE);
                break;
            case R.id.jdl_address://维修地点
                intent = new Intent(this, RepairAddressActivity.class);
                intent.putExtra("repairAddress", tvAddress.getText().toString());
                startActivityForResult(intent, Constant.REQUEST_CODE);
                break;

            // Fetches the fault list first and opens RepairAbstractActivity2 only when it arrives,
            // passing the current text and the list. On error, nothing opens.
            case R.id.jdl_abstract://故障情况
                Net.getApi(MaintainActivity.this).getRepairInfoData(APP.getSpUtil().getToken())
                        .flatMap(new Func1<ApiResult<List<RepairInfoBean>>, Observable<List<RepairInfoBean>>>() {
                            @Override
                            public Observable<List<RepairInfoBean>> call(ApiResult<List<RepairInfoBean>> apiResult) {
                                return Net.flatResponse(apiResult);
                            }
                        })
                        .debounce(3000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<RepairInfoBean>>() {
                            @Override
                            public void call(List<RepairInfoBean> repairInfoBeans) {
                                Intent intent = new Intent(MaintainActivity.this, RepairAbstractActivity2.class);
                                intent.putExtra("repair_abstract", jdlAbstract.getString());
                                intent.putExtra("list", (Serializable) repairInfoBeans);
                                startActivityForResult(intent, Constant.REQUEST_CODE);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                errorShow(throwable);
                            }
                        });
                break;
            case R.id.jdl_repair_explain://故障说明
                intent = new Intent(this, RepairExplainActivity.class);
                intent.putExtra("repair_explain", jdlRepairExplain.getString());
                startActivityForResult(intent, Constant.REQUEST_CODE);
                break;
            case R.id.jdl_remark://备注
                intent = new Intent(this, RemarkActivity.class);
                intent.putExtra("installRemark", tvRemark.getText().toString());
                startActivityForResult(intent, Constant.REQUEST_CODE);
                break;
            case R.id.sellerTV://销售者
                intent = new Intent(this, EditProductAddressActivity.class);
                intent.putExtra("return_addr", sellerTV.getText().toString());
                startActivityForResult(intent, Constant.REQUEST_CODE);
                break;
            case R.id.jdl_repair_count://维修数量
                intent = new Intent(this, EditRepairCountActivity.class);
                intent.putExtra("repair_count", jdlRepairCount.getString());
                startActivityForResult(intent, Constant.REQUEST_CODE);
                break;
            // The preview opens only after an image upload has returned an id. perViewRes is the
            // picker's result list, shown from position 0.
            case R.id.iv_image:
                if (situation_picture != null && situation_picture.length() != 0) {
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(0, perViewRes);
                }
                break;
            // The upload thread reads dir later, both as the form field and to decide which id
            // field the answer fills, so it is set before the popup can lead to an upload.
            case R.id.ly_select_img:
                dir = "image";
                showSelectPicturePopWindow();
                break;
            case R.id.ly_select_video:
                // The recorder's answer arrives in onActivityResult under request code 10003,
                // where the upload starts with dir still set to media.
                dir = "media";
                Intent intent1 = new Intent(this, VideoActivity.class);
                startActivityForResult(intent1, 10003);
                break;
            case R.id.picture_cancel:
            case R.id.tv_img_null:
                if (selectPicturePopWindow != null) {
                    selectPicturePopWindow.dismissPopupWindow();
                }
                break;
            case R.id.picture_list:
                // For a gallery pick, the first item's real path becomes imgUrl, update() starts
                // its upload, and the thumbnail is drawn at once from the local file. The popup is
                // dismissed right away, without waiting for the pick.
                PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                imgUrl = result.get(0).getRealPath();
                                update(result);
                                iv_image.setVisibility(View.VISIBLE);
                                Glide.with(MaintainActivity.this).load(new File(imgUrl)).into(iv_image);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                if ((selectPicturePopWindow != null)) {
                    selectPicturePopWindow.dismissPopupWindow();
                }
                break;
            // A camera capture follows the same path as a gallery pick, logging the result list as
            // JSON first.
            case R.id.take_picture:
                PictureSelector.create(mActivity)
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .isZoomAnim(true)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                Log.d("获取照片信息", JSON.toJSONString(result));
                                imgUrl = result.get(0).getRealPath();
                                update(result);
                                iv_image.setVisibility(View.VISIBLE);
                                Glide.with(MaintainActivity.this).load(new File(imgUrl)).into(iv_image);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                if ((selectPicturePopWindow != null)) {
                    selectPicturePopWindow.dismissPopupWindow();
                }
                break;
            case R.id.iv_video:
                // Plays videoFile only once a video upload has returned an id.
                if (situation_video != null && situation_video.length() != 0) {
                    startVideo(videoFile);
                }
                break;
            case R.id.jdl_only_sign://唯标
                intent = new Intent(this, EditProductOnlySignActivity.class);
                intent.putExtra("only_sign", jdlOnlySign.getString());
                startActivityForResult(intent, Constant.REQUEST_CODE);
                break;
            case R.id.jdl_product_name://产品名称
                intent = new Intent(this, ChoseProductNameActivity.class);
                intent.putExtra("product_name", jdlProductName.getString());
                intent.putExtra("list", (Serializable) proNames);
                startActivityForResult(intent, Constant.REQUEST_CODE);
                break;
            case R.id.jdl_product_num://产品编号
                intent = new Intent(this, BarCodeScanActivity.class);
                intent.putExtra("name", "Install1Activity");
                intent.putExtra("installBarCode", jdlProductNum.getString());
                startActivityForResult(intent, Constant.REQUEST_CODE);
                break;
            case R.id.jdl_repair_time://维修时间
                // An empty field opens the selector at the current time built from the initData
                // snapshot; otherwise it opens at the chosen time.
                if (jdlRepairTime.getString().isEmpty()) {
                    timeSelector.show(currentyear + "-" + currentmonth + "-" + currentday + " " + currentHour + ":" + currentMinute);
                } else {
                    timeSelector.show(jdlRepairTime.getString());
                }
                break;
        }
    }

    /**
     * 上报
     */
    private void uploadData() {
        Log.i(TAG, "uploadData: 上报");
        // Sends every form field plus guarantee_checkbox and guarantee_explain; situation_picture
        // and situation_video stay null when nothing was uploaded. The answer is unwrapped through
        // Net.msgResponse. Success toasts the server message and closes the screen, failure shows
        // the error, and both dismiss the dialog opened in onClick.
        Net.getApi(MaintainActivity.this).uploadRepairInfo(APP.getSpUtil().getToken(),
                model, color, sellerTV.getText().toString(), phoneTV.getText().toString(), jdlName.getString(), jdlPhone.getString(),
                tvAddress.getText().toString(), jdlRepairTime.getString(), guarantee_situation, jdlAbstract.getString(),
                jdlRepairExplain.getString(), armature_situation, situation_picture, situation_video, tvRemark.getText().toString(),
                jdlProductName.getString(), jdlOnlySign.getString(), jdlProductNum.getString(), jdlRepairCount.getString(),
                guarantee_checkbox, guarantee_explain)
                .flatMap(new Func1<MsgResult<String>, Observable<MsgResult<String>>>() {
                    @Override
                    public Observable<MsgResult<String>> call(MsgResult<String> msgResult) {
                        return Net.msgResponse(msgResult);
                    }
                })
                .debounce(8000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MsgResult<String>>() {
                    @Override
                    public void call(MsgResult<String> msgResult) {
                        dismissLoading();
                        toastInfo(msgResult.getMsg());
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoading();
                        errorShow(throwable);
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here, before the views are bound. onStart skips a repeat, and
        // onDestroy unregisters.
        EventBus.getDefault().register(this);//订阅
        ButterKnife.bind(this);
    }

    /**
     * 返回值接收type:9为备注，10为地址，11为姓名，12为电话
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only answers that carry data are handled. Request code 10003 is the video recorder. The
        // switch below keys on resultCode alone, since every form screen is started with
        // Constant.REQUEST_CODE.
        if (data != null) {
            if (requestCode == 10003) {
                if (selectPopWindow != null) {
                    selectPopWindow.dismissPopupWindow();
                }
                // The thumbnail comes from VideoActivity's static bitmap and the file path from
                // the "file" extra. That path becomes imgUrl and uploads on a worker thread, with
                // null as the preview list.
                if (VideoActivity.bitmap != null) {
                    iv_video.setVisibility(View.VISIBLE);
                    iv_video.setImageBitmap(VideoActivity.bitmap);
                    videoFile = new File(data.getStringExtra("file"));
                    imgUrl = videoFile.getPath();
                    handler.sendEmptyMessage(10001);
                    new Thread() {
                        public void run() {
                            uploadFiles(null);
                        }
                    }.start();
                }
            }
            switch (resultCode) {
                case 99://销售者
                    sellerTV.setText(data.getStringExtra("return_addr"));
                    break;
                case Constant.INSTALL_REMARK_RESULT://备注
                    tvRemark.setText(data.getStringExtra("installRemark"));
                    break;
                case Constant.REPAIR_ADDRESS_RESULT://地址
                    // A non-empty address clears jdlAddress's hint before the text is set.
                    if (data.getStringExtra("repairAddress").length() > 0) {
                        jdlAddress.setHitString("");
                    }
                    tvAddress.setText(data.getStringExtra("repairAddress"));
                    break;
                case Constant.REPAIR_NAME_RESULT://姓名
                    jdlName.setString(data.getStringExtra("repairName"));
                    break;
                case Constant.REPAIR_PHONE_RESULT://电话
                    jdlPhone.setString(data.getStringExtra("repairPhone"));
                    break;
                case Constant.GUARANTEE_SITUATION_RESULT://三包情况
                    // A missing index extra gives 0, which keeps the submit check failing on the
                    // guarantee field.
                    guarantee_situation = data.getIntExtra("guarantee_situation_index", 0);
                    guarantee_checkbox = data.getStringExtra("guarantee_content");
                    guarantee_explain = data.getStringExtra("guarantee_explain");
                    jdlGuaranteeSituation.setString(data.getStringExtra("guarantee_situation"));
                    Log.d("MaintainActivity", "guarantee_situation: " + data.getStringExtra("guarantee_situation") + "=====" + guarantee_situation);
                    break;
                case Constant.REPAIR_EXPLAIN_RESULT://故障说明
                    jdlRepairExplain.setString(data.getStringExtra("repair_explain"));
                    break;
                case Constant.REPAIR_ABSTRACT_RESULT://故障情况
                    jdlAbstract.setString(data.getStringExtra("repair_abstract"));
                    break;
                case Constant.ARMATURE_SITUATION_RESULT://配件情况
                    armature_situation = data.getIntExtra("armature_situation_index", 0);
                    jdlArmatureSituation.setString(data.getStringExtra("armature_situation"));
                    Log.d("MaintainActivity", "armature_situation: " + data.getStringExtra("armature_situation") + "=====" + armature_situation);
                    break;
                case Constant.REPAIR_COUNT_RESULT://维修台数
                    jdlRepairCount.setString(data.getStringExtra("repair_count"));
                    break;
                case Constant.INSTALL_BARCODE_RESULT://条码输入
                    String installBarCode = data.getStringExtra("installBarCode");
                    // An empty scan leaves the previous product number in place.
                    if (!TextUtils.isEmpty(installBarCode)) {
                        jdlProductNum.setString(installBarCode);
                    }
                    break;
                case Constant.ONLY_SIGN_RESULT://唯标
                    jdlOnlySign.setString(data.getStringExtra("only_sign"));
                    break;
                case Constant.PRODUCT_NAME_RESULT://产品名称
                    jdlProductName.setString(data.getStringExtra("product_name"));
                    break;
            }
        }
    }

    private void showSelectPopWindow() {
        //初始化PopWindow
        selectPopWindow = new CenterPopWindow(this, R.layout.select_picture, R.style.popwin_slide_style);
        selectPopWindow.setOnClickListener(R.id.tv_select_null, this);
        selectPopWindow.setOnClickListener(R.id.select_cancel, this);
        selectPopWindow.setOnClickListener(R.id.tv_video, this);
        selectPopWindow.setOnClickListener(R.id.tv_picture, this);
    }

    /*拍照*/
    private void showSelectPicturePopWindow() {
        //初始化PopWindow
        selectPicturePopWindow = new CenterPopWindow(this, R.layout.take_picture, R.style.popwin_slide_style);
        // Each call makes a new popup from the take_picture layout and wires its four items back
        // to onClick, which handles tv_img_null, picture_cancel, take_picture and picture_list.
        selectPicturePopWindow.setOnClickListener(R.id.tv_img_null, this);
        selectPicturePopWindow.setOnClickListener(R.id.picture_cancel, this);
        selectPicturePopWindow.setOnClickListener(R.id.take_picture, this);
        selectPicturePopWindow.setOnClickListener(R.id.picture_list, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//取消订阅
        // Popups still open are dismissed here, so their windows do not outlive the activity.
        if (selectPopWindow != null) {
            selectPopWindow.dismissPopupWindow();
        }
        if (selectPicturePopWindow != null) {
            selectPicturePopWindow.dismissPopupWindow();
        }
    }

    /**
     * Created during construction on the main thread, so messages from the upload thread run on
     * the UI thread. 10001 shows the upload dialog, 10002 hides it and toasts msgContent, and
     * 10003 draws imgUrl into iv_image.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10001:
                    showLoading("上传中...");
                    break;
                case 10002:
                    dismissLoading();
                    Toast.makeText(MaintainActivity.this, msgContent, Toast.LENGTH_LONG).show();
                    break;
                case 10003:
                    Glide.with(MaintainActivity.this).load(new File(imgUrl)).into(iv_image);
                    break;
            }
        }
    };

    /**
     * Either "image" or "media", set in onClick before an upload. It is sent as the form's dir
     * field and decides which id the answer fills.
     */
    private String dir;
    /**
     * Path of the last picked photo or recorded video. uploadFiles compresses and sends it, and
     * message 10003 redraws it.
     */
    private String imgUrl;
    /**
     * Written by the upload thread just before it sends 10002.
     */
    private String msgContent;
    /**
     * Server ids of the uploaded photo and video. They are null until an upload succeeds, and both
     * go out with the submit.
     */
    private String situation_picture;
    /**
     * The recorded video file, kept for playback by startVideo().
     */
    File videoFile;
    private String situation_video;
    /**
     * The picker result list from the last successful photo upload, used by the preview.
     */
    List<LocalMedia> perViewRes;

    /**
     * Shows the dialog through the handler, then uploads on a new thread, since uploadFiles makes
     * a synchronous network call that Android does not allow on the main thread.
     */
    private void update(List<LocalMedia> res) {
        handler.sendEmptyMessage(10001);
        new Thread() {
            public void run() {
                uploadFiles(res);
            }
        }.start();
    }

    private MultipartBody filesToMultipartBody(File file, String token) {
        MultipartBody multipartBody = null;
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("token", token);
            builder.addFormDataPart("dir", dir);
            builder.addFormDataPart("file", file.getName(), requestBody);
            builder.setType(MultipartBody.FORM);
            multipartBody = builder.build();
        } catch (Exception e) {
        }
        return multipartBody;
    }

    public void uploadFiles(List<LocalMedia> res) {
        // Runs on a worker thread and blocks on execute(). A body like
        // {"status":1,"msg":"ok","data":{"id":"42"}} with dir "image" stores "42" in
        // situation_picture, keeps res for the preview and sends 10003; with dir "media" it stores
        // the video id instead. Any other status stores nothing but still toasts msg.
        MultipartBody body = filesToMultipartBody(ImageCompressor.compressImages(imgUrl), APP.getSpUtil().getToken());
        Response<String> response = null;
        try {
            response = Net.getApi(MaintainActivity.this).uploadFileWithRequestBody(body).execute();
            // A null or empty body skips parsing, but 10002 is still sent, so the dialog closes
            // and msgContent keeps whatever it last held.
            if (response.body() != null && !"".equals(response.body())) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    Log.d("图片上传结果", jsonObject.toString());
                    int status = jsonObject.getInt("status");
                    msgContent = jsonObject.getString("msg");
                    if (status == 1) {
                        if (dir.equals("image")) {
                            situation_picture = jsonObject.getJSONObject("data").getString("id");
                            perViewRes = res;
                            handler.sendEmptyMessage(10003);
                        } else {
                            situation_video = jsonObject.getJSONObject("data").getString("id");
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            handler.sendEmptyMessage(10002);
        } catch (IOException e) {
            e.printStackTrace();
            // A network failure replaces msgContent before the dialog closes.
            msgContent = "网络连接失败，请检查网络";
            handler.sendEmptyMessage(10002);
        }
    }

    //播放视频
    private void startVideo(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.prirefen.jingxiaoshang.fileProvider", file);
            intent.setDataAndType(contentUri, "video/*");
        } else {
            Uri contentUri = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(contentUri, "video/*");
        }
        startActivity(intent);
    }

    /**
     * 加载要修改的内容
     */
    private void loadData(String id) {
        // Loads the stored record, fills every text field from it, keeps it in repairView and
        // calls showRecord(). The loading dialog is dismissed on both success and error.
        showLoading(getResources().getString(R.string.getting));
        Net.getApi(MaintainActivity.this).getRepairView(APP.getSpUtil().getToken(), id)
                .flatMap(new Func1<ApiResult<RepairView>, Observable<RepairView>>() {
                    @Override
                    public Observable<RepairView> call(ApiResult<RepairView> repairViewApiResult) {
                        return Net.flatResponse(repairViewApiResult);
                    }
                })
                .debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RepairView>() {
                    // The display texts are filled from the stored record, and showRecord() makes
                    // its model, color, guarantee and armature situations the ints commitEdit() sends.
                    @Override
                    public void call(RepairView repairView) {
                        dismissLoading();
                        tvModel.setText(repairView.getModel());
                        tvColor.setText(repairView.getColor());
                        sellerTV.setText(repairView.getSalesman());
                        phoneTV.setText(repairView.getSalesman_mobile());
                        jdlProductName.setString(repairView.getDescription());
                        jdlProductNum.setString(repairView.getCode());
                        jdlOnlySign.setString(repairView.getSign());
                        jdlName.setString(repairView.getName());
                        jdlPhone.setString(repairView.getMobile());
                        // The address hint is cleared only when the stored address is non-empty.
                        if (repairView.getAddress().length() > 0) {
                            jdlAddress.setHitString("");
                        }
                        tvAddress.setText(repairView.getAddress());
                        jdlRepairTime.setString(repairView.getRepair_time());
                        jdlRepairCount.setString(repairView.getRepair_count());
                        jdlGuaranteeSituation.setString(repairView.getGuarantee_situation());
                        jdlAbstract.setString(repairView.getAbstractX());
                        jdlRepairExplain.setString(repairView.getRepair_explain());
                        jdlArmatureSituation.setString(repairView.getArmature_situation());
                        tvRemark.setText(repairView.remark);
                        // Stored before showRecord(), whose guard needs it.
                        MaintainActivity.this.repairView = repairView;
                        showRecord();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorShow(throwable);
                        dismissLoading();
                    }
                });


    }

    /**
     * The edited record; it stays null in report mode.
     */
    RepairView repairView;

    /**
     * In edit mode, once both the record and the page info have come (in either order), the
     * record's model, color, guarantee and armature situations are shown and become the picks,
     * their indexes found by name in the page info.
     */
    private void showRecord() {
        // In report mode repairView stays null, so this returns at once and the first-option
        // defaults from loadData() stand.
        if (repairView == null || repairPageInfos == null) return;
        tvModel.setText(repairView.getModel());
        tvColor.setText(repairView.getColor());
        jdlGuaranteeSituation.setString(repairView.getGuarantee_situation());
        jdlArmatureSituation.setString(repairView.getArmature_situation());
        model = NameIndexBean.indexOf(repairPageInfos.getModel(), repairView.getModel());
        color = NameIndexBean.indexOf(repairPageInfos.getColor(), repairView.getColor());
        guarantee_situation = NameIndexBean.indexOf(repairPageInfos.getGuarantee_situation(), repairView.getGuarantee_situation());
        armature_situation = NameIndexBean.indexOf(repairPageInfos.getArmature_situation(), repairView.getArmature_situation());
    }

    /**
     * 编辑提交
     */
    private void commitEdit() {
        // Sends the same fields as uploadData() except guarantee_checkbox and guarantee_explain,
        // with the record id appended. Success toasts and closes the screen, and both outcomes
        // dismiss the loading dialog opened in onClick.
        Net.getApi(MaintainActivity.this).editRepairInfo(APP.getSpUtil().getToken(), model, color, sellerTV.getText().toString(), phoneTV.getText().toString(), jdlName.getString(), jdlPhone.getString(), tvAddress.getText().toString(), jdlRepairTime.getString(), guarantee_situation, jdlAbstract.getString(), jdlRepairExplain.getString(), armature_situation, situation_picture, situation_video, tvRemark.getText().toString(), jdlProductName.getString(), jdlOnlySign.getString(), jdlProductNum.getString(), jdlRepairCount.getString(), id)
                .flatMap(new Func1<MsgResult<String>, Observable<MsgResult<String>>>() {
                    @Override
                    public Observable<MsgResult<String>> call(MsgResult<String> msgResult) {
                        return Net.msgResponse(msgResult);
                    }
                })
                .debounce(8000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MsgResult<String>>() {
                    @Override
                    public void call(MsgResult<String> msgResult) {
                        dismissLoading();
                        toastInfo(msgResult.getMsg());
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoading();
                        errorShow(throwable);
                    }
                });

    }

    /**
     * Receives every event posted on the default bus but acts only on the search screen's color
     * and model beans. It takes the bean's own index as is, unlike EventBusCar, which looks the
     * index up by name. Both subscribers receive these beans.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(Object obj) {
        if (obj instanceof SearvhColorBean.DataBean.ColorBean) {
            tvColor.setText(((SearvhColorBean.DataBean.ColorBean) obj).getName());
            color = ((SearvhColorBean.DataBean.ColorBean) obj).getIndex();
        } else if (obj instanceof SearModelBean.DataBean.ModelBean) {
            tvModel.setText(((SearModelBean.DataBean.ModelBean) obj).getName());
            model = ((SearModelBean.DataBean.ModelBean) obj).getIndex();
        }
    }
}
