/*
 * Runs the home screen: a left sliding menu showing the user's avatar and name, a three-page pager
 * of message fragments switched by three text tabs or a radio group, a popup and three shortcuts
 * that open the install, repair and return report screens, and a two-press back exit. initData
 * builds the menu, fills the pager and fetches the profile. bindEvent then attaches listeners,
 * some of them to views that initSlidingMenu looks up, so initData must run first. The field tag
 * holds the selected tab, and the static isExit and mHandler time the exit. Each restart or resume
 * asks for the draw-over-other-apps permission if it is missing.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.BEAN.MainPager;
import com.prirefen.jingxiaoshang.BEAN.UserInfo;
import com.prirefen.jingxiaoshang.Network.ApiResult;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;
import com.prirefen.jingxiaoshang.ui.Fragment.MainMsgInstallFragment;
import com.prirefen.jingxiaoshang.ui.Fragment.MainMsgRepairFragment;
import com.prirefen.jingxiaoshang.ui.Fragment.MainMsgReturnFragment;
import com.prirefen.jingxiaoshang.util.NewDialog;
import com.prirefen.jingxiaoshang.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The activity is its own listener for clicks, radio-group changes and slider clicks, so each
 * handler switches on the id of the view or button that fired.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, BaseSliderView.OnSliderClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.maintainLL)
    LinearLayout maintainLL;
    @BindView(R.id.returnedLL)
    LinearLayout returnedLL;
    @BindView(R.id.rb_msg_text_1)
    TextView rbMsgtext1;
    @BindView(R.id.rb_msg_text_2)
    TextView rbMsgtext2;
    @BindView(R.id.rb_msg_text_3)
    TextView rbMsgtext3;
    @BindView(R.id.vp_radiogroup)
    com.prirefen.jingxiaoshang.widget.MyViewPager vpRadioGroup;
    @BindView(R.id.rg_msg)
    RadioGroup rgMsg;
    @BindView(R.id.installLL)
    LinearLayout installLL;
    @BindView(R.id.menu_btn)
    Button btMenu;
    /**
     * Built in code rather than bound by ButterKnife, so the menu views below are found through it
     * after setMenu.
     */
    SlidingMenu menu;
    /**
     * Views from the inflated menu layout; they stay null until initSlidingMenu has run.
     */
    LinearLayout llMenuStore;
    LinearLayout llMenuSetting;
    ImageView ivMenuAvatar;
    TextView tvUserName;
    LinearLayout llMenuShop;

    /**
     * Id of the highlighted text tab. It starts on the first tab, which matches the styling that
     * bindEvent applies and the pager's page 0. onClick compares it with the pressed tab to skip
     * restyling when that tab is already selected.
     */
    private int tag = R.id.rb_msg_text_1;
    /**
     * Static, so every instance shares it; it keeps whatever the most recent onResume stored.
     */
    public static Context context;
    /**
     * The three message pages in pager order: install, repair, return. The tab and radio handlers
     * select them by index 0 to 2.
     */
    ArrayList<Fragment> fragments;

    @Override
    protected void initData() {
        initSlidingMenu();
        initRadioGroupViewPager();
        vpRadioGroup.setNoScroll(true);
        // The profile arrives later, and its callback writes into the avatar and name views that
        // initSlidingMenu found two calls earlier.
        getUserInfo();
        //检查写存储权限，结果未使用
        getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName());
    }

    /** The overlay permission dialog last shown; onRestart and onResume show one at a time. */
    NewDialog overlayDialog;

    /**
     * Requests the profile with the saved token and unwraps the API envelope with
     * Net.flatResponse. On the main thread it saves the avatar URL, name and address to shared
     * storage and then shows them in the menu. Errors from the request or from the unwrapping go
     * to errorShow. The subscription goes into the base class's subscriptions.
     */
    private void getUserInfo() {
        // subscribeOn(io) keeps the request off the main thread, and observeOn(mainThread) brings
        // the result back, which the view updates in the success callback need. debounce drops any
        // item that is followed by another within 3000 ms.
        subscriptions.add(Net.getApi(this).getUser(APP.getSpUtil().getToken())
                .flatMap(new Func1<ApiResult<UserInfo>, Observable<UserInfo>>() {
                    @Override
                    public Observable<UserInfo> call(ApiResult<UserInfo> userInfoApiResult) {
                        return Net.flatResponse(userInfoApiResult);
                    }
                })
                .debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserInfo>() {
                    @Override
                    public void call(UserInfo userInfo) {
                        // The avatar is saved and loaded only when the response has one; otherwise
                        // the menu image is left unchanged. Glide loads the URL just saved, read
                        // back from storage.
                        if (userInfo.getAvatar_url() != null) {//头像
                            APP.getSpUtil().setUserAvatar(userInfo.getAvatar_url());
                            Glide.with(MainActivity.this).load(APP.getSpUtil().getUserAvatar()).into(ivMenuAvatar);
                        }

                        // Name and address are saved even when null, and the name shown is read
                        // back from storage rather than taken from userInfo.
                        APP.getSpUtil().setUserName(userInfo.getUsername());//名字
                        APP.getSpUtil().setAddress(userInfo.getAddress());//地址
                        tvUserName.setText(APP.getSpUtil().getUserName());//设置商家名
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorShow(throwable);
                    }
                }));
    }

    /**
     * Requests the main pictures with the saved token on the same io-to-main-thread chain as
     * getUserInfo, and only logs the list as JSON. Errors go to errorShow.
     */
    private void initInfo() {
        Net.getApi(this).mainPic(APP.getSpUtil().getToken())
                .flatMap(new Func1<ApiResult<List<MainPager>>, Observable<List<MainPager>>>() {
                    @Override
                    public Observable<List<MainPager>> call(ApiResult<List<MainPager>> listApiResult) {
                        return Net.flatResponse(listApiResult);
                    }
                })
                .debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MainPager>>() {
                    @Override
                    public void call(List<MainPager> mainPagerList) {
                        Log.d("获取信息", JSON.toJSONString(mainPagerList));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorShow(throwable);
                    }
                });
    }

    /**
     * The adapter holds the same list object as fragments, and the pager opens on page 0 to match
     * the first tab that bindEvent highlights.
     */
    private void initRadioGroupViewPager() {
        fragments = new ArrayList<>();     //初始化用于装载Fragment的集合
        fragments.add(new MainMsgInstallFragment());               //将Fragment添加到集合中
        fragments.add(new MainMsgRepairFragment());
        fragments.add(new MainMsgReturnFragment());
        //创建适配器对象
        mPagerAdapter pagerAdapter = new mPagerAdapter(getSupportFragmentManager(), fragments);
        vpRadioGroup.setAdapter(pagerAdapter);//为ViewPager设置适配器
        vpRadioGroup.setCurrentItem(0);       //显示默认页面
    }

    /**
     * Opens the detail screen for the clicked slide. It passes the slide's image URL, plus
     * content, title and date read from the slide's bundle under those same keys. A key missing
     * from the bundle is passed on as null.
     */
    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {//点击轮播图
        Intent intent = new Intent(this, PagerDetailActivity.class);
        intent.putExtra("picUrl", baseSliderView.getUrl());
        intent.putExtra("content", baseSliderView.getBundle().getString("content"));
        intent.putExtra("title", baseSliderView.getBundle().getString("title"));
        intent.putExtra("date", baseSliderView.getBundle().getString("date"));
        startActivity(intent);
    }

    private void initBanner(final List<MainPager> bannerList) {
        List<String> networkImages = new ArrayList<>();
        List<String> contentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        List<String> dateList = new ArrayList<>();
        if (bannerList != null && bannerList.size() != 0) {
            for (int i = 0; i < bannerList.size(); i++) {
                networkImages.add(bannerList.get(i).getPicture_url());
                contentList.add(bannerList.get(i).getContent());
                titleList.add(bannerList.get(i).getTitle());
                dateList.add(bannerList.get(i).getCreate_time());
            }
        }
    }

    /**
     * Attaches a left menu that the content above does not open by swiping, so it opens only
     * through showMenu in onClick. The menu's views can be looked up only after setMenu has
     * inflated the leftmenu layout.
     */
    private void initSlidingMenu() {
        menu = new SlidingMenu(this);
        //左侧菜单
        menu.setMode(SlidingMenu.LEFT);
        //上层内容不响应滑动打开
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        //边框阴影
        menu.setShadowWidthRes(R.dimen.shadow_width);
        //划出边框
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        //边框渐入
        menu.setFadeDegree(0.35f);
        // SLIDING_CONTENT wraps the activity's content so that it slides aside as the menu opens.
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        //设置菜单
        menu.setMenu(R.layout.leftmenu);
        // These lookups go through the menu, not the activity, because the views live in the
        // leftmenu layout that setMenu just inflated.
        llMenuStore = menu.findViewById(R.id.ll_menu_store);
        llMenuSetting = menu.findViewById(R.id.ll_menu_setting);
        ivMenuAvatar = menu.findViewById(R.id.iv_menu_avator);
        llMenuShop = menu.findViewById(R.id.ll_menu_shop);
        tvUserName = menu.findViewById(R.id.tv_username);
    }

    /**
     * Every view given a listener here must already be assigned: the bound ones by ButterKnife and
     * the menu ones by initSlidingMenu, or a NullPointerException follows. The last two lines
     * style the first tab as selected, matching the start value of tag.
     */
    @Override
    protected void bindEvent() {
        ivLeft.setOnClickListener(this);
        btMenu.setOnClickListener(this);
        installLL.setOnClickListener(this);
        llMenuShop.setOnClickListener(this);
        maintainLL.setOnClickListener(this);
        returnedLL.setOnClickListener(this);
        rbMsgtext1.setOnClickListener(this);
        rbMsgtext2.setOnClickListener(this);
        rbMsgtext3.setOnClickListener(this);
        llMenuStore.setOnClickListener(this);
        ivMenuAvatar.setOnClickListener(this);
        llMenuSetting.setOnClickListener(this);
        rgMsg.setOnCheckedChangeListener(this);
        rbMsgtext1.setBackgroundResource(R.drawable.home_text_shape_is);
        rbMsgtext1.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_main;
    }

    /**
     * ButterKnife.bind looks the views up in the activity's content, so it comes after
     * super.onCreate and needs the layout to be set by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves every clickable view. The id picks the action, and an id not listed
        // reaches default and does nothing.
        switch (v.getId()) {
            case R.id.menu_btn://PopupWindow上报信息
                View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.myorderfragment_popupwindow, null);
                // A focusable popup, 370 by 360 pixels; with outside touches enabled, a tap
                // outside it dismisses it.
                final PopupWindow popupWindow = new PopupWindow(view, 370, 360, true);//宽370、高360
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                final WindowManager.LayoutParams params = getWindow().getAttributes();
                // Dims the whole window to 40% opacity while the popup shows; the dismiss listener
                // below sets alpha back to 1.0.
                params.alpha = 0.4f;
                getWindow().setAttributes(params);
                // Placed at the top-right of the window that holds v, 50 px in from the right edge
                // and 200 px down.
                popupWindow.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, 50, 200);
                // Each report entry opens its screen and then dismisses the popup, which also runs
                // the dismiss listener and undims the window.
                view.findViewById(R.id.shangbaoanzhuang).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivity(Install1Activity.class);
                        popupWindow.dismiss();
                    }
                });
                view.findViewById(R.id.shangbaoweixiu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivity(MaintainActivity.class);
                        popupWindow.dismiss();
                    }
                });
                view.findViewById(R.id.shangbaotuihou).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivity(ReturnedActivity.class);
                        popupWindow.dismiss();
                    }
                });

                // Runs on every dismissal, whether from an entry or an outside tap, so the window
                // always returns to full opacity.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1.0f;
                        getWindow().setAttributes(params);
                    }
                });
                break;
            case R.id.iv_menu_avator://跳转个人信息界面
                openActivity(PersonActivity.class);
                break;
            case R.id.ll_menu_store://仓库管理
                openActivity(MainStoreActivity.class);
                break;
            case R.id.ll_menu_shop://店铺信息
                openActivity(ShopListInfoActivity.class);
                break;
            case R.id.ll_menu_setting://设置
                openActivity(SettingActivity.class);
                break;
            case R.id.installLL://安装报修按钮图片跳转安装界面
                openActivity(Install1Activity.class);
                break;
            case R.id.maintainLL://维修报修
                openActivity(MaintainActivity.class);
                break;
            case R.id.returnedLL://退货报修
                openActivity(ReturnedActivity.class);
                break;
            case R.id.iv_left:
                menu.showMenu();
                break;
            // Each tab case restyles all three tabs so that only the pressed one has the selected
            // drawable and white text. It then shows the page with the same index and stores the
            // tab in tag. Pressing the tab already selected changes nothing. Example: with tag on
            // tab 1, pressing tab 3 unselects tabs 1 and 2, shows page 2 and sets tag to tab 3.
            case R.id.rb_msg_text_1:
                if (!(tag == v.getId())) {
                    rbMsgtext1.setBackgroundResource(R.drawable.home_text_shape_is);
                    rbMsgtext2.setBackgroundResource(R.drawable.home_text_shape_un);
                    rbMsgtext3.setBackgroundResource(R.drawable.home_text_shape_un);
                    rbMsgtext1.setTextColor(getResources().getColor(R.color.white, null));
                    rbMsgtext2.setTextColor(getResources().getColor(R.color.c_4EB1EC, null));
                    rbMsgtext3.setTextColor(getResources().getColor(R.color.c_4EB1EC, null));
                    vpRadioGroup.setCurrentItem(0);
                    tag = R.id.rb_msg_text_1;
                }
                break;
            case R.id.rb_msg_text_2:
                if (!(tag == v.getId())) {
                    rbMsgtext1.setBackgroundResource(R.drawable.home_text_shape_un);
                    rbMsgtext2.setBackgroundResource(R.drawable.home_text_shape_is);
                    rbMsgtext3.setBackgroundResource(R.drawable.home_text_shape_un);
                    rbMsgtext1.setTextColor(getResources().getColor(R.color.c_4EB1EC, null));
                    rbMsgtext2.setTextColor(getResources().getColor(R.color.white, null));
                    rbMsgtext3.setTextColor(getResources().getColor(R.color.c_4EB1EC, null));
                    vpRadioGroup.setCurrentItem(1);
                    tag = R.id.rb_msg_text_2;
                }
                break;
            case R.id.rb_msg_text_3:
                if (!(tag == v.getId())) {
                    rbMsgtext1.setBackgroundResource(R.drawable.home_text_shape_un);
                    rbMsgtext2.setBackgroundResource(R.drawable.home_text_shape_un);
                    rbMsgtext3.setBackgroundResource(R.drawable.home_text_shape_is);
                    rbMsgtext1.setTextColor(getResources().getColor(R.color.c_4EB1EC, null));
                    rbMsgtext2.setTextColor(getResources().getColor(R.color.c_4EB1EC, null));
                    rbMsgtext3.setTextColor(getResources().getColor(R.color.white, null));
                    vpRadioGroup.setCurrentItem(2);
                    tag = R.id.rb_msg_text_3;
                }
                break;
            default:
                break;
        }
    }


    /**
     * Maps the radio group's three buttons to pages 0 to 2. It changes only the pager and leaves
     * tag and the text-tab styling as they are.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_msg1:
                vpRadioGroup.setCurrentItem(0);
                break;
            case R.id.rb_msg2:
                vpRadioGroup.setCurrentItem(1);
                break;
            case R.id.rb_msg3:
                vpRadioGroup.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * Serves the fragment list by index and reports its size as the page count. It keeps the list
     * it was given rather than a copy, so changes made through fragments show up here.
     */
    static class mPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> list;

        public mPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    /**
     * Set by the first back press and cleared by mHandler 2000 ms later. Being static, it is
     * shared by all instances.
     */
    private static boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go only to exit() and never reach super, so the activity's default back
        // handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 关闭程序
     */
    private void exit() {
        // The first press sets isExit, shows the hint and schedules message 0 to clear the flag
        // after 2000 ms. A second press before that finishes the activity and ends the process
        // with System.exit(0). Example: presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s
        // only show the hint twice.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
                    .show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and resets isExit whatever
     * message arrives.
     */
    static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * On API 23 and up, if the app cannot draw over other apps, it shows a dialog whose button
     * opens the system page for that permission. onResume always follows onRestart and runs the
     * same check. The test on overlayDialog.isShowing is therefore what stops a restart from
     * opening two dialogs at once.
     */
    @Override
    protected void onRestart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean canDrawOverlays = Settings.canDrawOverlays(this);
            if (!canDrawOverlays && (overlayDialog == null || !overlayDialog.isShowing())) {
                // The listener does not look at confirm; whenever NewDialog calls it, the dialog
                // closes and the settings page opens.
                NewDialog dialog = new NewDialog(this, R.style.dialog, 102, "权限设置", "当前手机并无系统悬浮窗权限，请点击“确定”授予此权限。如果无此权限，示例应用将无法正常使用", "确定", new NewDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        // The settings action constant needs API 23, which the version check above
                        // already guarantees; the annotation only silences the lint warning.
                        @SuppressLint("InlinedApi") Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                dialog.show();
                overlayDialog = dialog;
            }
        }
        super.onRestart();
    }

    /**
     * Stores this activity in the static context, then runs the same permission prompt as
     * onRestart. This path also covers the first launch, where onRestart is not called.
     */
    @Override
    protected void onResume() {
        context = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean canDrawOverlays = Settings.canDrawOverlays(this);
            // If onRestart has just shown the dialog, isShowing is already true here, so no second
            // dialog is created.
            if (!canDrawOverlays && (overlayDialog == null || !overlayDialog.isShowing())) {
                NewDialog dialog = new NewDialog(this, R.style.dialog, 102, "权限设置", "当前手机并无系统悬浮窗权限，请点击“确定”授予此权限。如果无此权限，示例应用将无法正常使用", "确定", new NewDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        @SuppressLint("InlinedApi") Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                dialog.show();
                overlayDialog = dialog;
            }
        }
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
