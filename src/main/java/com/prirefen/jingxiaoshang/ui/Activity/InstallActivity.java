/*
 * Collects an installation request in a form and checks it before upload. initData sets up the
 * date picker and calls loadData, which fetches the page options. The reply fills defaults for
 * model, color, setup type and setup method and builds the model and color pick lists. The
 * remaining fields are edited on separate screens that are all started with REQUEST_CODE and send
 * values back through their result code. Model and color can also arrive as EventBus events, so
 * the activity stays registered from onStart until onDestroy. The fields model, color,
 * installTypeIndex and installStatusIndex hold server indexes, and 0 means nothing has been
 * picked.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.BEAN.InstallPageInfo;
import com.prirefen.jingxiaoshang.BEAN.SearModelBean;
import com.prirefen.jingxiaoshang.BEAN.SearvhColorBean;
import com.prirefen.jingxiaoshang.Constant;
import com.prirefen.jingxiaoshang.Network.ApiResult;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;
import com.prirefen.jingxiaoshang.widget.ChoosePopWindow;
import com.prirefen.jingxiaoshang.widget.JDLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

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
 * Handles its own clicks through onClick for every widget that bindEvent registers with this
 * listener. The setup type and setup method rows get their listeners in loadData instead, because
 * those listeners need the lists from the server reply.
 */
public class InstallActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Every child screen is started with this same request code, so onActivityResult tells the
     * returned fields apart by result code, not by request code.
     */
    private static final int REQUEST_CODE = 1;
    private static final String TAG = "InstallActivity";
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_model)
    TextView tvModle;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.ll_choose_model)
    LinearLayout llChooseModel;
    @BindView(R.id.ll_choose_color)
    LinearLayout llChooseColor;
    @BindView(R.id.jdl_install_customer)
    JDLinearLayout jdlInstallCustomer;
    @BindView(R.id.jdl_install_customer_phone)
    JDLinearLayout jdlInstallCustomerPhone;
    @BindView(R.id.tv_install_address)
    TextView tvInstallAddress;
    @BindView(R.id.jdl_install_address)
    JDLinearLayout jdlInstallAddress;
    @BindView(R.id.jdl_install_date)
    JDLinearLayout jdlInstallDate;
    @BindView(R.id.jdl_install_status)
    JDLinearLayout jdlInstallStatus;
    @BindView(R.id.jdl_store_address)
    JDLinearLayout jdlStoreAddress;
    @BindView(R.id.jdl_store_contact)
    JDLinearLayout jdlStoreContact;
    @BindView(R.id.jdl_store_phone)
    JDLinearLayout jdlStorePhone;
    @BindView(R.id.jdl_install_count)
    JDLinearLayout jdlInstallCount;
    @BindView(R.id.jdl_remark)
    JDLinearLayout jdlRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.reportBtn)
    Button reportBtn;
    @BindView(R.id.sellerTV)
            EditText sellerTV;
    @BindView(R.id.phoneTV)
            EditText phoneTV;
    @BindView(R.id.et_model)
    EditText etModel;
    @BindView(R.id.et_color)
    EditText etColor;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.jdl_product_name)
    JDLinearLayout jdlProductName;
    @BindView(R.id.jdl_install_type)
    JDLinearLayout jdlInstallType;
    @BindView(R.id.ll_install_status_result)
    LinearLayout llInstallStatusResult;

    /**
     * Server index of the chosen model and color. The defaults come from loadData, and later
     * changes come from a pop-up pick or an EventBus event. The report button rejects 0, so 0 has
     * to stay the "not chosen" value.
     */
    int model = 0; //产品型号
    int color = 0;  //产品颜色
    @BindView(R.id.jdl_only_sign)
    JDLinearLayout jdlOnlySign;
    @BindView(R.id.sellerEtIV)
            ImageView sellerEtIV;
    @BindView(R.id.phoneEtIV)
            ImageView phoneEtIV;
    @BindView(R.id.colorXL)
            ImageView colorXL;

    /**
     * Server reply kept for onClick, which rebuilds the model and color pop-ups from it. loadData
     * sets it only when the reply's model list is non-null, so it stays null until a reply with
     * models arrives.
     */
    InstallPageInfo installPageInfos;


    /**
     * Index of the chosen setup type and setup method. loadData sets them from the first list
     * entries, and INSTALL_TYPE_RESULT and INSTALL_STATUS_RESULT update them. The report button
     * treats 0 as not chosen.
     */
    int installTypeIndex = 0;
    int installStatusIndex = 0;

    @BindView(R.id.activity_install)
    LinearLayout activityInstall;
    /**
     * initData fills these fields once from this calendar. They give the date picker its starting
     * point when the date row is empty, and they are not refreshed while the screen stays open.
     */
    Calendar currentCalendar = Calendar.getInstance(Locale.CHINA);
    int currentyear;
    int currentmonth;
    int currentday;
    int currentHour;
    int currentMinute;
    private TimeSelector timeSelector;
    /**
     * Display names in the same order as the server's model and color lists. An unfiltered pop-up
     * position can then index getModel() or getColor() directly, and the filtered pop-ups map a
     * name back to its position with indexOf.
     */
    List<String> listModel = new ArrayList<>();
    List<String> listColor = new ArrayList<>();
    /**
     * Replaced each time a full or filtered list is built. onClick shows whichever instance was
     * built last, if any.
     */
    private ChoosePopWindow chooseModlePopWindow, chooseColorPopWindow;


    /**
     * Returns the layout resource id for this screen.
     */
    @Override
    protected int bindLayout() {
        return R.layout.activity_install;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from this activity's views. Until this call runs, those
        // fields are null.
        ButterKnife.bind(this);
    }


    /**
     * Each child screen sends its value back under its own result code and an extra key that
     * matches the field. A null Intent, for example when the child closes without setting a
     * result, leaves the form unchanged. Result codes not listed here are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (resultCode) {
                case Constant.INSTALL_TYPE_RESULT: {
                    installTypeIndex = data.getIntExtra("installTypeIndex", 0);
                    jdlInstallType.setString(data.getStringExtra("installType"));
                }
                break;
                case Constant.INSTALL_ADDRESS_RESULT: {
                    tvInstallAddress.setText(data.getStringExtra("installAddress"));
                }
                break;
                case Constant.INSTALL_CUSTOMER_RESULT: {
                    jdlInstallCustomer.setString(data.getStringExtra("installCustomer"));
                }
                break;
                case Constant.INSTALL_CUSTOMER_PHONE_RESULT: {
                    jdlInstallCustomerPhone.setString(data.getStringExtra("installCustomerPhone"));
                }
                break;
                // The setup method picker returns both the index and the display name. The name
                // then decides whether the extra block of store fields is shown, using the same
                // rule as the end of loadData's reply handler.
                case Constant.INSTALL_STATUS_RESULT: {
                    installStatusIndex = data.getIntExtra("installStatusIndex", 0);
                    jdlInstallStatus.setString(data.getStringExtra("installStatus"));
                    // The block is hidden only for the exact name "直接安装" (direct installation),
                    // and any other name shows it. The report button requires the store fields
                    // only when the name is "取货安装".
                    if (jdlInstallStatus.getString().equals("直接安装")) {
                        llInstallStatusResult.setVisibility(View.GONE);
                    } else {
                        llInstallStatusResult.setVisibility(View.VISIBLE);
                    }
                }
                break;
                case Constant.INSTALL_STORE_ADDRESS_RESULT: {
                    tvStoreAddress.setText(data.getStringExtra("installStoreAddress"));
                }
                break;
                case Constant.INSTALL_STORE_PHONE_RESULT: {
                    jdlStorePhone.setString(data.getStringExtra("installStorePhone"));
                }
                break;
                case Constant.INSTALL_STORE_CONTACT_RESULT: {
                    jdlStoreContact.setString(data.getStringExtra("installStoreContact"));
                }
                break;
                case Constant.INSTALL_COUNT_RESULT: {
                    jdlInstallCount.setString(data.getStringExtra("installCount"));
                }
                break;
                case Constant.INSTALL_REMARK_RESULT: {
                    tvRemark.setText(data.getStringExtra("installRemark"));
                }
                break;

                case Constant.PRODUCT_NAME_RESULT: {
                    jdlProductName.setString(data.getStringExtra("product_name"));
                }
                break;
                case Constant.ONLY_SIGN_RESULT: {
                    jdlOnlySign.setString(data.getStringExtra("only_sign"));
                }
                break;
            }


        }
    }

    /**
     * EventBus picks the handler by event type, so this method and the color one can share a name.
     * MAIN delivery lets the text view be written directly. An event replaces both the shown name
     * and the model index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusCar(SearModelBean.DataBean.ModelBean modelBean) {
        tvModle.setText(modelBean.getName());
        model = modelBean.getIndex();
    }

    /**
     * Same as the model handler, but for a color event. It sets the label and the color index that
     * the report button checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusCar(SearvhColorBean.DataBean.ColorBean colorBean) {
        tvColor.setText(colorBean.getName());
        color = colorBean.getIndex();
    }


    /**
     * Unregisters here rather than in onStop, so the activity still gets model and color events
     * while another screen covers it. SearchActivity, started from tvModle and tvColor, is one
     * such screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible again. EventBus throws if the same
        // subscriber registers twice, so registration happens only the first time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Sets the title and the back icon, reads the current time, builds the date picker and then
     * starts the network load.
     */
    @Override
    protected void initData() {
        tvTitle.setText(R.string.main_bt1_text);
        ivLeft.setImageResource(R.mipmap.icon_back);
        // The time zone is set before the time so that the fields read below are in Asia/Shanghai
        // time.
        currentCalendar.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        currentCalendar.setTime(new Date(System.currentTimeMillis()));
        currentyear = currentCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get a calendar month, for example 2
        // becomes 3 for March.
        currentmonth = currentCalendar.get(Calendar.MONTH) + 1;
        currentday = currentCalendar.get(Calendar.DAY_OF_MONTH);
        currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = currentCalendar.get(Calendar.MINUTE);

        // The picker writes the chosen string straight into the date row. Its range is built from
        // the current year Y, from "Y-01-01 00:00" to "(Y+2)-12-31 00:00", so dates in past years
        // and beyond the second next year cannot be picked.
        timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                jdlInstallDate.setString(time);
            }
        }, "" + currentyear + "-01-01 00:00", "" + (currentyear + 2) + "-12-31 00:00");
        loadData();
    }

    /**
     * Fetches the page options with the stored token, then fills defaults, builds the pop-ups, and
     * attaches the filter and picker listeners. All of this runs on the main thread inside the
     * success callback.
     */
    private void loadData() {
        // flatMap turns each ApiResult into an InstallPageInfo stream through Net.flatResponse.
        // debounce holds each item until 3000 ms pass with no newer one. The request runs on the
        // io scheduler, and the results are observed on the main thread because the callbacks
        // touch views.
        Net.getApi(this)
                .getInstallData(APP.getSpUtil().getToken())
                .flatMap(new Func1<ApiResult<InstallPageInfo>, Observable<InstallPageInfo>>() {
                    @Override
                    public Observable<InstallPageInfo> call(ApiResult<InstallPageInfo> installPageInfoApiResult) {
                        return Net.flatResponse(installPageInfoApiResult);
                    }
                })
                .debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InstallPageInfo>() {
                               @Override
                               public void call(final InstallPageInfo installPageInfo) {
                                   // The first model becomes the default selection.
                                   // installPageInfos is stored only in this branch, so the model
                                   // and color clicks in onClick rely on the model list being
                                   // present.
                                   if (installPageInfo.getModel() != null) {
                                       installPageInfos = installPageInfo;
                                       tvModle.setText(installPageInfo.getModel().get(0).getName());
                                       model = installPageInfo.getModel().get(0).getIndex();
                                   }

                                   // Names are appended in server order, so pop-up position i
                                   // refers to getModel().get(i). The list is not cleared here,
                                   // but onClick clears and rebuilds it before each full pop-up.
                                   if (installPageInfo.getModel() != null && installPageInfo.getModel().size() > 0) {

                                       for (int i = 0; i < installPageInfo.getModel().size(); i++) {
                                           listModel.add(installPageInfo.getModel().get(i).getName());
                                       }
                                       // The pop-up is built with the width of the model row that
                                       // anchors it, as read at the moment this reply arrives.
                                       chooseModlePopWindow = new ChoosePopWindow(InstallActivity.this, listModel, R.drawable.bg_model, llChooseModel.getWidth());
                                       chooseModlePopWindow.setOnPopwindowChooseListener(new ChoosePopWindow.OnPopwindowChooseListener() {
                                           @Override
                                           public void onPopClickListener(String name, int position) {
                                               // A pick with a null name changes neither the label
                                               // nor the index.
                                               if (name != null) {
                                                   tvModle.setText(name);
                                                   model = installPageInfo.getModel().get(position).getIndex();
                                                   Log.d(TAG, "产品类型: " + name + "Index：" + model);
                                               }
                                               chooseModlePopWindow.showPopupWindow(llChooseModel);
                                           }
                                       });

                                   }

                                   // Send key or Enter filters the model list by the typed text
                                   etModel.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                       @Override
                                       public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                                           // Handles the IME Send action, or a hardware Enter key
                                           // with either action, so both on-screen and physical
                                           // keyboards trigger the filter.
                                           if (actionId == EditorInfo.IME_ACTION_SEND
                                                   || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                                               // A hardware Enter sends a key-down and then a
                                               // key-up event. The key-down is consumed without
                                               // doing anything, so the filter runs once, on the
                                               // key-up or on an IME action that has no event.
                                               if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                                                   InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                   if (imm.isActive()) {
                                                       imm.hideSoftInputFromWindow(getCurrentFocus()
                                                               .getWindowToken(), 0);
                                                       Log.d("123", "2222222222222222");
                                                   } else {
                                                       Log.d("123", "11111111111");
                                                   }
                                               } else {
                                                   return true;
                                               }
                                               // Keeps every model name that contains the trimmed
                                               // text as a substring, in its original order. An
                                               // empty text matches every name, since every string
                                               // contains "".
                                               String key = etModel.getText().toString().trim();
                                               List<String> sousuo = new ArrayList<String>();
                                               for (int index = 0; index < listModel.size(); index++) {
                                                   String Model = listModel.get(index);
                                                   if (Model.contains(key)) {
                                                       sousuo.add(listModel.get(index));
                                                   }
                                               }

                                               // The filtered pop-up replaces the shared model
                                               // pop-up. A later tap on the model row builds a new
                                               // full list again through onClick.
                                               chooseModlePopWindow = new ChoosePopWindow(InstallActivity.this, sousuo, R.drawable.bg_model, llChooseModel.getWidth());
                                               chooseModlePopWindow.setOnPopwindowChooseListener(new ChoosePopWindow.OnPopwindowChooseListener() {
                                                   @Override
                                                   public void onPopClickListener(String name, int position) {
                                                       if (name != null) {
                                                           tvModle.setText(name);
                                                           // A position in the filtered pop-up does not match
                                                           // the server list, so the name is looked up in the
                                                           // full list instead. For names
                                                           // ["A100","A200","B100"] and the text "100", the
                                                           // filtered list is ["A100","B100"]. Picking "B100"
                                                           // at position 1 gives indexOf 2, so
                                                           // getModel().get(2) supplies the index. With
                                                           // duplicate names, the first match is used.
                                                           model = installPageInfo.getModel().get(listModel.indexOf(name)).getIndex();
                                                           Log.d(TAG, "产品类型: " + name + "Index：" + model);
                                                       }
                                                       chooseModlePopWindow.showPopupWindow(llChooseModel);
                                                   }
                                               });
                                               if (chooseModlePopWindow != null) {
                                                   chooseModlePopWindow.showPopupWindow(llChooseModel);
                                               }
                                               return true;
                                           }
                                           return false;
                                       }
                                   });


                                   // Colors follow the same steps as models: the first entry is
                                   // the default, the names are appended in server order, and the
                                   // pop-up positions match getColor().
                                   if (installPageInfo.getColor() != null) {
                                       tvColor.setText(installPageInfo.getColor().get(0).getName());
                                       color = installPageInfo.getColor().get(0).getIndex();
                                   }

                                   if (installPageInfo.getColor() != null && installPageInfo.getColor().size() > 0) {
                                       for (int i = 0; i < installPageInfo.getColor().size(); i++) {
                                           listColor.add(installPageInfo.getColor().get(i).getName());
                                       }
                                       chooseColorPopWindow = new ChoosePopWindow(InstallActivity.this, listColor, R.drawable.bg_color, llChooseColor.getWidth());
                                       chooseColorPopWindow.setOnPopwindowChooseListener(new ChoosePopWindow.OnPopwindowChooseListener() {
                                           @Override
                                           public void onPopClickListener(String name, int position) {
                                               if (name != null) {
                                                   tvColor.setText(name);
                                                   color = installPageInfo.getColor().get(position).getIndex();
                                                   Log.d(TAG, "产品颜色: " + name + "Index：" + color);
                                               }
                                               chooseColorPopWindow.showPopupWindow(llChooseColor);
                                           }
                                       });
                                   }
                                   // Send key or Enter filters the color list by the typed text
                                   etColor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                       @Override
                                       public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                                           // Same Send/Enter filter as for models, applied to the
                                           // color names with etColor's text. Only the key-up
                                           // event, or an IME action without an event, runs the
                                           // filter.
                                           if (actionId == EditorInfo.IME_ACTION_SEND
                                                   || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                                               if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                                                   InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                   if (imm.isActive()) {
                                                       imm.hideSoftInputFromWindow(getCurrentFocus()
                                                               .getWindowToken(), 0);
                                                       Log.d("123", "2222222222222222");
                                                   } else {
                                                       Log.d("123", "11111111111");
                                                   }
                                               } else {
                                                   return true;
                                               }
                                               String key = etColor.getText().toString().trim();
                                               List<String> sousuo = new ArrayList<String>();
                                               for (int index = 0; index < listColor.size(); index++) {
                                                   String Model = listColor.get(index);
                                                   if (Model.contains(key)) {
                                                       sousuo.add(listColor.get(index));
                                                   }
                                               }

                                               chooseColorPopWindow = new ChoosePopWindow(InstallActivity.this, sousuo, R.drawable.bg_color, llChooseColor.getWidth());
                                               chooseColorPopWindow.setOnPopwindowChooseListener(new ChoosePopWindow.OnPopwindowChooseListener() {
                                                   @Override
                                                   public void onPopClickListener(String name, int position) {
                                                       if (name != null) {
                                                           tvColor.setText(name);
                                                           // Maps the picked name back to its position in the
                                                           // full color list, so the stored index comes from
                                                           // getColor() and not from the filtered position.
                                                           color = installPageInfo.getColor().get(listColor.indexOf(name)).getIndex();
                                                           Log.d(TAG, "产品颜色: " + name + "Index：" + color);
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


                                   // The defaults for setup type and setup method are the first
                                   // entry of each list. The report button later rejects either
                                   // index if it is 0.
                                   jdlInstallType.setString(installPageInfo.getSetupType().get(0).getName());
                                   installTypeIndex = installPageInfo.getSetupType().get(0).getIndex();
                                   jdlInstallStatus.setString(installPageInfo.getSetupMethod().get(0).getName());
                                   installStatusIndex = installPageInfo.getSetupMethod().get(0).getIndex();

                                   // Opens the type picker with the current name and the full
                                   // list. The picker's answer comes back under
                                   // INSTALL_TYPE_RESULT. The listener is set only here, so
                                   // tapping this row does nothing until a reply has arrived.
                                   jdlInstallType.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           Intent intent = new Intent(InstallActivity.this, InstallTypeActivity.class);
                                           intent.putExtra("installType", jdlInstallType.getString());
                                           intent.putExtra("list", (Serializable) installPageInfo.getSetupType());
                                           startActivityForResult(intent, REQUEST_CODE);
                                       }
                                   });

                                   // Opens the method picker in the same way, and its answer comes
                                   // back under INSTALL_STATUS_RESULT. That result also updates
                                   // the visibility of the store block.
                                   jdlInstallStatus.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           Intent intent = new Intent(InstallActivity.this, InstallStatusActivity.class);
                                           intent.putExtra("installStatus", jdlInstallStatus.getString());
                                           intent.putExtra("list", (Serializable) installPageInfo.getSetupMethod());
                                           startActivityForResult(intent, REQUEST_CODE);
                                       }
                                   });


                                   // Applies the visibility rule to the default method name, using
                                   // the same test as in onActivityResult.
                                   if (jdlInstallStatus.getString().equals("直接安装")) {
                                       llInstallStatusResult.setVisibility(View.GONE);
                                   } else {
                                       llInstallStatusResult.setVisibility(View.VISIBLE);
                                   }

                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                // Any failure in the request or in flatResponse ends here and is
                                // passed to the base class's error display.
                                errorShow(e);
                            }
                        });
    }

    /**
     * Sends most rows to onClick. The model and color labels get their own listeners, which open
     * SearchActivity with tag "1" for models or "2" for colors. Those screens are started without
     * expecting a result, and picks reach this screen through the EventBus handlers.
     */
    @Override
    protected void bindEvent() {
        ivLeft.setOnClickListener(this);
        llChooseModel.setOnClickListener(this);
        llChooseColor.setOnClickListener(this);
        reportBtn.setOnClickListener(this);
        jdlInstallAddress.setOnClickListener(this);
        jdlInstallCustomer.setOnClickListener(this);
        jdlInstallCustomerPhone.setOnClickListener(this);
        jdlStoreAddress.setOnClickListener(this);
        jdlStoreContact.setOnClickListener(this);
        jdlStorePhone.setOnClickListener(this);
        jdlInstallDate.setOnClickListener(this);
        jdlInstallCount.setOnClickListener(this);
        jdlRemark.setOnClickListener(this);
        jdlProductName.setOnClickListener(this);
        jdlOnlySign.setOnClickListener(this);
        // A one-element array lets both anonymous listeners assign the Intent, because Java only
        // lets inner classes capture locals that are effectively final.
        final Intent[] intent = new Intent[1];
        tvModle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent[0] = new Intent(InstallActivity.this, SearchActivity.class);
                intent[0].putExtra("tag", "1");
                startActivity(intent[0]);
            }
        });
        tvColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent[0] = new Intent(InstallActivity.this, SearchActivity.class);
                intent[0].putExtra("tag", "2");
                startActivity(intent[0]);
            }
        });
    }

    /**
     * Chooses the action by view id. Rows edited elsewhere start their screen for a result and
     * pass along the current text. The model and color rows show pop-ups, the date row opens the
     * picker, and the report button checks the form in order.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_choose_model:
                if (installPageInfos != null && installPageInfos.getModel() != null && installPageInfos.getModel().size() > 0) {

                    // Clears the list before rebuilding so that repeated taps do not append the
                    // names again. Rebuilding also undoes any filter that etModel applied.
                    listModel.clear();
                    for (int i = 0; i < installPageInfos.getModel().size(); i++) {
                        listModel.add(installPageInfos.getModel().get(i).getName());
                    }
                    chooseModlePopWindow = new ChoosePopWindow(InstallActivity.this, listModel, R.drawable.bg_model, llChooseModel.getWidth());
                    chooseModlePopWindow.setOnPopwindowChooseListener(new ChoosePopWindow.OnPopwindowChooseListener() {
                        @Override
                        public void onPopClickListener(String name, int position) {
                            if (name != null) {
                                tvModle.setText(name);
                                model = installPageInfos.getModel().get(position).getIndex();
                                Log.d(TAG, "产品类型: " + name + "Index：" + model);
                            }
                            chooseModlePopWindow.showPopupWindow(llChooseModel);
                        }
                    });

                }
                // When no data has loaded, the pop-up from an earlier build is shown if one
                // exists. With no data and no earlier pop-up, the tap does nothing.
                if (chooseModlePopWindow != null) {
                    chooseModlePopWindow.showPopupWindow(llChooseModel);
                }
                break;
            case R.id.ll_choose_color:
                if (installPageInfos != null && installPageInfos.getColor() != null && installPageInfos.getColor().size() > 0) {
                    // Same full rebuild for colors, which also resets any filter from etColor.
                    listColor.clear();
                    for (int i = 0; i < installPageInfos.getColor().size(); i++) {
                        listColor.add(installPageInfos.getColor().get(i).getName());
                    }
                    chooseColorPopWindow = new ChoosePopWindow(InstallActivity.this, listColor, R.drawable.bg_color, llChooseColor.getWidth());
                    chooseColorPopWindow.setOnPopwindowChooseListener(new ChoosePopWindow.OnPopwindowChooseListener() {
                        @Override
                        public void onPopClickListener(String name, int position) {
                            if (name != null) {
                                tvColor.setText(name);
                                color = installPageInfos.getColor().get(position).getIndex();
                                Log.d(TAG, "产品颜色: " + name + "Index：" + color);
                            }
                            chooseColorPopWindow.showPopupWindow(llChooseColor);
                        }
                    });
                }
                if (chooseColorPopWindow != null) {
                    chooseColorPopWindow.showPopupWindow(llChooseColor);
                }
                break;
            // Each case from here sends the row's current value to its editing screen.
            // onActivityResult then matches the returned result code to write the edited value
            // back into the same row.
            case R.id.jdl_install_customer:
                Intent intent = new Intent(InstallActivity.this, InstallCustomerActivity.class);
                intent.putExtra("installCustomer", jdlInstallCustomer.getString());
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.jdl_install_customer_phone:
                intent = new Intent(InstallActivity.this, InstallCustomerPhoneActivity.class);
                intent.putExtra("installCustomerPhone", jdlInstallCustomerPhone.getString());
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.jdl_store_address:
                intent = new Intent(InstallActivity.this, InstallStoreAddressActivity.class);
                intent.putExtra("installStoreAddress", tvStoreAddress.getText().toString());
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.jdl_store_contact:
                intent = new Intent(InstallActivity.this, InstallStoreContactActivity.class);
                intent.putExtra("installStoreContact", jdlStoreContact.getString());
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.jdl_store_phone:
                intent = new Intent(InstallActivity.this, InstallStorePhoneActivity.class);
                intent.putExtra("installStorePhone", jdlStorePhone.getString());
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.jdl_install_address:
                intent = new Intent(InstallActivity.this, InstallAddressActivity.class);
                intent.putExtra("installAddress", tvInstallAddress.getText().toString());
                startActivityForResult(intent, REQUEST_CODE);
                break;
            // An empty date row opens the picker at the time saved in initData. Otherwise the
            // picker opens at the row's current text.
            case R.id.jdl_install_date:
                if (jdlInstallDate.getString().isEmpty()) {
                    // The parts are not zero-padded. For example, month 3, day 5, 9:07 gives
                    // "Y-3-5 9:7", while the picker's range strings use the "Y-01-01 00:00"
                    // format.
                    timeSelector.show(currentyear + "-" + currentmonth + "-" + currentday + " " + currentHour + ":" + currentMinute);
                } else {
                    timeSelector.show(jdlInstallDate.getString());
                }
                break;
            case R.id.jdl_install_count:
                intent = new Intent(InstallActivity.this, InstallCountActivity.class);
                intent.putExtra("installCount", jdlInstallCount.getString());
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.jdl_remark:
                intent = new Intent(InstallActivity.this, RemarkActivity.class);
                intent.putExtra("installRemark", tvRemark.getText().toString());
                startActivityForResult(intent, REQUEST_CODE);
                break;

            // The checks run in a fixed order. The first one that fails shows its message and
            // returns, so only one problem is reported per tap. The product name is required, but
            // the only-sign row is not checked, so it can stay empty.
            case R.id.reportBtn:
                // Zero means that neither loadData, a pop-up pick nor an event has set a model or
                // color.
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
                // The format check from the base class runs only after the empty check above has
                // passed.
                if (!isPhoneNum(phoneTV.getText().toString())) {
                    toastInfo("输入销售者电话有误");
                    return;
                }
                if (jdlProductName.getString().isEmpty()) {
                    toastInfo("请输入产品名称");
                    return;
                }
                if (installTypeIndex == 0) {
                    toastInfo("请选择安装类型");
                    return;
                }
                if (jdlInstallCustomer.getString().isEmpty()) {
                    toastInfo("请输入安装需求人");
                    return;
                }
                if (jdlInstallCustomerPhone.getString().isEmpty()) {
                    toastInfo("请输入安装需求人电话");
                    return;
                }
                if (tvInstallAddress.getText().toString().isEmpty()) {
                    toastInfo("请输入安装地址");
                    return;
                }
                if (jdlInstallDate.getString().isEmpty()) {
                    toastInfo("请输入安装时间");
                    return;
                }
                if (installStatusIndex == 0) {
                    toastInfo("请选择安装情况");
                    return;
                }
                // The store address, contact and phone are required only when the method name is
                // exactly "取货安装" (pick up, then install).
                if (jdlInstallStatus.getString().equals("取货安装")) {
                    if (tvStoreAddress.getText().toString().isEmpty()) {
                        toastInfo("请输入仓库地址");
                        return;
                    }
                    if (jdlStoreContact.getString().isEmpty()) {
                        toastInfo("请输入仓库联系人");
                        return;
                    }
                    if (jdlStorePhone.getString().isEmpty()) {
                        toastInfo("请输入仓库联系电话");
                        return;
                    }
                }
                if (jdlInstallCount.getString().isEmpty()) {
                    toastInfo("请输入安装台数");
                    return;
                }
                // The loading message appears first, and uploadData is called 2000 ms later.
                showLoading("上传中...");
                // The Handler is created in a click callback, so it posts to the main thread. When
                // the Runnable runs, runOnUiThread therefore calls uploadData right away.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadData();
                            }
                        });
                    }
                }, 2000);
                break;

            case R.id.jdl_product_name:
                intent = new Intent(InstallActivity.this, EditProductNameActivity.class);
                intent.putExtra("product_name", jdlProductName.getString());
                startActivityForResult(intent, REQUEST_CODE);
                break;

            // Opens the only-sign editor with the current text. Its answer comes back under
            // ONLY_SIGN_RESULT.
            case R.id.jdl_only_sign:
                intent = new Intent(InstallActivity.this, EditProductOnlySignActivity.class);
                intent.putExtra("only_sign", jdlOnlySign.getString());
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    private void uploadData() {

    }
}
