/*
 * Collects a product-return request and submits it, either as a new record or as an edit of a
 * saved record whose id arrives in the launch intent. initData() fills defaults from stored login
 * data, builds the time picker and starts up to three loads: the repair-centre list over OkHttp,
 * the model and colour page info through the Rx API, and in edit mode the saved record.
 * showRecord() combines the last two once both have arrived. Most fields are edited on separate
 * screens started for a result and written back in onActivityResult by result code. Model and
 * colour come from popups, a keyboard search or EventBus events. The submit button checks the
 * form, waits a second under a loading dialog, then calls uploadData() or commitedit() depending
 * on tag.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.BEAN.NameIndexBean;
import com.prirefen.jingxiaoshang.BEAN.ReturnPageInfo;
import com.prirefen.jingxiaoshang.BEAN.ReturnSituation;
import com.prirefen.jingxiaoshang.BEAN.ReturnView;
import com.prirefen.jingxiaoshang.BEAN.SearModelBean;
import com.prirefen.jingxiaoshang.BEAN.SearvhColorBean;
import com.prirefen.jingxiaoshang.Constant;
import com.prirefen.jingxiaoshang.Network.ApiResult;
import com.prirefen.jingxiaoshang.Network.MsgResult;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;
import com.prirefen.jingxiaoshang.widget.ChoosePopWindow;
import com.prirefen.jingxiaoshang.widget.JDLinearLayout;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.feezu.liuli.timeselector.TimeSelector;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * onClick handles every view that bindEvent() hands to this; model text, colour text, the keyboard
 * searches and the return-method row get their own listeners instead.
 */
public class ReturnedActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.colorXL)
    ImageView colorXL;
    @BindView(R.id.et_model)
    EditText etModel;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.activity_install)
    LinearLayout activityInstall;
    @BindView(R.id.tv_return_address)
    TextView tvReturnAddress;
    private static final String TAG = "ReturnedActivity";
    /**
     * Current date and time parts, read once in initData(). They set the time picker's year range
     * and the time it opens at when no return time is chosen yet; currentmonth is already 1-based.
     */
    int currentyear;
    int currentmonth;
    int currentday;
    int currentHour;
    int currentMinute;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.phoneTV)
    EditText phoneTV;
    @BindView(R.id.phoneEtIV)
    ImageView phoneEtIV;
    @BindView(R.id.sellerTV)
    TextView sellerTV;
    @BindView(R.id.sellerEtIV)
    ImageView sellerEtIV;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.et_color)
    EditText etColor;
    @BindView(R.id.jdl_name)
    JDLinearLayout jdlName;
    @BindView(R.id.jdl_phone)
    JDLinearLayout jdlPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.jdl_address)
    JDLinearLayout jdlAddress;
    @BindView(R.id.jdl_return_time)
    JDLinearLayout jdlReturnTime;
    @BindView(R.id.jdl_return_address)
    JDLinearLayout jdlReturnAddress;
    @BindView(R.id.jdl_return_name)
    JDLinearLayout jdlReturnName;
    @BindView(R.id.jdl_return_mobile)
    JDLinearLayout jdlReturnMobile;
    @BindView(R.id.tv_return_logistics_address)
    TextView tvReturnLogisticsAddress;
    @BindView(R.id.jdl_return_logistics_address)
    JDLinearLayout jdlReturnLogisticsAddress;
    @BindView(R.id.jdl_return_logistics_name)
    JDLinearLayout jdlReturnLogisticsName;
    @BindView(R.id.jdl_return_logistics_mobile)
    JDLinearLayout jdlReturnLogisticsMobile;
    @BindView(R.id.jdl_return_count)
    JDLinearLayout jdlReturnCount;
    @BindView(R.id.jdl_remark)
    JDLinearLayout jdlRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.reportBtn)
    Button reportBtn;
    private TimeSelector timeSelector;
    /**
     * Null until page info with at least one model arrives, which is why onClick checks it. Each
     * keyboard search replaces it with a popup over the filtered names, so later plain taps show
     * that filtered list.
     */
    private ChoosePopWindow chooseModlePopWindow;
    /**
     * Colour popup, with the same life cycle as the model popup: null until page info with colours
     * arrives, and replaced by each colour search.
     */
    private ChoosePopWindow chooseColorPopWindow;
    @BindView(R.id.ll_choose_color)
    LinearLayout llChooseColor;
    @BindView(R.id.tv_model)
    TextView tvModle;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.ll_choose_model)
    LinearLayout llChooseModel;
    /**
     * Page info from getReturnData, set only when its model list is non-null. Until then the
     * EventBus handlers only show the picked name, and showRecord() returns without doing
     * anything.
     */
    ReturnPageInfo installPageInfos;
    /**
     * 0 means nothing chosen. Page info sets the first entry's index, an edited record, a pick or
     * an event sets others, and submit refuses 0.
     */
    int model = 0;
    /**
     * Same rule as model: 0 means no colour is chosen, and submit refuses it.
     */
    int color = 0;
    @BindView(R.id.jdl_product_name)
    JDLinearLayout jdlProductName;
    @BindView(R.id.jdl_only_sign)
    JDLinearLayout jdlOnlySign;
    @BindView(R.id.jdl_product_num)
    JDLinearLayout jdlProductNum;
    @BindView(R.id.ll_return_logistics)
    LinearLayout llReturnLogistics;
    @BindView(R.id.ll_return_store)
    LinearLayout llReturnStore;
    @BindView(R.id.jdl_return_reason)
    JDLinearLayout jdlReturnReason;
    @BindView(R.id.jdl_return_method)
    JDLinearLayout jdlReturnMethod;
    /**
     * Fixed product names offered by the product-name screen; sent as a Serializable list.
     */
    List<String> names;
    /**
     * Filled on OkHttp's worker thread with each repair centre's return_method text, in the order
     * the response lists them.
     */
    List<String> return_method;
    /**
     * Numeric return method sent to the server. -1 means none, and both submit paths refuse it. It
     * is set from the return-method screen's result, or in edit mode from the record's method
     * name.
     */
    int returnMethod = -1;
    /**
     * Position in situationBeans from the last return-method pick, or -1 when the pick carried
     * none; -1 hides the store block.
     */
    int returnIndex;
    int returnInfo = 0;
    /**
     * Repair-centre entries from the OkHttp load; null until that response is parsed.
     */
    List<ReturnSituation.DataBean.SituationBean> situationBeans;
    ReturnSituation returnSituation;
    /**
     * Created with the China locale. initData() also gives it the Asia/Shanghai zone, so the parts
     * it yields follow that zone rather than the device's.
     */
    Calendar currentCalendar = Calendar.getInstance(Locale.CHINA);
    /**
     * True in edit mode, which is entered by a method extra of BJ or a non-empty IntenId; it
     * decides between commitedit() and uploadData().
     */
    boolean tag = false;
    /**
     * Id of the record being edited; commitedit() sends it.
     */
    String id;
    List<String> listModel = new ArrayList<>();
    List<String> listColor = new ArrayList<>();

    /**
     * Receives a model picked on another screen and matches it to the page info by name. A name
     * with no match, or a pick before loadData() has set installPageInfos, keeps the previous
     * model index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusCar(SearModelBean.DataBean.ModelBean bean) {
        tvModle.setText(bean.getName());
        if (installPageInfos == null) return; // 页面信息还没到（或没取到）时只显示名字
        // The first entry whose name equals the picked name wins, so a duplicate name later in the
        // list is never used.
        for (ReturnPageInfo.ModelBean modelBean:installPageInfos.getModel()
        ) {
            if (bean.getName().equals(modelBean.getName())) {
                model=modelBean.getIndex();
                break;
            }
        }
    }
    /**
     * Colour handler, matching the model one: it shows the picked name and, once page info is
     * loaded, takes the index of the first colour with an equal name. A name with no match keeps
     * the previous colour index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusCar(SearvhColorBean.DataBean.ColorBean bean) {
        tvColor.setText(bean.getName());
        if (installPageInfos == null) return;
        for (ReturnPageInfo.ColorBean colorBean : installPageInfos.getColor()) {
            if (bean.getName().equals(colorBean.getName())) {
                color = colorBean.getIndex();
                break;
            }
        }
        Log.d("ReturnedActivity", "产品颜色: " + bean.getName() + "Index：" + color);
    }




    /**
     * Reads the launch mode, sets fixed texts and defaults, builds the time picker and starts
     * every load. If both the BJ method extra and a non-empty IntenId are present,
     * loadData(String) runs twice, and the IntenId value is the id that ends up stored.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        String method = intent.getStringExtra("method");
        // A null or different method value leaves create mode unless IntenId below turns on edit
        // mode.
        if (method != null) {
            if (method.equals("BJ")) {
                tag = true;
                id = intent.getStringExtra("id");
                loadData(id);
                // The button label shows edit mode; the submit logic itself only looks at tag.
                reportBtn.setText("编辑提交");

            }
        }
        // Both lists must exist before loadData() runs, since its OkHttp callback appends to
        // return_method.
        return_method = new ArrayList<>();
        names = new ArrayList<>();
        names.add("按摩椅退货");
        names.add("按摩椅撤场");
        names.add("按摩椅调拨");
        tvTitle.setText(R.string.main_bt3_text);
        ivLeft.setImageResource(R.mipmap.icon_back);
        // Defaults: the seller phone is the stored login id and the seller text is the stored
        // address. In edit mode the record overwrites both when it arrives.
        phoneTV.setText(APP.getSpUtil().getLoginId());

        sellerTV.setText(APP.getSpUtil().getAddress());
        // The fields read below are taken in the Asia/Shanghai zone, whatever zone the device
        // uses.
        currentCalendar.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        currentCalendar.setTime(new Date(System.currentTimeMillis()));
        currentyear = currentCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1: January reads 0 and is stored as 1.
        currentmonth = currentCalendar.get(Calendar.MONTH) + 1;
        currentday = currentCalendar.get(Calendar.DATE);
        currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = currentCalendar.get(Calendar.MINUTE);
        // The picker allows January 1 of this year through December 31 two years on; a current
        // year Y gives Y-01-01 00:00 to (Y+2)-12-31 00:00. The picked string goes into the
        // return-time row unchanged.
        timeSelector = new TimeSelector(ReturnedActivity.this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                jdlReturnTime.setString(time);


            }
        }, currentyear + "-" + "01-01 00:00", (currentyear + 2) + "-" + "12-31 00:00");
        // The page-info request starts after loadData(id) in edit mode, and both run at the same
        // time. The page info writes its first entries; once both have come, showRecord() puts
        // the record's model and colour back.
        loadData();

        // Second way into edit mode: a non-empty IntenId sets tag and id and loads that record.
        // Null or empty leaves whatever mode was set above.
        String value = intent.getStringExtra("IntenId");
        if (value!=null&&!value.isEmpty()) {
            tag = true;
            id = value;
            loadData(value);

        }

    }

    /**
     * Starts two separate loads: the repair-centre list over OkHttp and the page info through the
     * Rx API. The page-info result sets the model and colour defaults, builds popups, attaches
     * both keyboard searches and the return-method click, then calls showRecord().
     */
    private void loadData() {
        // A fresh, empty ReturnSituation is what the return-method screen receives if it is opened
        // before the OkHttp response replaces this object.
        returnSituation = new ReturnSituation();
        OkHttpClient okHttpClient = new OkHttpClient();//使用OKhttp实现
        Request request = new Request.Builder().url(Net.url("http://api.service.example/index.php?s=/returngoods/index/repair_centre")).build();
        Log.i(TAG, "loadData:   http://api.service.example/index.php?s=/returngoods/index/repair_centre");
        // enqueue runs these callbacks on an OkHttp worker thread, not the main thread; onResponse
        // only updates fields and touches no views.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {//若加载失败
                // Network or connection failures go to errorShow; the situation list then stays
                // null.
                errorShow(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {//解析加载到的数据

                // An OkHttp response body can be read only once, so it is read whole into json
                // before parsing.
                String json = response.body().string();
                Gson gsonray = new GsonBuilder().create();//使用Google的GSON解析
                returnSituation = gsonray.fromJson(json, ReturnSituation.class);
                // getData().getSituation() is the repair-centre list. Each entry's return_method
                // text is appended in list order, so position i in return_method matches
                // situationBeans.get(i).
                situationBeans = returnSituation.getData().getSituation();
                for (int i = 0; i < situationBeans.size(); i++) {
                    return_method.add(situationBeans.get(i).getReturn_method());
                }
            }
        });

        // flatResponse turns the ApiResult into an observable of the payload, and debounce passes
        // on only the last item of any burst within 3 s. The request runs on the IO scheduler and
        // results land on the main thread, where views may change.
        Net.getApi(ReturnedActivity.this)
                .getReturnData(APP.getSpUtil().getToken())
                .flatMap(new Func1<ApiResult<ReturnPageInfo>, Observable<ReturnPageInfo>>() {
                    @Override
                    public Observable<ReturnPageInfo> call(ApiResult<ReturnPageInfo> returnPageInfoApiResult) {
                        return Net.flatResponse(returnPageInfoApiResult);
                    }
                })
                .debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ReturnPageInfo>() {
                               @Override
                               public void call(ReturnPageInfo returnPageInfo) {
                                   // Without a model list, installPageInfos stays null. With one,
                                   // the first entry becomes both the shown name and the chosen
                                   // index; a first entry with index 4 sets model to 4, so submit
                                   // no longer refuses the model.
                                   if (returnPageInfo.getModel() != null) {
                                       installPageInfos = returnPageInfo;
                                       tvModle.setText(returnPageInfo.getModel().get(0).getName());
                                       model=returnPageInfo.getModel().get(0).getIndex();
                                   }
                                   // This local listModel hides the field of the same name; the
                                   // search listener below filters this local list, captured by
                                   // the anonymous class.
                                   List<String> listModel = new ArrayList<>();
                                   if (returnPageInfo.getModel() != null && returnPageInfo.getModel().size() > 0) {
                                       for (int i = 0; i < returnPageInfo.getModel().size(); i++) {
                                           listModel.add(returnPageInfo.getModel().get(i).getName());
                                       }
                                       // The popup is sized to llChooseModel's current width.
                                       // Since the names were added in getModel() order, a popup
                                       // position maps to the same position in getModel(), whose
                                       // index becomes model.
                                       chooseModlePopWindow = new ChoosePopWindow(ReturnedActivity.this, listModel, R.drawable.bg_model, llChooseModel.getWidth());
                                       chooseModlePopWindow.setOnPopwindowChooseListener(new ChoosePopWindow.OnPopwindowChooseListener() {
                                           @Override
                                           public void onPopClickListener(String value, int modelIndex) {
                                               if (value != null) {
                                                   tvModle.setText(value);
                                                   model = returnPageInfo.getModel().get(modelIndex).getIndex();
                                                   Log.d(TAG, "产品类型: " + value + "Index：" + model);
                                               }
                                               chooseModlePopWindow.showPopupWindow(llChooseModel);

                                           }
                                       });
                                   }
                                   // Colour defaults work like the model ones, but
                                   // installPageInfos is set only by the model branch.
                                   if (returnPageInfo.getColor() != null) {
                                       tvColor.setText(returnPageInfo.getColor().get(0).getName());
                                       color=returnPageInfo.getColor().get(0).getIndex();

                                   }
                                   List<String> listColor = new ArrayList<>();
                                   if (returnPageInfo.getColor() != null && returnPageInfo.getColor().size() > 0) {
                                       for (int i = 0; i < returnPageInfo.getColor().size(); i++) {
                                           listColor.add(returnPageInfo.getColor().get(i).getName());
                                       }
                                       chooseColorPopWindow = new ChoosePopWindow(ReturnedActivity.this, listColor, R.drawable.bg_color, llChooseColor.getWidth());
                                       chooseColorPopWindow.setOnPopwindowChooseListener(new ChoosePopWindow.OnPopwindowChooseListener() {
                                           @Override
                                           public void onPopClickListener(String color1, int colorIndex) {
                                               if (color1 != null) {
                                                   tvColor.setText(color1);
                                                   color = returnPageInfo.getColor().get(colorIndex).getIndex();
                                                   Log.d(TAG, "产品颜色: " + color1 + "Index：" + color);
                                               }
                                               chooseColorPopWindow.showPopupWindow(llChooseColor);
                                           }
                                       });


                                   }
                                   // Keyboard search: Send or Enter filters the model names by
                                   // substring and shows a popup of the matches.
                                   etModel.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                       @Override
                                       public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                           // A hardware Enter arrives as a down event and then an
                                           // up event. The down is consumed by returning true, and
                                           // only the up runs the search, so each press searches
                                           // once.
                                           if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                                               if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                                                   return true;
                                               }
                                               // Hides the keyboard through the focused view's
                                               // window token when the input method reports itself
                                               // active.
                                               InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                               if (imm.isActive()){
                                                   imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
                                                   Log.d("123","2222222222222222");
                                               }else Log.d("123","11111111111");
                                               // An empty query matches every name, since
                                               // contains("") is true, so the popup then lists all
                                               // models.
                                               String s = etModel.getText().toString().trim();
                                               List<String> listModels = new ArrayList<>();


                                               // Case-sensitive substring match kept in list order;
                                               // names A100, A200 and B100 with query A give A100
                                               // and A200.
                                               for (int i = 0; i < listModel.size(); i++) {
                                                   if (listModel.get(i).contains(s)) {
                                                       listModels.add(listModel.get(i));
                                                   }
                                               }
                                               // The filtered popup replaces the full one, so a
                                               // later tap on the model row also shows only these
                                               // matches.
                                               chooseModlePopWindow = new ChoosePopWindow(ReturnedActivity.this, listModels, R.drawable.bg_model, llChooseModel.getWidth());
                                               chooseModlePopWindow.setOnPopwindowChooseListener(new ChoosePopWindow.OnPopwindowChooseListener() {
                                                   @Override
                                                   public void onPopClickListener(String value, int count) {
                                                       if (value != null) {
                                                           tvModle.setText(value);
                                                           // A position in the filtered popup does not line up
                                                           // with getModel(), so the picked name is looked up
                                                           // in the full list. With matches A100 and A200,
                                                           // picking A200 gives indexOf 1 in the full list, and
                                                           // that entry's index becomes model; equal names
                                                           // resolve to the first one.
                                                           model = returnPageInfo.getModel().get(listModel.indexOf(value)).getIndex();
                                                           Log.d(TAG, "产品类型: " + value + "Index：" + model);
                                                       }
                                                       chooseModlePopWindow.showPopupWindow(llChooseModel);
                                                   }


                                               });
                                               if (chooseModlePopWindow != null) {
                                                   chooseModlePopWindow.showPopupWindow(llChooseModel);
                                               }

                                               // Returning true consumes Send or Enter so no other
                                               // handling follows.
                                               return true;

                                           }


                                           // Other editor actions are left to their default
                                           // handling.
                                           return false;
                                       }
                                   });
                                   // Colour search, the same as the model search but over the
                                   // colour names and getColor().
                                   etColor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                       @Override
                                       public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                           if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                                               if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                                                   return true;
                                               }
                                               InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                               if (imm.isActive()){
                                                   imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
                                                   Log.d("123","2222222222222222");
                                               }else Log.d("123","11111111111");

                                               String s = etColor.getText().toString().trim();
                                               List<String> listColors = new ArrayList<>();


                                               for (int i = 0; i < listColor.size(); i++) {
                                                   if (listColor.get(i).contains(s)) {
                                                       listColors.add(listColor.get(i));
                                                   }
                                               }
                                               chooseColorPopWindow = new ChoosePopWindow(ReturnedActivity.this, listColors, R.drawable.bg_color, llChooseColor.getWidth());
                                               chooseColorPopWindow.setOnPopwindowChooseListener(new ChoosePopWindow.OnPopwindowChooseListener() {
                                                   @Override
                                                   public void onPopClickListener(String value, int count) {
                                                       if (value != null) {
                                                           tvColor.setText(value);
                                                           // The picked colour name is found in the full colour
                                                           // list by indexOf, as for models, since filtered
                                                           // positions differ.
                                                           color = returnPageInfo.getColor().get(listColor.indexOf(value)).getIndex();
                                                           Log.d(TAG, "产品颜色: " + value + "Index：" + color);
                                                       }
                                                       chooseColorPopWindow.showPopupWindow(llChooseColor);
                                                   }


                                               });
                                               if (chooseColorPopWindow != null) {
                                                   chooseColorPopWindow.showPopupWindow(llChooseColor);
                                               }

                                               return true;

                                           }


                                           return false;
                                       }
                                   });
                                   // Opens the return-method screen with the current method text
                                   // and the repair-centre data. Its answer comes back in
                                   // onActivityResult as RETURN_METHOD_RESULT. This listener is
                                   // attached only when page info arrives; bindEvent() gives the
                                   // row none.
                                   jdlReturnMethod.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           Intent intent = new Intent(ReturnedActivity.this, ReturnMethodActivity.class);
                                           intent.putExtra("return_method", jdlReturnMethod.getString());
                                           intent.putExtra("list", returnSituation);
                                           startActivityForResult(intent, Constant.REQUEST_CODE);
                                       }
                                   });
                                   // Called last, so if the record is already here, its model and
                                   // colour overwrite the first-entry defaults set above.
                                   showRecord();
                               }
                           },

                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                errorShow(throwable);
                            }
                        });


    }

    /**
     * Sends most rows to onClick(). Taps on the model and colour text open SearchActivity instead.
     */
    @Override
    protected void bindEvent() {
        ivLeft.setOnClickListener(this);
        llChooseModel.setOnClickListener(this);
        llChooseColor.setOnClickListener(this);
        reportBtn.setOnClickListener(this);
        jdlName.setOnClickListener(this);
        jdlPhone.setOnClickListener(this);
        jdlAddress.setOnClickListener(this);
        jdlReturnTime.setOnClickListener(this);
        jdlReturnAddress.setOnClickListener(this);
        jdlReturnName.setOnClickListener(this);
        jdlReturnMobile.setOnClickListener(this);
        jdlReturnLogisticsAddress.setOnClickListener(this);
        jdlReturnLogisticsName.setOnClickListener(this);
        jdlReturnLogisticsMobile.setOnClickListener(this);
        jdlReturnCount.setOnClickListener(this);
        jdlRemark.setOnClickListener(this);
        sellerTV.setOnClickListener(this);
        jdlProductName.setOnClickListener(this);
        jdlProductNum.setOnClickListener(this);
        jdlOnlySign.setOnClickListener(this);
        jdlReturnReason.setOnClickListener(this);
        // A one-element array lets both anonymous listeners assign the Intent, which a captured
        // local variable, having to stay effectively final, could not allow.
        Intent[] intent = new Intent[1];
        tvModle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent[0] = new Intent(ReturnedActivity.this, SearchActivity.class);
                // Both taps open the same screen; only the tag extra differs, 1 for model and 2
                // for colour. It is started without a request code, so nothing comes back through
                // onActivityResult.
                intent[0].putExtra("tag", "1");
                startActivity(intent[0]);


            }
        });
        tvColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent[0] = new Intent(ReturnedActivity.this, SearchActivity.class);
                intent[0].putExtra("tag", "2");
                startActivity(intent[0]);
            }
        });
    }


    @Override
    protected int bindLayout() {
        return R.layout.activity_returned;
    }


    /**
     * Registers for EventBus picks on each start. The check prevents registering twice when the
     * activity comes back from another screen, which EventBus refuses; onDestroy unregisters.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Most rows open their own edit screen with the current value and the shared
     * Constant.REQUEST_CODE; the result code that screen returns says which field to fill.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.jdl_name://退货需求人
                Intent intent = new Intent(this, ReturnNameActivity.class);
                intent.putExtra("return_name", jdlName.getString());
                startActivityForResult(intent, Constant.REQUEST_CODE);
                break;
            case R.id.jdl_phone://退货需求人电话
                Intent intent1 = new Intent(this, ReturnPhoneActivity.class);
                intent1.putExtra("return_phone", jdlPhone.getString());
                startActivityForResult(intent1, Constant.REQUEST_CODE);


                break;
            case R.id.jdl_address://退货地址
                Intent intent2 = new Intent(this, ReturnAddressActivity.class);
                intent2.putExtra("return_address", tvAddress.getText().toString());
                startActivityForResult(intent2, Constant.REQUEST_CODE);


                break;

            // The store address, name and phone editors open only while the chosen return method
            // contains 稍息终端; with any other method the tap does nothing.
            case R.id.jdl_return_address:
                if (jdlReturnMethod.getString().contains("稍息终端")) {
                    Intent intent3 = new Intent(this, ReturnStoreAddressActivity.class);
                    intent3.putExtra("return_store_address", tvReturnAddress.getText().toString());
                    startActivityForResult(intent3, Constant.REQUEST_CODE);

                }
                break;

            // With no time chosen, the picker opens at the current time built from the initData()
            // fields without zero padding, so hour 9 and minute 5 give 9:5. Otherwise it opens at
            // the chosen string.
            case R.id.jdl_return_time:
                if (jdlReturnTime.getString().isEmpty()) {
                    timeSelector.show(currentyear + "-" + currentmonth + "-" + currentday + " " + currentHour + ":" + currentMinute);
                } else {
                    timeSelector.show(jdlReturnTime.getString());

                }
                break;

            // The popups exist only after page info with entries arrives; taps before that do
            // nothing.
            case R.id.ll_choose_model:
                if (chooseModlePopWindow != null) {
                    chooseModlePopWindow.showPopupWindow(llChooseModel);
                }
                break;
            case R.id.ll_choose_color:
                if (chooseColorPopWindow != null) {
                    chooseColorPopWindow.showPopupWindow(llChooseColor);
                }
                break;

            // Same rule as the store address: editable only for the 稍息终端 method.
            case R.id.jdl_return_name:
                if (jdlReturnMethod.getString().contains("稍息终端")) {
                    Intent intent3 = new Intent(this, ReturnStoreNameActivity.class);
                    intent3.putExtra("return_store_name", jdlReturnName.getString());
                    startActivityForResult(intent3, Constant.REQUEST_CODE);

                }
                break;
            case R.id.jdl_return_mobile:
                if (jdlReturnMethod.getString().contains("稍息终端")) {
                    Intent intent3 = new Intent(this, ReturnStorePhoneActivity.class);
                    intent3.putExtra("return_store_phone", jdlReturnMobile.getString());
                    startActivityForResult(intent3, Constant.REQUEST_CODE);

                }
                break;
            case R.id.jdl_return_count:
                Intent intent8 = new Intent(this, ReturnCountActivity.class);
                intent8.putExtra("return_count", jdlReturnCount.getString());
                startActivityForResult(intent8, Constant.REQUEST_CODE);
                break;

            case R.id.jdl_return_logistics_address:
                Intent intent10 = new Intent(this, ReturnLogisticsAddressActivity.class);
                intent10.putExtra("return_logistics_address", tvReturnLogisticsAddress.getText().toString());
                startActivityForResult(intent10, Constant.REQUEST_CODE);
                break;
            case R.id.jdl_return_logistics_name:
                Intent intent11 = new Intent(this, ReturnLogisticsNameActivity.class);
                intent11.putExtra("return_logistics_name", jdlReturnLogisticsName.getString());
                startActivityForResult(intent11, Constant.REQUEST_CODE);
                break;
            case R.id.jdl_return_logistics_mobile:
                Intent intent12 = new Intent(this, ReturnLogisticsPhoneActivity.class);
                intent12.putExtra("return_logistics_phone", jdlReturnLogisticsMobile.getString());
                startActivityForResult(intent12, Constant.REQUEST_CODE);
                break;
            // Checks run in a fixed order and stop at the first failure with a toast, so each tap
            // reports one problem. Store, logistics, reason and remark fields are not checked.
            case R.id.reportBtn:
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
                // The format check runs only after the empty check has passed.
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
                    toastInfo("请输入退货需求人");
                    return;
                }
                if (jdlPhone.getString().isEmpty()) {
                    toastInfo("请输入退货需求人电话");
                    return;
                }
                if (tvAddress.getText().toString().isEmpty()) {
                    toastInfo("请输入退货地址");
                    return;
                }
                if (jdlReturnTime.getString().isEmpty()) {
                    toastInfo("请选择退货时间");
                    return;
                }
                // -1 means no return method has been picked, or an edit record's method name was
                // not one of the mapped names.
                if (returnMethod == -1) {
                    toastInfo("请选择退货情况");
                    return;
                }
                if (jdlReturnCount.getString().isEmpty()) {
                    toastInfo("请输入退货台数");
                    return;
                }
                // Shows the loading dialog, then submits after 1000 ms. The Handler is created on
                // the main thread, so run() already runs there and runOnUiThread runs its body at
                // once.
                showLoading(getResources().getString(R.string.savings));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // tag chooses between editing record id and uploading a new
                                // record; the dialog is closed in that call's success or error
                                // handler.
                                if (tag) {
                                    commitedit(id);

                                } else uploadData();
                            }
                        });
                    }
                }, 1000);

                break;

            // The seller editor's answer returns with result code 99 under the same return_addr
            // key sent here.
            case R.id.sellerTV:
                Intent intent12_1 = new Intent(this, EditProductAddressActivity.class);
                intent12_1.putExtra("return_addr", sellerTV.getText().toString());
                startActivityForResult(intent12_1, Constant.REQUEST_CODE);
                break;
            // names is an ArrayList, which is Serializable, so the cast holds and the list travels
            // in the intent.
            case R.id.jdl_product_name:
                Intent intent13 = new Intent(this, ChoseProductNameActivity.class);
                intent13.putExtra("product_name", jdlProductName.getString());
                intent13.putExtra("list", (Serializable) names);
                startActivityForResult(intent13, Constant.REQUEST_CODE);
                break;

            case R.id.jdl_product_num:
                Intent intent15 = new Intent(this, EditProductNumActivity.class);
                intent15.putExtra("product_num", jdlProductNum.getString());
                startActivityForResult(intent15, Constant.REQUEST_CODE);
                break;
            case R.id.jdl_only_sign:
                Intent intent16 = new Intent(this, EditProductOnlySignActivity.class);
                intent16.putExtra("only_sign", jdlOnlySign.getString());
                startActivityForResult(intent16, Constant.REQUEST_CODE);
                break;

            case R.id.jdl_return_reason:
                Intent intent17 = new Intent(this, EditReturnReasonActivity.class);
                intent17.putExtra("return_reason", jdlReturnReason.getString());
                startActivityForResult(intent17, Constant.REQUEST_CODE);
                break;

            case R.id.jdl_remark:
                Intent intent6 = new Intent(this, RemarkActivity.class);
                intent6.putExtra("installRemark", tvRemark.getText().toString());
                startActivityForResult(intent6, Constant.REQUEST_CODE);
                break;

        }
    }

    /**
     * Sends the form as a new return record. On success it toasts the server's message and closes
     * the screen; on error it closes the dialog and shows the error.
     */
    private void uploadData() {
        // Repeats the return-method check, so a call that skips onClick's checks is still refused.
        if (returnMethod == -1) {
            toastInfo("请选择退货情况");
            return;
        }

        // Arguments are positional and must follow uploadReturnInfo's parameter order. The indices
        // model, color and returnMethod are sent, not the names shown on screen.
        Net.getApi(this)
                .uploadReturnInfo(APP.getSpUtil().getToken(),
                        model,
                        color,
                        sellerTV.getText().toString(),
                        phoneTV.getText().toString(),
                        jdlName.getString(),
                        jdlPhone.getString(),
                        tvAddress.getText().toString(),
                        jdlReturnTime.getString(),
                        returnMethod,//退货情况
                        tvReturnAddress.getText().toString(),
                        jdlReturnName.getString(),
                        jdlReturnMobile.getString(),
                        jdlReturnCount.getString(),//退货台数
                        tvRemark.getText().toString(),//备注
                        jdlProductName.getString(),//产品名称
                        jdlOnlySign.getString(),//唯标
                        jdlProductNum.getString(),//产品编号
                        jdlReturnReason.getString()//退货原因
                       )
                .flatMap(new Func1<MsgResult<String>, Observable<MsgResult<String>>>() {
                    @Override
                    public Observable<MsgResult<String>> call(MsgResult<String> stringMsgResult) {
                        return Net.msgResponse(stringMsgResult);
                    }
                })
                .debounce(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MsgResult<String>>() {
                               @Override
                               public void call(MsgResult<String> stringMsgResult) {
                                   dismissLoading();
                                   toastInfo(stringMsgResult.getMsg());
                                   finish();
                               }
                           },

                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                dismissLoading();

                                errorShow(throwable);
                            }
                        });

    }

    /**
     * Pairs with the registration in onStart.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Dispatches on resultCode, not requestCode: every editor is started with
     * Constant.REQUEST_CODE, so the result code alone names the field. A null data, as when an
     * editor closes without setting a result, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            switch (resultCode) {
                case Constant.RETURN_NAME_RESULT:
                    jdlName.setString(data.getStringExtra("return_name"));
                    break;
                case Constant.RETURN_PHONE_RESULT:
                    jdlPhone.setString(data.getStringExtra("return_phone"));
                    break;

                case Constant.RETURN_ADDRESS_RESULT:
                    // A non-empty address calls setHitString("") on the address row before the
                    // text is shown; an empty one leaves the row as it is.
                    if (data.getStringExtra("return_address").length() > 0) {
                        jdlAddress.setHitString("");
                    }
                    tvAddress.setText(data.getStringExtra("return_address"));
                    break;

                case Constant.RETURN_METHOD_RESULT:
                    jdlReturnMethod.setString(data.getStringExtra("return_method"));
                    // Missing extras give -1. returnMethod -1 keeps submit blocked, and
                    // returnIndex -1 hides the store block and blanks its three fields.
                    returnMethod = data.getIntExtra("return_method_index", -1);
                    returnIndex = data.getIntExtra("return_index", -1);
                    String address = "";
                    String phone = "";
                    String name = "";
                    // A real index shows the store block and fills it from that repair-centre
                    // entry; returnIndex 2 reads the address, tel and name of
                    // situationBeans.get(2). This relies on the OkHttp list having been parsed.
                    if (returnIndex != -1) {
                        llReturnStore.setVisibility(View.VISIBLE);
                        address = situationBeans.get(returnIndex).getAddress();
                        phone = situationBeans.get(returnIndex).getTel();
                        name = situationBeans.get(returnIndex).getName();
                    } else llReturnStore.setVisibility(View.GONE);
                    // Always written, so switching to a method with no index clears store values
                    // left by an earlier pick.
                    tvReturnAddress.setText(address);
                    jdlReturnName.setString(name);
                    jdlReturnMobile.setString(phone);
                    break;
                case Constant.RETURN_STORE_ADDRESS_RESULT:
                    tvReturnAddress.setText(data.getStringExtra("return_store_address"));
                    break;
                case Constant.RETURN_STORE_NAME_RESULT:
                    jdlReturnName.setString(data.getStringExtra("return_store_name"));
                    break;
                case Constant.RETURN_STORE_PHONE_RESULT:
                    jdlReturnMobile.setString(data.getStringExtra("return_store_phone"));
                    break;
                case Constant.RETURN_COUNT_RESULT:
                    jdlReturnCount.setString(data.getStringExtra("return_count"));
                    break;
                case Constant.RETURN_LOGISTICS_ADDRESS_RESULT:
                    tvReturnLogisticsAddress.setText(data.getStringExtra("return_logistics_address"));
                    break;
                case Constant.RETURN_LOGISTICS_NAME_RESULT:
                    jdlReturnLogisticsName.setString(data.getStringExtra("return_logistics_name"));
                    break;
                case Constant.RETURN_LOGISTICS_PHONE_RESULT:
                    jdlReturnLogisticsMobile.setString(data.getStringExtra("return_logistics_phone"));
                    break;
                case Constant.RETURN_REASON_RESULT:
                    jdlReturnReason.setString(data.getStringExtra("return_reason"));
                    break;
                case Constant.PRODUCT_NAME_RESULT:
                    jdlProductName.setString(data.getStringExtra("product_name"));
                    break;
                case Constant.PRODUCT_NUM_RESULT:
                    jdlProductNum.setString(data.getStringExtra("product_num"));
                    break;
                case Constant.ONLY_SIGN_RESULT:
                    jdlOnlySign.setString(data.getStringExtra("only_sign"));
                    break;
                // Result code 99 carries the seller text back from the screen opened by the
                // sellerTV tap.
                case 99:
                    sellerTV.setText(data.getStringExtra("return_addr"));
                    break;

                case Constant.INSTALL_REMARK_RESULT:
                    tvRemark.setText(data.getStringExtra("installRemark"));
                    break;
            }
        }
    }

    /**
     * Loads a saved record for edit mode and copies it into the form under a loading dialog, which
     * closes on success or error.
     */
    private void loadData(String returnId) {
        showLoading(getResources().getString(R.string.getting));
        Net.getApi(this).getReturnView(APP.getSpUtil().getToken(),returnId)
                .flatMap(new Func1<ApiResult<ReturnView>, Observable<ReturnView>>() {
                    @Override
                    public Observable<ReturnView> call(ApiResult<ReturnView> returnViewApiResult) {

                        return Net.flatResponse(returnViewApiResult);
                    }
                })
                .debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ReturnView>() {
                               @Override
                               public void call(ReturnView returnView) {
                                   // The record's model and colour indices, found by name once the
                                   // page info is here too, are set in showRecord().
                                   tvModle.setText(returnView.getModel());
                                   tvColor.setText(returnView.getColor());
                                   sellerTV.setText(returnView.getSalesman());
                                   phoneTV.setText(returnView.getSalesman_mobile());
                                   jdlProductName.setString(returnView.getDescription());
                                   jdlProductNum.setString(returnView.getCode());
                                   jdlOnlySign.setString(returnView.getSign());
                                   jdlName.setString(returnView.getName());
                                   jdlPhone.setString(returnView.getMobile());
                                   // A non-empty record address calls setHitString("") on the
                                   // address row, the same step as for a picked address.
                                   if (returnView.getAddress().length()>0){
                                       jdlAddress.setHitString("");
                                   }
                                   tvAddress.setText(returnView.getAddress());
                                   jdlReturnTime.setString(returnView.getReturn_time());
                                   jdlReturnReason.setString(returnView.getReturn_reason());
                                   jdlReturnMethod.setString(returnView.getReturn_method());
                                   // The record keeps only the method's name, so the name is
                                   // mapped back to the numeric code that submit sends; 广州维修中心
                                   // gives 3. An unlisted name leaves returnMethod as it was, -1
                                   // on a fresh screen, so submit asks for a method until one is
                                   // picked.
                                   switch (returnView.getReturn_method()) {
                                       case "天津维修中心":
                                           returnMethod = 6;
                                           break;

                                       case "上海维修中心(电商)":
                                           returnMethod = 5;
                                           break;

                                       case "广州维修中心":
                                           returnMethod = 3;
                                           break;

                                       case "沈阳维修中心":
                                           returnMethod = 7;
                                           break;

                                       case "武汉维修中心":
                                           returnMethod = 4;
                                           break;

                                       case "上海维修中心(稍息)":
                                           returnMethod = 8;
                                           break;

                                       case "退回经销商仓库":
                                           returnMethod = 2;
                                           break;

                                       case "稍息终端":
                                           returnMethod = 9;
                                           break;
                                   }
                                   // Count and remark are copied as text; the count is not checked
                                   // here.
                                   jdlReturnCount.setString(returnView.getReturn_count());
                                   tvRemark.setText(returnView.getRemark());
                                   // the store block, shown when the record has store details, as a picked return method shows it
                                   tvReturnAddress.setText(returnView.getReturn_address());
                                   jdlReturnName.setString(returnView.getReturn_name());
                                   jdlReturnMobile.setString(returnView.getReturn_mobile());
                                   // This is the only place the block is made visible from a
                                   // record, and nothing here hides it. Otherwise its visibility
                                   // follows return-method picks.
                                   if (!TextUtils.isEmpty(returnView.getReturn_address()) || returnView.getReturn_method().contains("稍息终端")) {
                                       llReturnStore.setVisibility(View.VISIBLE);
                                   }
                                   // Stored before showRecord(), so if page info came first, the
                                   // record's model and colour indices are resolved now; otherwise
                                   // the page-info result resolves them.
                                   ReturnedActivity.this.returnView = returnView;
                                   showRecord();
                                   dismissLoading();
                               }
                           },

                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                errorShow(throwable);
                                dismissLoading();
                            }
                        });


    }

    /**
     * Last loaded record. It stays null in create mode, which keeps showRecord() from doing
     * anything.
     */
    ReturnView returnView;

    /**
     * In edit mode, once both the record and the page info have come (in either order), the
     * record's model and colour are shown and become the picks, found by name in the page info.
     */
    private void showRecord() {
        // Each of the two results calls this; the first to arrive returns here and the second does
        // the work.
        if (returnView == null || installPageInfos == null) return;
        tvModle.setText(returnView.getModel());
        tvColor.setText(returnView.getColor());
        // Replaces the first-entry model and colour that page info set with the entries matching
        // the record's names.
        model = NameIndexBean.indexOf(installPageInfos.getModel(), returnView.getModel());
        color = NameIndexBean.indexOf(installPageInfos.getColor(), returnView.getColor());
    }

    /**
     * Saves changes to record id, sending the same fields as uploadData() in the same order with
     * the id last. On success it toasts the server's message and closes the screen; on error it
     * closes the dialog and shows the error.
     */
    private void commitedit(String id) {
        Net.getApi(this)
                .editReturnInfo(APP.getSpUtil().getToken(),
                        model,
                        color,
                        sellerTV.getText().toString(),
                        phoneTV.getText().toString(),
                        jdlName.getString(),
                        jdlPhone.getString(),
                        tvAddress.getText().toString(),
                        jdlReturnTime.getString(),
                        returnMethod,//退货情况
                        tvReturnAddress.getText().toString(),
                        jdlReturnName.getString(),
                        jdlReturnMobile.getString(),
                        jdlReturnCount.getString(),//退货台数
                        tvRemark.getText().toString(),//备注
                        jdlProductName.getString(),//产品名称
                        jdlOnlySign.getString(),//唯标
                        jdlProductNum.getString(),//产品编号
                        jdlReturnReason.getString(),//退货原因
                        id)
                .flatMap(new Func1<MsgResult<String>, Observable<MsgResult<String>>>() {
                    @Override
                    public Observable<MsgResult<String>> call(MsgResult<String> stringMsgResult) {
                        return Net.msgResponse(stringMsgResult);
                    }
                })
                .debounce(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MsgResult<String>>() {
                               @Override
                               public void call(MsgResult<String> stringMsgResult) {
                                   // The dialog opened by the submit tap is closed here on
                                   // success, before the screen finishes.
                                   dismissLoading();
                                   toastInfo(stringMsgResult.getMsg());
                                   finish();
                               }
                           },

                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                dismissLoading();

                                errorShow(throwable);
                            }
                        });

    }
}
