/*
 * Runs a form for reporting a product installation. Model, color and install type options load
 * once from the server into lists that feed pick and search popups. Text fields are filled by
 * sub-screens that return values through onActivityResult, or by search results posted on the
 * EventBus. Photos are picked or shot, uploaded one at a time on a worker thread, and the returned
 * ids are kept for the final report. The report button checks the required fields in a fixed
 * order, then uploadData sends everything in one call and may open the insurance screens.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.BEAN.InstallPageInfo;
import com.prirefen.jingxiaoshang.BEAN.SearModelBean;
import com.prirefen.jingxiaoshang.BEAN.SearvhColorBean;
import com.prirefen.jingxiaoshang.Constant;
import com.prirefen.jingxiaoshang.Network.ApiResult;
import com.prirefen.jingxiaoshang.Network.MsgResult;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Adapter.Install1Adapter;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;
import com.prirefen.jingxiaoshang.ui.InsImage;
import com.prirefen.jingxiaoshang.updateapp.widget.CenterPopWindow;
import com.prirefen.jingxiaoshang.util.GlideEngine;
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
import org.feezu.liuli.timeselector.Utils.TextUtil;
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
 * Implements View.OnClickListener so one onClick serves both the form rows and the buttons of the
 * picture popup, and Install1AdapterListener so the extra-photo list can ask for a new photo or
 * report a deletion.
 */
public class Install1Activity extends BaseActivity implements View.OnClickListener,Install1Adapter.Install1AdapterListener {
    private static final String TAG = "InstallActivity";
    /**
     * Every sub-screen is started with this same request code, so onActivityResult tells the
     * replies apart by result code, not by request code.
     */
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.jdl_only_sign)
    JDLinearLayout jdlOnlySign;
    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.et_color)
    EditText etColor;
    @BindView(R.id.ll_choose_color)
    LinearLayout llChooseColor;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.et_model)
    EditText etModel;
    @BindView(R.id.ll_choose_model)
    LinearLayout llChooseModel;
    @BindView(R.id.sellerTV)
    TextView sellerTV;
    @BindView(R.id.sellerEtIV)
    ImageView sellerEtIV;
    @BindView(R.id.phoneTV)
    EditText phoneTV;
    @BindView(R.id.phoneEtIV)
    ImageView phoneEtIV;
    @BindView(R.id.jdl_install_type)
    JDLinearLayout jdlInstallType;
    @BindView(R.id.jdl_install_customer)
    JDLinearLayout jdlInstallCustomer;
    @BindView(R.id.jdl_install_customer_phone)
    JDLinearLayout jdlInstallCustomerPhone;
    @BindView(R.id.jdl_install_address)
    RelativeLayout jdlInstallAddress;
    @BindView(R.id.tv_install_address)
    TextView tvInstallAddress;
    @BindView(R.id.jdl_store_address)
    JDLinearLayout jdlStoreAddress;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.jdl_store_contact)
    JDLinearLayout jdlStoreContact;
    @BindView(R.id.jdl_store_phone)
    JDLinearLayout jdlStorePhone;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.jdl_remark)
    JDLinearLayout jdlRemark;
    @BindView(R.id.jdl_install_is_return)
    JDLinearLayout jdlInstallIsReturn;
    @BindView(R.id.jdl_install_maintenance)
    RelativeLayout jdlInstallMaintenance;
    @BindView(R.id.tv_install_maintenance)
    TextView tvInstallMaintenance;
    @BindView(R.id.jdl_install_old_bar_code)
    JDLinearLayout jdlInstallOldBar;

    @BindView(R.id.jdl_install_count)
    JDLinearLayout jdlInstallCount;
    @BindView(R.id.jdl_product_name)
    JDLinearLayout jdlProductName;
    @BindView(R.id.jdl_install_bar_code)
    JDLinearLayout jdlInstallBarCode;
    @BindView(R.id.ll_install_status_result)
    LinearLayout llInstallStatusResult;
    @BindView(R.id.iv_cxqzp)
    ImageView iv_cxqzp;
    @BindView(R.id.iv_zhhztzp)
    ImageView iv_zhhztzp;
    @BindView(R.id.iv_bxkzp)
    ImageView iv_bxkzp;
    @BindView(R.id.iv_qt_one)
    ImageView iv_qt_one;
    @BindView(R.id.reportBtn)
    Button reportBtn;

    /**
     * Holds this activity; PictureSelector.create is given this reference in the camera and
     * gallery branches.
     */
    Activity mActivity;
    /**
     * Each reference is replaced whenever a popup is rebuilt from the full list or from a search.
     * The listeners always act on whichever popup was built last.
     */
    private ChoosePopWindow chooseModelPopWindow, chooseColorPopWindow;
    @BindView(R.id.colorXL)
    ImageView colorXL;
    @BindView(R.id.activity_install)
    LinearLayout activityInstall;
    private CenterPopWindow selectPicturePopWindow;
    private TimeSelector timeSelector;
    /**
     * Set only from the is-return sub-screen. It decides whether the old barcode row is shown and
     * required, and what uploadData sends as the return flag and the old serial.
     */
    boolean isReturn = false;
    /**
     * model and color start at 0, and the report button treats 0 as "nothing chosen". Each later
     * holds the index of the chosen server entry.
     */
    int model = 0;
    int color = 0;
    /**
     * Defaults to the first setup type from the server, and the install-type sub-screen can change
     * it. Nothing else in this activity assigns installStatusIndex, so the first setup method is
     * the value that is sent.
     */
    int installTypeIndex = 0;
    String iOldSn;
    int installStatusIndex = 0;
    /**
     * These four fields hold the id that the upload response returns in data.id, not a file path.
     * The report requires the first three and sends the fourth as it is, even when it is null.
     */
    String iv_cxqzp_url;
    String iv_zhhztzp_url;
    String iv_bxkzp_url;
    String iv_qt_one_url;
    /**
     * The chosen warranty text and its id and year come from the maintenance sub-screen. -1 means
     * none has been returned yet. The text is also passed on to the insurance bind screen.
     */
    String iMaintenance;
    int iMaintenanceId = -1;
    int iMaintenanceYear = -1;

    InstallPageInfo installPageInfo;
    /**
     * The calendar is set to the Asia/Shanghai zone in initData before the current date and time
     * parts are read from it.
     */
    Calendar currentCalendar = Calendar.getInstance(Locale.CHINA);
    int currentYear, currentMonth, currentDay, currentHour, currentMinute;
    /**
     * Shows the extra photos. Its button and delete callbacks come back through the two adapter
     * listener methods below.
     */
    Install1Adapter adapter;
    @BindView(R.id.lv_display)
    RecyclerView lv_display;

    /**
     * Dismisses the picture popup if one was ever created, and unregisters from the EventBus to
     * match the register call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != selectPicturePopWindow) {
            selectPicturePopWindow.dismissPopupWindow();
        }
        EventBus.getDefault ().unregister (this);//解绑
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_install1;
    }

    /**
     * Fills the header and fills seller phone and address from stored login data. It starts the
     * one-time option load, then attaches the extra-photo adapter as a single-column grid.
     */
    @Override
    protected void initData() {
        mActivity = this;
        tvTitle.setText(R.string.main_bt1_text);
        ivLeft.setImageResource(R.mipmap.icon_back);
        phoneTV.setText(APP.getSpUtil().getLoginId());
        sellerTV.setText(APP.getSpUtil().getAddress());
        // The zone must be set before setTime and the get calls, so that the parts are read in
        // that zone.
        currentCalendar.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        currentCalendar.setTime(new Date(System.currentTimeMillis()));
        currentYear = currentCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives calendar months. For example, March is
        // read as 2 and stored as 3.
        currentMonth = currentCalendar.get(Calendar.MONTH) + 1;
        currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
        currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = currentCalendar.get(Calendar.MINUTE);
        loadData();
        adapter = new Install1Adapter(this,this);
        adapter.setdata();
        lv_display.setLayoutManager(new GridLayoutManager(this, 1));
        lv_display.setHasFixedSize(true);
        lv_display.setAdapter(adapter);

    }

    /**
     * Chooses where the next upload result goes. Values 1 to 4 are the four fixed photo views and
     * 5 is the extra-photo list. It is set just before the picture popup opens and read again by
     * uploadFiles and by the handler.
     */
    private int imageType;

    @Override
    public void clickInstall1AdapterButtonListener() {
        // Marks the next upload for the extra-photo list. The upload result then becomes an
        // InsImage appended to imageViewList and the adapter.
        imageType = 5;
        showSelectPicturePopWindow();
    }

    @Override
    public void clickDeleteListener(int position) {
        // Removes the uploaded id at the same position, so uploadData no longer includes it in the
        // comma-joined id string.
        imageViewList.remove(position);
    }




    /**
     * 加载产品型号、颜色、安装类型数据
     */
    private void loadData() {
        // Unwraps the ApiResult with Net.flatResponse, fetches on the io scheduler and handles the
        // result on the main thread. Any failure goes to errorShow. debounce keeps only the last
        // item of any burst within 3000 ms.
        Net.getApi (Install1Activity.this)
                .getInstallData (APP.getSpUtil ().getToken ())
                .flatMap (new Func1<ApiResult<InstallPageInfo>, Observable<InstallPageInfo>> () {
                    @Override
                    public Observable<InstallPageInfo> call(ApiResult<InstallPageInfo> installApiResult) {
                        return Net.flatResponse (installApiResult);
                    }
                }).debounce (3000, TimeUnit.MILLISECONDS)
                .subscribeOn (Schedulers.io ())
                .observeOn (AndroidSchedulers.mainThread ())
                .subscribe (new Action1<InstallPageInfo> () {
                    @Override
                    public void call(InstallPageInfo results) {
                        // The first model entry becomes the default shown and sent.
                        // installPageInfo is also set only here, which is what lets the model and
                        // color rows open their pickers.
                        if (results.getModel() != null) {
                            installPageInfo = results;
                            tvModel.setText(results.getModel().get(0).getName());
                            model = results.getModel().get(0).getIndex();
                        }
                        if (results.getModel() != null && results.getModel().size() > 0) {
                            // Appends the names in server order, so a position in listModel
                            // matches the same position in results.getModel(). Both the popup and
                            // the search filter depend on this.
                            for (int i = 0; i < results.getModel().size(); i++)
                                listModel.add(results.getModel().get(i).getName());
                            // The popup is as wide as the model row it hangs from.
                            chooseModelPopWindow = new ChoosePopWindow(Install1Activity.this, listModel, R.drawable.bg_model, llChooseModel.getWidth());
                            chooseModelPopWindow.setOnPopwindowChooseListener(new ChoosePopWindow.OnPopwindowChooseListener() {
                                @Override
                                public void onPopClickListener(String result, int position) {
                                    if (result != null) {
                                        tvModel.setText(result);
                                        // This popup shows the full list, so the picked position
                                        // can index the server list directly.
                                        model = results.getModel().get(position).getIndex();
                                        Log.d(TAG, "产品类型: " + result + "Index：" + model);
                                    }
                                    chooseModelPopWindow.showPopupWindow(llChooseModel);

                                }
                            });

                        }
                        // Searching the model field: on Send or Enter it filters listModel by the
                        // typed text and shows only the matches in a new popup.
                        etModel.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                if ((actionId == EditorInfo.IME_ACTION_SEND
                                        || ((event != null)
                                        && (KeyEvent.KEYCODE_ENTER == event.getKeyCode())))) {
                                    // Key-down is consumed here, so the search runs once per
                                    // Enter press, on key-up.
                                    if (event != null && event.getAction() != KeyEvent.ACTION_UP)
                                        return true;


                                    List<String> mList = new ArrayList<>();
                                    // Hides the soft keyboard using the token of whatever view has
                                    // focus, before the popup opens.
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm.isActive())
                                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                                    // Matching is a case-sensitive substring test. Empty text
                                    // matches every name, so the full list is shown.
                                    String myEdit = etModel.getText().toString().trim();
                                    for (int i = 0; i < listModel.size(); i++) {
                                        if (listModel.get(i).contains(myEdit)) {
                                            mList.add(listModel.get(i));
                                        }
                                    }
                                    // Replaces the popup built above. A later tap on the model row
                                    // rebuilds it from the full list again.
                                    chooseModelPopWindow = new ChoosePopWindow(Install1Activity.this, mList, R.drawable.bg_model, llChooseModel.getWidth());
                                    chooseModelPopWindow.setOnPopwindowChooseListener(new ChoosePopWindow.OnPopwindowChooseListener() {
                                        @Override
                                        public void onPopClickListener(String result, int position) {
                                            if (result != null) {
                                                tvModel.setText(result);
                                                // Positions in the filtered list differ from the
                                                // server list, so the name is looked up in listModel
                                                // again. For example, with names A100, B200, A300
                                                // and the text A, picking A300 at filtered position
                                                // 1 gives indexOf 2, which is the server's third
                                                // entry. If two names are the same, the first one
                                                // wins.
                                                model = results.getModel().get(listModel.indexOf(result)).getIndex();
                                                // Changing the model clears the chosen warranty
                                                // text. The report then stays blocked until a plan
                                                // is picked again for the new model.
                                                tvInstallMaintenance.setText("");
                                                tvInstallMaintenance.setGravity(Gravity.RIGHT);
                                                Log.d(TAG, "产品类型: " + result + "Index：" + model);
                                            }
                                            chooseModelPopWindow.showPopupWindow(llChooseModel);
                                        }
                                    });
                                    if (chooseModelPopWindow != null) {
                                        chooseModelPopWindow.showPopupWindow(llChooseModel);
                                    }
                                    return true;
                                }
                                return false;
                            }
                        });

                        // Color follows the same pattern as model: the first entry is the default,
                        // and listColor keeps the names in server order.
                        if (results.getColor() != null) {
                            tvColor.setText(results.getColor().get(0).getName());
                            color = results.getColor().get(0).getIndex();
                        }
                        if (results.getColor() != null && results.getColor().size() > 0) {

                            for (int i = 0; i < results.getColor().size(); i++)
                                listColor.add(results.getColor().get(i).getName());

                            chooseColorPopWindow = new ChoosePopWindow(Install1Activity.this, listColor, R.drawable.bg_color, llChooseColor.getWidth());
                            chooseColorPopWindow.setOnPopwindowChooseListener(new ChoosePopWindow.OnPopwindowChooseListener() {
                                @Override
                                public void onPopClickListener(String result, int position) {
                                    if (result != null) {
                                        tvColor.setText(result);
                                        // The full color list is shown here, so the position
                                        // indexes results.getColor() directly.
                                        color = results.getColor().get(position).getIndex();
                                        Log.d(TAG, "产品颜色: " + result + "Index：" + color);
                                    }
                                    chooseColorPopWindow.showPopupWindow(llChooseColor);

                                }
                            });
                        }
                        // Searches the color field the same way as the model field, including
                        // handling Enter only on key-up. Unlike the model search, a color pick
                        // leaves the warranty text alone.
                        etColor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                if ((actionId == EditorInfo.IME_ACTION_SEND
                                        || ((event != null)
                                        && (KeyEvent.KEYCODE_ENTER == event.getKeyCode())))) {
                                    if (event != null && event.getAction() != KeyEvent.ACTION_UP)
                                        return true;


                                    List<String> mList = new ArrayList<>();
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm.isActive())
                                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                                    String myEdit = etColor.getText().toString().trim();
                                    for (int i = 0; i < listColor.size(); i++) {
                                        if (listColor.get(i).contains(myEdit)) {
                                            mList.add(listColor.get(i));
                                        }
                                    }
                                    chooseColorPopWindow = new ChoosePopWindow(Install1Activity.this, mList, R.drawable.bg_color, llChooseColor.getWidth());
                                    chooseColorPopWindow.setOnPopwindowChooseListener(new ChoosePopWindow.OnPopwindowChooseListener() {
                                        @Override
                                        public void onPopClickListener(String result, int position) {
                                            if (result != null) {
                                                tvColor.setText(result);
                                                // Maps the filtered name back to its server
                                                // position, as in the model search.
                                                color = results.getColor().get(listColor.indexOf(result)).getIndex();
                                                Log.d(TAG, "产品颜色: " + result + "Index：" + color);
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
                        // The first setup type and the first setup method become the defaults for
                        // the report.
                        installTypeIndex = results.getSetupType().get(0).getIndex();
                        installStatusIndex = results.getSetupMethod().get(0).getIndex();
                        // The install-type row only gets its click handler once the options have
                        // loaded. The server list is handed to the sub-screen, and the choice
                        // comes back as INSTALL_TYPE_RESULT.
                        jdlInstallType.setOnClickListener (new View.OnClickListener () {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent (Install1Activity.this, InstallTypeActivity.class);
                                intent.putExtra ("installType", jdlInstallType.getString ());
                                intent.putExtra ("list", (Serializable)results.getSetupType());
                                startActivityForResult (intent, REQUEST_CODE);
                            }
                        });
                    }
                }, new Action1<Throwable> () {
                    @Override
                    public void call(Throwable throwable) {
                        errorShow (throwable);
                    }
                });
    }

    /**
     * Sends all form rows and photo views to onClick. The model and color labels instead open the
     * search screen, with tag 1 for model and tag 2 for color.
     */
    @Override
    protected void bindEvent() {

        ivLeft.setOnClickListener (this);
        llChooseModel.setOnClickListener (this);
        llChooseColor.setOnClickListener (this);
        reportBtn.setOnClickListener (this);
        jdlInstallAddress.setOnClickListener (this);
        jdlInstallMaintenance.setOnClickListener (this);
        jdlInstallCustomer.setOnClickListener (this);
        jdlInstallCustomerPhone.setOnClickListener (this);

        jdlInstallIsReturn.setOnClickListener (this);
        jdlStoreAddress.setOnClickListener (this);
        jdlStoreContact.setOnClickListener (this);
        jdlInstallBarCode.setOnClickListener (this);
        jdlInstallOldBar.setOnClickListener (this);

        jdlStorePhone.setOnClickListener (this);
        jdlInstallCount.setOnClickListener (this);
        jdlRemark.setOnClickListener (this);
        iv_cxqzp.setOnClickListener (this);
        iv_zhhztzp.setOnClickListener (this);
        iv_bxkzp.setOnClickListener (this);
        iv_qt_one.setOnClickListener (this);
        sellerTV.setOnClickListener (this);
        jdlProductName.setOnClickListener (this);
        jdlOnlySign.setOnClickListener (this);

        // A one-element array lets both anonymous listeners replace the same Intent reference
        // while the local variable stays final.
        final Intent[] intent = new Intent[1];
        tvModel.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // The chosen item is handled by onRefreshEvent when a matching bean is posted on
                // the EventBus.
                intent[0] = new Intent (Install1Activity.this, SearchActivity.class);
                intent[0].putExtra ("tag","1");
                startActivity (intent[0]);

            }
        });

        tvColor.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                intent[0] = new Intent (Install1Activity.this, SearchActivity.class);
                intent[0].putExtra ("tag","2");
                startActivity (intent[0]);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each form row opens a sub-screen with the current value so it can be edited, and the
        // result comes back through onActivityResult. The picture ids belong to the popup that
        // showSelectPicturePopWindow built.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_choose_model:
                // Until loadData has stored its result there is nothing to list, so a short wait
                // message is shown instead.
                if (null==installPageInfo)
                {
                    Toast.makeText(Install1Activity.this, "正在加载，请稍后再试...", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (installPageInfo.getModel() != null && installPageInfo.getModel().size() > 0) {
                    // The popup is rebuilt from the full name list every time, which undoes any
                    // filtering left by an earlier search.
                    chooseModelPopWindow = new ChoosePopWindow(this, listModel, R.drawable.bg_model, llChooseModel.getWidth());
                    chooseModelPopWindow.setOnPopwindowChooseListener(new ChoosePopWindow.OnPopwindowChooseListener() {
                        @Override
                        public void onPopClickListener(String result, int position) {
                            if (result != null) {
                                tvModel.setText(result);
                                // Picking here clears the warranty text in the same way as the
                                // model search.
                                model = installPageInfo.getModel().get(position).getIndex();
                                tvInstallMaintenance.setText("");
                                tvInstallMaintenance.setGravity(Gravity.RIGHT);
                            }
                            chooseModelPopWindow.showPopupWindow(llChooseModel);

                        }
                    });

                }
                // Also reached when the server returned no models. In that case the popup built
                // last, if any, is shown.
                if (chooseModelPopWindow != null) {
                    chooseModelPopWindow.showPopupWindow(llChooseModel);
                }
                break;
            case R.id.ll_choose_color:
                if (null==installPageInfo)
                {
                    Toast.makeText(Install1Activity.this, "正在加载，请稍后再试...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Rebuilds the color popup from the full list, as for model.
                if (installPageInfo.getColor() != null && installPageInfo.getColor().size() > 0) {

                    chooseColorPopWindow = new ChoosePopWindow(this, listColor, R.drawable.bg_color, llChooseColor.getWidth());
                    chooseColorPopWindow.setOnPopwindowChooseListener(new ChoosePopWindow.OnPopwindowChooseListener() {
                        @Override
                        public void onPopClickListener(String result, int position) {
                            if (result != null) {
                                tvColor.setText(result);
                                color = installPageInfo.getColor().get(position).getIndex();
                                Log.d(TAG, "产品颜色: " + result + "Index：" + color);

                            }
                            chooseColorPopWindow.showPopupWindow(llChooseColor);
                        }
                    });
                }
                if (chooseColorPopWindow != null) {
                    chooseColorPopWindow.showPopupWindow(llChooseColor);
                }
                break;
            case R.id.jdl_install_address:

                // This intent variable is declared in the switch's shared scope, and the later
                // cases reuse it.
                Intent intent = new Intent(Install1Activity.this, InstallAddressActivity.class);
                intent.putExtra("installAddress", tvInstallAddress.getText().toString());
                startActivityForResult(intent, REQUEST_CODE);

                break;
            case R.id.jdl_install_maintenance:

                // The sub-screen gets the current plan text, its id and the model name, since the
                // warranty choice is tied to the model.
                intent = new Intent(Install1Activity.this, MaintenanceActivity.class);
                intent.putExtra("maintenance", tvInstallMaintenance.getText().toString());
                intent.putExtra("maintenance_id", iMaintenanceId);
                intent.putExtra("model", tvModel.getText());
                startActivityForResult(intent, REQUEST_CODE);

                break;

            case R.id.jdl_install_customer:

                intent = new Intent(Install1Activity.this, InstallCustomerActivity.class);
                intent.putExtra("installCustomer", jdlInstallCustomer.getString());

                startActivityForResult(intent, REQUEST_CODE);

                break;
            case R.id.jdl_install_customer_phone:

                intent = new Intent(Install1Activity.this, InstallCustomerPhoneActivity.class);
                intent.putExtra("installCustomerPhone", jdlInstallCustomerPhone.getString());
                startActivityForResult(intent, REQUEST_CODE);

                break;
            case R.id.jdl_install_is_return:

                intent = new Intent(Install1Activity.this, IsReturnActivity.class);
                intent.putExtra("isReturnText", jdlInstallIsReturn.getString());
                intent.putExtra("isReturn", isReturn);
                startActivityForResult(intent, REQUEST_CODE);

                break;
            case R.id.jdl_store_address:

                intent = new Intent(Install1Activity.this, InstallStoreAddressActivity.class);
                intent.putExtra("installStoreAddress", tvStoreAddress.getText().toString());
                startActivityForResult(intent, REQUEST_CODE);

                break;
            case R.id.jdl_store_phone:

                intent = new Intent(Install1Activity.this, InstallStorePhoneActivity.class);
                intent.putExtra("installStorePhone", jdlStorePhone.getString());
                startActivityForResult(intent, REQUEST_CODE);

                break;
            case R.id.jdl_store_contact:

                intent = new Intent(Install1Activity.this, InstallStoreContactActivity.class);
                intent.putExtra("installStoreContact", jdlStoreContact.getString());
                startActivityForResult(intent, REQUEST_CODE);

                break;
            case R.id.jdl_install_count:

                intent = new Intent(Install1Activity.this, InstallCountActivity.class);
                intent.putExtra("installCount", jdlInstallCount.getString());
                startActivityForResult(intent, REQUEST_CODE);

                break;
            case R.id.sellerTV:

                intent = new Intent(Install1Activity.this, EditProductAddressActivity.class);
                intent.putExtra("return_addr", sellerTV.getText().toString());
                startActivityForResult(intent, REQUEST_CODE);

                break;
            case R.id.jdl_remark:

                intent = new Intent(Install1Activity.this, RemarkActivity.class);
                intent.putExtra("installRemark", tvRemark.getText().toString());
                startActivityForResult(intent, REQUEST_CODE);

                break;
            case R.id.jdl_install_bar_code:

                // Both barcode rows use the same scanner screen. The name extra tells them apart,
                // and the replies return as INSTALL_BARCODE_RESULT or INSTALL_OLD_BARCODE_RESULT.
                intent = new Intent(Install1Activity.this, BarCodeScanActivity.class);
                intent.putExtra("name","Install1Activity");
                intent.putExtra("installBarCode",jdlInstallBarCode.getString());
                startActivityForResult(intent, REQUEST_CODE);

                break;
            case R.id.jdl_install_old_bar_code:

                intent = new Intent(Install1Activity.this, BarCodeScanActivity.class);
                intent.putExtra("name","InstallOldActivity");
                intent.putExtra("installOldBarCode",jdlInstallOldBar.getString());
                startActivityForResult(intent, REQUEST_CODE);

                break;
            case R.id.jdl_product_name:

                intent = new Intent(Install1Activity.this, EditProductNameActivity.class);
                intent.putExtra("product_name", jdlProductName.getString());
                startActivityForResult(intent, REQUEST_CODE);

                break;
            case R.id.jdl_only_sign:

                intent = new Intent(Install1Activity.this, EditProductOnlySignActivity.class);
                intent.putExtra("only_sign", jdlOnlySign.getString());
                startActivityForResult(intent, REQUEST_CODE);

                break;
            // Each fixed photo view sets its imageType before the popup opens, so the upload
            // result lands in the right field and view.
            case R.id.iv_cxqzp:
                imageType = 1;
                showSelectPicturePopWindow();
                break;
            case R.id.iv_zhhztzp:
                imageType = 2;
                showSelectPicturePopWindow();
                break;
            case R.id.iv_bxkzp:
                imageType = 3;
                showSelectPicturePopWindow();
                break;
            case R.id.iv_qt_one:
                imageType = 4;
                showSelectPicturePopWindow();
                break;
            // The empty area and the cancel button just close the popup.
            case R.id.tv_img_null:
            case R.id.picture_cancel:
                if (null != selectPicturePopWindow)
                    selectPicturePopWindow.dismissPopupWindow();
                break;
            // The camera opens only when storage and camera permission are both already granted.
            // Otherwise permissions are requested with code 1, and this tap ends without a
            // picture.
            case R.id.take_picture:
                if (null != selectPicturePopWindow)
                    selectPicturePopWindow.dismissPopupWindow();
                // 进入相机
                if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA)) {
                    // Shoots one image, compressed at quality 60 and loaded with the Glide engine.
                    // The result arrives in onResult.
                    PictureSelector.create(mActivity)
                            .openCamera(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .isZoomAnim(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .isCompress(true)
                            .compressQuality(60)
                            .minimumCompressSize(100)
                            .theme(R.style.picture_default_style1)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {

                                    // Only the first item of the result is used.
                                    LocalMedia media = result.get(0);
                                    if (media != null && !TextUtils.isEmpty(media.getPath())) {
                                        // The cut path is used when the image was cropped but not
                                        // compressed. The second test holds whenever the image is
                                        // not compressed, which gives the original path. Any
                                        // compressed image uses the compressed path; for example,
                                        // with isCut and isCompressed both true, that is
                                        // getCompressPath.
                                        if (media.isCut() && !media.isCompressed()) {
                                            // 裁剪过
                                            imgUrl = media.getCutPath();
                                        } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                                            // 原图
                                            imgUrl = media.getPath();
                                        } else {
                                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                            imgUrl = media.getCompressPath();

                                        }
                                        // imgUrl stays set after this, because the handler later
                                        // loads the preview from the same path.
                                        File file = new File(imgUrl);
                                        showLoading("上传中...");
                                        update(file);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                } else {
                    PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                }

                break;
            case R.id.picture_list:
                if (null != selectPicturePopWindow)
                    selectPicturePopWindow.dismissPopupWindow();

                // Picks one image from the gallery with cropping off and compression on. The path
                // rule and the upload are the same as in the camera branch.
                PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isZoomAnim(true)
                        .isEnableCrop(false)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCompress(true)
                        .theme(R.style.picture_default_style1)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {

                                LocalMedia media = result.get(0);
                                if (media != null && !TextUtils.isEmpty(media.getPath())) {
                                    if (media.isCut() && !media.isCompressed()) {
                                        // 裁剪过
                                        imgUrl = media.getCutPath();
                                    } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                                        // 原图
                                        imgUrl = media.getPath();
                                    } else {
                                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                        imgUrl = media.getCompressPath();

                                    }
                                    File file = new File(imgUrl);
                                    showLoading("上传中...");
                                    update(file);
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });


                break;
            case R.id.reportBtn:
                // The checks run in this order, and the first failure shows its prompt and stops.
                // Model and color must be non-zero, and the seller phone must pass isPhoneNum.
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
                if (jdlOnlySign.getString().isEmpty()) {
                    toastInfo("请输入唯标");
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

                if (jdlInstallBarCode.getString().isEmpty()) {
                    toastInfo("请输入条形码");
                    return;
                }

                if (tvInstallAddress.getText().toString().isEmpty()) {
                    toastInfo("请输入安装地址");
                    return;
                }
                // The old barcode is required only when the item is marked as a return.
                if (isReturn)
                    if (jdlInstallOldBar.getString().isEmpty()) {
                     toastInfo("请输入原条形码");
                    return;
                }
                if (tvInstallMaintenance.getText().toString().isEmpty()) {
                    toastInfo("请选择质保服务");
                    return;
                }
                if (installStatusIndex == 0) {
                    toastInfo("请选择安装情况");
                    return;
                }

                if (jdlInstallCount.getString().isEmpty()) {
                    toastInfo("请输入安装台数");
                    return;
                }
                // The first three photos are required. The fourth photo and the extra-photo list
                // are optional.
                if (null == iv_cxqzp_url) {
                    toastInfo("请上传拆箱前照片");
                    return;
                }
                if (null == iv_zhhztzp_url) {
                    toastInfo("请上传装好后照片");
                    return;
                }
                if (null == iv_bxkzp_url) {
                    toastInfo("请上传保修卡");
                    return;
                }


                // The loading dialog appears now, and the report is sent 1500 ms later on the UI
                // thread.
                showLoading("上传中...");
                new Handler().postDelayed(() -> runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      uploadData();

                    }
                }), 1500);

                break;
            default:
                break;
        }
    }

    private MultipartBody filesToMultipartBody(File file,String token) {

        try {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            // 这里采用二进制方式提交文件
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("token", token);
            builder.addFormDataPart("dir", dir);
            builder.addFormDataPart("file", file.getName(), requestBody);
            builder.setType(MultipartBody.FORM);

            return builder.build();
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Blocks on a network call, so it runs on the worker thread started by update. On status 1 it
     * saves data.id in the field that matches imageType and asks the handler to show the picture.
     * The loading dialog is always dismissed in finally.
     */
    public void uploadFiles(File file) {
        try {
            // A null file is reported to the UI through message 10002, which shows msgContent as a
            // toast.
            if (file == null) {
                Message msg = new Message ();
                msgContent = "请重新拍照或选择图片";
                msg.what = 10002;
                handler.sendMessage (msg);
                Log.d ("图片上传", "文件为空");
                return;
            }
            MultipartBody requestBody = filesToMultipartBody (file, APP.getSpUtil ().getToken ());
            if (requestBody != null) {
                // execute() runs the request on the current thread and returns the Response
                // directly.
                Response<String> body = Net.getApi (Install1Activity.this).uploadFileWithRequestBody (requestBody).execute ();
                // An empty or null body is ignored, and no message is sent.
                if (null != body.body () && !"".equals (body.body ())) {
                    try {
                        JSONObject jsonObject = new JSONObject (body.body ().toString ());
                        int status = jsonObject.getInt ("status");
                        msgContent = jsonObject.getString ("msg");
                        // Only status 1 sends a message. Any other status sets msgContent, but
                        // nothing is shown.
                        if (1 == status) {
                            if (imageType == 1) {
                                iv_cxqzp_url = jsonObject.getJSONObject ("data").getString ("id");
                                handler.sendEmptyMessage (10003);
                            } else if (imageType == 2) {
                                iv_zhhztzp_url = jsonObject.getJSONObject ("data").getString ("id");
                                handler.sendEmptyMessage (10003);
                            } else if (imageType == 3) {
                                iv_bxkzp_url = jsonObject.getJSONObject ("data").getString ("id");
                                handler.sendEmptyMessage (10003);
                            } else if (imageType == 4) {
                                iv_qt_one_url = jsonObject.getJSONObject ("data").getString ("id");
                                handler.sendEmptyMessage (10003);
                            }else if (imageType == 5) {
                                // For the extra list, the server id and the local path go into one
                                // InsImage. The handler receives it through msg.obj, because
                                // imageViewList and the adapter must be changed on the main
                                // thread.
                                String insImageUrl = jsonObject.getJSONObject ("data").getString ("id");
                                InsImage insImage = new InsImage ();
                                insImage.setId (insImageUrl);
                                insImage.setUrl (imgUrl);
                                Message msg2 = new Message ();
                                msg2.obj=insImage;
                                msg2.what = 10003;
                                handler.sendMessage (msg2);

                            }

                        }
                    } catch (JSONException e) {
                        // A malformed response is only logged, so the UI gets no message.
                        e.printStackTrace ();


                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace ();
        }finally {
            dismissLoading ();
        }
    }

    /**
     * Created during construction on the main thread, so its messages run there. 10002 shows
     * msgContent, and 10003 shows the uploaded picture for the current imageType.
     */
    public Handler handler = new Handler () {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage (msg);
            switch (msg.what) {
                case 10002:
                    dismissLoading ();
                    Toast.makeText (Install1Activity.this, msgContent, Toast.LENGTH_LONG).show ();
                    break;
                case 10003:
                    // The preview is loaded from the local file in imgUrl, not from the server. It
                    // relies on imageType and imgUrl still holding the values set for this upload.
                    if (imageType == 1) {
                        Glide.with (Install1Activity.this).load (new File (imgUrl)).into (iv_cxqzp);

                    } else if (imageType == 2) {
                        Glide.with (Install1Activity.this).load (new File (imgUrl)).into (iv_zhhztzp);

                    } else if (imageType == 3) {
                        Glide.with(Install1Activity.this).load(new File (imgUrl)).into (iv_bxkzp);

                    } else if (imageType == 4) {
                        Glide.with(Install1Activity.this).load(new File (imgUrl)).into (iv_qt_one);
                    }else if (imageType == 5) {
                        InsImage insImage =(InsImage)msg.obj;
                        // Adds the id to the list that uploadData joins, and hands the same
                        // InsImage to the adapter for display.
                        imageViewList.add(insImage);
                        adapter.setdatas(insImage);

                    }
                    break;
            }
        }
    };

    /**
     * Written on the worker thread in uploadFiles and read on the main thread when the handler
     * runs.
     */
    private String msgContent;
    private String imgUrl;
    /**
     * Sent as the dir form field with every upload.
     */
    private String dir = "image";

    /**
     * Posts message 10001, then starts a plain thread for the blocking upload, so the network call
     * stays off the main thread.
     */
    private void update(final File file) {
        handler.sendEmptyMessage (10001);
        new Thread () {
            @Override
            public void run() {
                uploadFiles (file);

            }
        }.start ();

    }


    /**
     * Builds a new picture popup on every call and registers this activity for its four buttons.
     * Those taps therefore arrive in onClick along with the form rows.
     */
    private void showSelectPicturePopWindow() {
        selectPicturePopWindow = new CenterPopWindow(this, R.layout.take_picture, R.style.popwin_slide_style);
        selectPicturePopWindow.setOnClickListener(R.id.tv_img_null, this);
        selectPicturePopWindow.setOnClickListener(R.id.picture_cancel, this);
        selectPicturePopWindow.setOnClickListener(R.id.take_picture, this);
        selectPicturePopWindow.setOnClickListener(R.id.picture_list, this);
    }

    /**
     * The server ids of the extra photos, in the order shown by the adapter. A delete removes an
     * entry by position.
     */
    private List<InsImage> imageViewList=new ArrayList<>();
    /**
     * Option names filled once by loadData and used by every model and color popup and search.
     */
    List<String> listModel = new ArrayList<>();
    List<String> listColor = new ArrayList<>();

    /**
     * Joins the extra photo ids with commas and sends every form value in one request. On status 1
     * it shows the message, may open the insurance screens and closes the form. Otherwise it shows
     * the message and leaves the form open.
     */
    final void uploadData() {
        String urls="";
        // The first id is added bare and each later one gets a comma in front. For example, ids 7,
        // 9 and 12 give "7,9,12", and an empty list gives "".
        for (int i=0;i<imageViewList.size();i++){
            if (i==0)
                urls+=imageViewList.get(i).getId();
            else
            urls+=","+imageViewList.get(i).getId();
        }

        // Newlines are removed from the customer, address, remark and barcode values. The return
        // flag goes as 1 or 0, and the old serial is sent only for a return.
        Net.getApi (Install1Activity.this)
                .uploadInstallInfo (APP.getSpUtil ().getToken (), model, color, sellerTV.getText().toString().trim(), phoneTV.getText().toString().trim(), installTypeIndex, jdlInstallCustomer.getString().replace("\n",""), jdlInstallCustomerPhone.getString(), tvInstallAddress.getText().toString().replace("\n",""), "", installStatusIndex, tvRemark.getText().toString().replace("\n",""), tvStoreAddress.getText().toString(), jdlStoreContact.getString(), jdlStorePhone.getString(), jdlInstallCount.getString(), jdlProductName.getString(), jdlOnlySign.getString(), jdlInstallBarCode.getString().replace("\n",""),iv_cxqzp_url,iv_zhhztzp_url,iv_bxkzp_url,iv_qt_one_url,urls,iMaintenanceId,isReturn?1:0,isReturn?iOldSn:"")
                .flatMap (new Func1<MsgResult<String>, Observable<MsgResult<String>>> () {
                    @Override
                    public Observable<MsgResult<String>> call(MsgResult<String> stringMsgResult) {
                        // Net.msgResponse turns the MsgResult into the stream handled below, and
                        // errors reach the Throwable handler.
                        return Net.msgResponse (stringMsgResult);
                    }
                })
                .debounce (8000, TimeUnit.MILLISECONDS)
                .subscribeOn (Schedulers.io ())
                .observeOn (AndroidSchedulers.mainThread ())
                .subscribe (new Action1<MsgResult<String>> () {
                    @Override
                    public void call(MsgResult<String> result) {

                        Log.d ("上报结果", JSON.toJSONString (result));
                        dismissLoading ();
                        // Both branches dismiss the loading dialog first, since the button set it
                        // up before the delayed send.
                        if (result.getStatus () == 1){
                        toastInfo(result.getMsg());
                        // A plan with a price comes back as a trade: the pay screen opens over the bind screen, reached once paid
                        MsgResult.Data trade = result.getData();
                        if (trade != null) {
                            startActivity(new Intent(Install1Activity.this, InsuranceBindActivity.class).putExtra("detail", iMaintenance).putExtra("sid", trade.getSetup_id())
                                    .putExtra("iid", trade.getTrade_no()).putExtra("year", iMaintenanceYear).putExtra("sn", jdlInstallBarCode.getString()));
                            startActivity(new Intent(Install1Activity.this, InsurancePayActivity.class).putExtra("data", trade).putExtra("year", iMaintenanceYear));
                        }
                        // The form closes after any insurance screens have been started, so those
                        // screens stay on the back stack above where it was.
                        finish ();
                    }else {
                        toastInfo(result.getMsg());
                    }
                    }
                }, new Action1<Throwable> () {
                    @Override
                    public void call(Throwable throwable) {
                        // Logs the message, closes the loading dialog and lets errorShow report
                        // the failure. The form stays filled so it can be sent again.
                        Log.d ("上报结果", String.valueOf (throwable.getMessage ()));
                        dismissLoading ();
                        errorShow (throwable);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        ButterKnife.bind (this);//绑定
        // Registers so that onRefreshEvent receives posted events. The matching unregister is in
        // onDestroy.
        EventBus.getDefault ().register (this);
    }

    /**
     * Does nothing when no data came back. Otherwise it routes on the result code each sub-screen
     * returns and writes that value into its field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        if (null != data) {
            switch (resultCode) {

                case Constant.INSTALL_TYPE_RESULT:
                    installTypeIndex = data.getIntExtra("installTypeIndex", 0);
                    jdlInstallType.setString(data.getStringExtra("installType"));

                    break;
                case Constant.INSTALL_ADDRESS_RESULT:
                    // An empty address changes only the alignment and keeps any earlier text.
                    if (TextUtils.isEmpty(data.getStringExtra("installAddress"))) {
                        tvInstallAddress.setGravity(Gravity.RIGHT);
                    } else {
                        tvInstallAddress.setGravity(Gravity.LEFT);
                        tvInstallAddress.setText(data.getStringExtra("installAddress"));
                    }

                    break;
                case Constant.INSTALL_CUSTOMER_RESULT:

                    jdlInstallCustomer.setString(data.getStringExtra("installCustomer"));
                    break;
                case Constant.INSTALL_CUSTOMER_PHONE_RESULT:

                    jdlInstallCustomerPhone.setString(data.getStringExtra("installCustomerPhone"));
                    break;

                case Constant.INSTALL_STORE_ADDRESS_RESULT:

                    tvStoreAddress.setText(data.getStringExtra("installStoreAddress"));
                    break;
                case Constant.INSTALL_STORE_PHONE_RESULT:

                    jdlStorePhone.setString(data.getStringExtra("installStorePhone"));
                    break;
                case Constant.INSTALL_STORE_CONTACT_RESULT:

                    jdlStoreContact.setString(data.getStringExtra("installStoreContact"));
                    break;
                case Constant.INSTALL_COUNT_RESULT:

                    jdlInstallCount.setString(data.getStringExtra("installCount"));
                    break;
                case Constant.INSTALL_REMARK_RESULT:

                    tvRemark.setText(data.getStringExtra("installRemark"));
                    break;
                // The seller address editor replies with the literal code 99, not a Constant.
                case 99:

                    sellerTV.setText(data.getStringExtra("return_addr"));
                    break;
                case Constant.PRODUCT_NAME_RESULT:

                    jdlProductName.setString(data.getStringExtra("product_name"));
                    break;
                case Constant.ONLY_SIGN_RESULT:

                    jdlOnlySign.setString(data.getStringExtra("only_sign"));
                    break;
                case Constant.INSTALL_BARCODE_RESULT:
                    String installBarCode=data.getStringExtra("installBarCode");
                    // An empty scan result keeps the barcode already shown.
                    if (!TextUtils.isEmpty(installBarCode))
                    jdlInstallBarCode.setString(installBarCode);
                    break;
                case Constant.INSTALL_OLD_BARCODE_RESULT:
                     // iOldSn is stored even when empty, but the row text changes only when it is
                     // not empty.
                     iOldSn=data.getStringExtra("installOldBarCode");
                    if (!TextUtils.isEmpty(iOldSn))
                    jdlInstallOldBar.setString(iOldSn);
                    break;
                case Constant.INSTALL_IS_RETURN_RESULT:
                     // Turning the return flag off clears the old barcode text and hides its row,
                     // so the required-field check for it no longer applies.
                     isReturn=data.getBooleanExtra("isReturn",false);
                    Log.d ("是否退换货",String.valueOf(isReturn));
                    tvInstallMaintenance.setGravity(isReturn?Gravity.LEFT:Gravity.RIGHT);
                        jdlInstallIsReturn.setString(isReturn?"是":"");
                        if (!isReturn)
                            jdlInstallOldBar.setString("");
                        jdlInstallOldBar.setVisibility(isReturn?View.VISIBLE:View.GONE);
                    break;
                case Constant.INSTALL_MAINTENANCE_RESULT:
                    // Id and year are taken only when the plan text is non-empty. An empty reply
                    // keeps the earlier id and year and only resets the alignment.
                    iMaintenance = data.getStringExtra("maintenance");
                    int id=data.getIntExtra("maintenance_id",-1);
                    if (!TextUtil.isEmpty(iMaintenance)) {
                        tvInstallMaintenance.setGravity(Gravity.LEFT);
                        tvInstallMaintenance.setText(iMaintenance);
                        iMaintenanceId = id;
                        iMaintenanceYear = data.getIntExtra("maintenance_year",-1);
                    } else {
                        tvInstallMaintenance.setGravity(Gravity.RIGHT);
                    }
                    break;
            }


        }


    }
    /**
     * Receives every object posted on the EventBus while registered and handles only the color and
     * model beans. A model picked here clears the warranty text in the same way as the popups.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent (Object object){
        if(object instanceof SearvhColorBean.DataBean.ColorBean){
            tvColor.setText(((SearvhColorBean.DataBean.ColorBean) object).getName());
              color = ((SearvhColorBean.DataBean.ColorBean) object).getIndex();

        }else if (object instanceof SearModelBean.DataBean.ModelBean){

            tvModel.setText(((SearModelBean.DataBean.ModelBean) object).getName());
            model = ((SearModelBean.DataBean.ModelBean) object).getIndex();
            tvInstallMaintenance.setText("");
            tvInstallMaintenance.setGravity(Gravity.RIGHT);
        }
    }
}
