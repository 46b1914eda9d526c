/*
 * Hosts three fixed message tabs (install, repair, return) and a filter bar with two slide-down
 * panels: a model list fetched from the network and a start/end date picker built on a calendar
 * view. The chosen model index and date bounds are kept in public static fields, so other classes
 * can read the current filter without a reference to this activity. Each time the applied filter
 * really changes, an Intent with the CHANGE_MESSAGE_FILTER action is broadcast for any receiver of
 * that action. The clear action and onDestroy both reset the static fields to 0.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.BEAN.HomeCenterInfo;
import com.prirefen.jingxiaoshang.Interface.OnInstallTypeInterface;
import com.prirefen.jingxiaoshang.Network.ApiResult;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Adapter.HomeCenterModelAdapter;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;
import com.prirefen.jingxiaoshang.ui.Fragment.PersonMsgInstallFragment;
import com.prirefen.jingxiaoshang.ui.Fragment.PersonMsgRepairFragment;
import com.prirefen.jingxiaoshang.ui.Fragment.PersonMsgReturnFragment;
import com.prirefen.jingxiaoshang.util.DateUtil;
import com.prirefen.jingxiaoshang.widget.MyViewPager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Listens for clicks on the filter bar, the back icon and the confirm button, and for radio-group
 * changes that switch the visible tab.
 */
public class PersonActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_store_product)
    LinearLayout llStoreProduct;
    @BindView(R.id.ll_store_product_choose)
    LinearLayout llStoreProductChoose;
    @BindView(R.id.ll_store_date)
    LinearLayout llStoredate;
    @BindView(R.id.vp_radiogroup)
    MyViewPager vpRadiogroup;
    @BindView(R.id.rb_msg1)
    RadioButton rbMsg1;
    @BindView(R.id.rb_msg2)
    RadioButton rbMsg2;
    @BindView(R.id.rb_msg3)
    RadioButton rbMsg3;
    @BindView(R.id.rg_msg)
    RadioGroup rgMsg;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.rv_model)
    RecyclerView rvModel;
    @BindView(R.id.ll_start_date)
    LinearLayout llStartDate;
    @BindView(R.id.ll_end_date)
    LinearLayout llEndDate;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;
    @BindView(R.id.bt_confirm_date)
    Button btConfirmDate;
    @BindView(R.id.activity_person)
    LinearLayout activityPerson;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_start_select)
    TextView tvStartSelect;
    @BindView(R.id.tv_end_select)
    TextView tvEndSelect;

    ArrayList<Fragment> fragments;


    /**
     * These two flags track whether each panel is open; only the show and hide helpers change
     * them, so they stay in step with the views' visibility.
     */
    private boolean productListIsShow = false;
    private boolean dateIsShow = false;
    /**
     * Loaded once in initData and shared by both panels; the show helpers use animEnter and the
     * hide helpers use animExit.
     */
    private Animation animEnter = null, animExit = null;

    int page = 1;
    int status = 1;
    /**
     * Selected model index from the adapter callback. It is reset to 0 by clearSearch and
     * onDestroy, and it is sent as the model argument of the home-center request.
     */
    public static int model;
    HomeCenterModelAdapter adapter1;
    /**
     * The last model selection that was broadcast. A callback that repeats both the index and the
     * text sends no broadcast.
     */
    public int lastModelIndex;
    public String lastModelString = "";
    String modelString;
    /**
     * Date bounds returned by DateUtil.parserStringToPHPDate from "yyyy-MM-dd" text. A value of 0
     * is the cleared state used by clearSearch and onDestroy.
     */
    public static long start_date;
    public static long end_date;
    public String lastStartData = "";
    public String lastEndData = "";


    /**
     * Action of every filter-change broadcast; receivers must register for this exact string.
     */
    public String CHANGE_MESSAGE_FILTER = "com.prirefen.jingxiaoshangui.Activity.PersonActivity";

    /**
     * Resets the model and date filters and the last-applied copies, then passes -1 to the
     * adapter. It broadcasts unconditionally, reloads the model list and closes both panels. The
     * year, month and day fields are left as they were, so the date texts and calendar still show
     * the previous picks.
     */
    @OnClick(R.id.tv_right)
    void clearSearch() {
        start_date = 0;
        end_date = 0;
        last_end_date = 0;
        last_start_date = 0;
        lastModelString = "";
        model = 0;
        adapter1.setIndex(-1);
        sendBroadcast(new Intent(CHANGE_MESSAGE_FILTER));
        loadData();
        productListHide();
        dateHide();
    }


    @Override
    protected int bindLayout() {
        return R.layout.activity_person;
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.person_center);
        ivLeft.setImageResource(R.mipmap.icon_back);
        tvRight.setText("清除筛选");

        initRadioGroupViewPager();

        animEnter = AnimationUtils.loadAnimation(this, R.anim.vertical_enter);
        animExit = AnimationUtils.loadAnimation(this, R.anim.vertical_exit);

        // Zero-pads month and day to two digits, so month 3 and day 7 end in "-03-07". The same
        // format is parsed by DateUtil in the calendar listener.
        tvStartDate.setText(startyear + "-" + (startmonth > 9 ? startmonth : "0" + startmonth) + "-" + (startday > 9 ? startday : "0" + startday));
        tvEndDate.setText(endyear + "-" + (endmonth > 9 ? endmonth : "0" + endmonth) + "-" + (endday > 9 ? endday : "0" + endday));

        // The calendar allows ten years either side of the current year: January 1 of
        // currentyear-10 through December 31 of currentyear+10. It shows whole months and starts
        // weeks on Sunday.
        calendarView.state().edit().setFirstDayOfWeek(Calendar.SUNDAY)
                .setMinimumDate(CalendarDay.from(currentyear - 10, Calendar.JANUARY, 1))
                .setMaximumDate(CalendarDay.from(currentyear + 10, Calendar.DECEMBER, 31))
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();

        // Starts with the start field highlighted. This matches the default START_DATE_IS_CHECK =
        // true, so the first calendar tap sets the start date.
        tvStartDate.setTextColor(getResources().getColor(R.color.bg_start));
        tvStart.setTextColor(getResources().getColor(R.color.bg_start));
        tvEndDate.setTextColor(getResources().getColor(R.color.deep));
        tvEnd.setTextColor(getResources().getColor(R.color.deep));
        tvStartSelect.setVisibility(View.VISIBLE);
        tvEndSelect.setVisibility(View.GONE);

        try {

            // The parse string is not padded, but SimpleDateFormat still reads "3" for MM because
            // the numeric fields are separated by dashes. If parsing fails, date keeps its old
            // value, which is null the first time.
            date = df.parse(startyear + "-" + startmonth + "-" + startday);

        } catch (ParseException e) {

            e.printStackTrace();

        }

        calendarView.setSelectedDate(date);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rvModel.setLayoutManager(gridLayoutManager);
        adapter1 = new HomeCenterModelAdapter(this);
        rvModel.setAdapter(adapter1);
        // When a model is picked, the list closes and the index and text are stored. A broadcast
        // is sent only if either differs from the last applied pair, so tapping the same item
        // twice broadcasts once.
        adapter1.setOnInstallTypeInterface(new OnInstallTypeInterface() {
            @Override
            public void callbackInstallType(String msg, int index) {
                productListHide();
                model = index;
                modelString = msg;
                if (lastModelString.equals(modelString) && index == lastModelIndex) {
                } else {
                    Intent intent = new Intent(CHANGE_MESSAGE_FILTER);
                    sendBroadcast(intent);
                    lastModelString = modelString;
                    lastModelIndex = index;
                }
            }
        });
        loadData();
    }

    /**
     * Fetches home-center data for the current page, model and date bounds with the stored token.
     * Net.flatResponse turns the ApiResult into a stream of HomeCenterInfo. The subscription goes
     * into the shared subscriptions collection.
     */
    private void loadData() {
        subscriptions.add(Net.getApi(this).getHomeCenter(APP.getSpUtil().getToken(), page, model, 0, start_date, end_date, "setup_list")
                .flatMap(new Func1<ApiResult<HomeCenterInfo>, Observable<HomeCenterInfo>>() {
                    @Override
                    public Observable<HomeCenterInfo> call(ApiResult<HomeCenterInfo> info) {
                        return Net.flatResponse(info);
                    }
                })
                .debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HomeCenterInfo>() {
                    @Override
                    public void call(HomeCenterInfo info) {

                        // Only the model list from the response is used; it refills the model
                        // panel.
                        adapter1.setList(info.getModel());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Any failure, including one raised while unwrapping the result, is handed
                        // to errorShow and the list keeps its old contents.
                        errorShow(e);
                    }
                }));
    }

    @Override
    protected void bindEvent() {
        ivLeft.setOnClickListener(this);
        llStoreProduct.setOnClickListener(this);
        llStoredate.setOnClickListener(this);
        llStartDate.setOnClickListener(this);
        llEndDate.setOnClickListener(this);
        rgMsg.setOnCheckedChangeListener(this);
        btConfirmDate.setOnClickListener(this);

        // Writes the tapped day into whichever bound is active; the two flags are always set
        // together, so the else branch means the end field is active. CalendarDay months are
        // 0-based, hence +1. The other bound is re-parsed from its TextView, so both statics hold
        // values after one tap. For example, tapping day 9 of the month at index 0 while start is
        // active sets the start text ending in "-01-09".
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                if (START_DATE_IS_CHECK && !END_DATE_IS_CHECK) {
                    startyear = date.getYear();
                    startmonth = date.getMonth() + 1;
                    startday = date.getDay();
                    tvStartDate.setText(startyear + "-" + (startmonth > 9 ? startmonth : "0" + startmonth) + "-" + (startday > 9 ? startday : "0" + startday));
                    start_date = DateUtil.parserStringToPHPDate(startyear + "-" + (startmonth > 9 ? startmonth : "0" + startmonth) + "-" + (startday > 9 ? startday : "0" + startday));
                    end_date = DateUtil.parserStringToPHPDate(tvEndDate.getText().toString());
                } else {
                    endyear = date.getYear();
                    endmonth = date.getMonth() + 1;
                    endday = date.getDay();
                    tvEndDate.setText(endyear + "-" + (endmonth > 9 ? endmonth : "0" + endmonth) + "-" + (endday > 9 ? endday : "0" + endday));
                    end_date = DateUtil.parserStringToPHPDate(endyear + "-" + (endmonth > 9 ? endmonth : "0" + endmonth) + "-" + (endday > 9 ? endday : "0" + endday));
                    start_date = DateUtil.parserStringToPHPDate(tvStartDate.getText().toString());
                }
            }
        });
    }

    /**
     * Builds the three fragments in the same order as rb_msg1..rb_msg3, since onCheckedChanged
     * selects pages by index 0..2. Paging follows the radio group, and setNoScroll(true) is passed
     * to the pager.
     */
    private void initRadioGroupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new PersonMsgInstallFragment());
        fragments.add(new PersonMsgRepairFragment());
        fragments.add(new PersonMsgReturnFragment());
        vpRadiogroup.setAdapter(new mPagerAdapter(getSupportFragmentManager(), fragments));
        rbMsg1.setChecked(true);
        vpRadiogroup.setNoScroll(true);
        vpRadiogroup.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_store_product:
                // Toggles the model panel. Showing it also closes the date panel.
                if (productListIsShow) {
                    productListHide();
                } else {
                    productListShow();
                }
                break;
            case R.id.ll_store_date:
                if (!dateIsShow) {
                    dateShow();
                } else {
                    dateHide();
                }
                break;
            // Makes the start field active: it is highlighted and the end field is dimmed. The
            // calendar then reselects the stored start day, so the next tap edits the start bound.
            case R.id.ll_start_date:
                tvStartDate.setTextColor(getResources().getColor(R.color.bg_start));
                tvStart.setTextColor(getResources().getColor(R.color.bg_start));
                tvEndDate.setTextColor(getResources().getColor(R.color.deep));
                tvEnd.setTextColor(getResources().getColor(R.color.deep));
                tvStartSelect.setVisibility(View.VISIBLE);
                tvEndSelect.setVisibility(View.GONE);
                START_DATE_IS_CHECK = true;
                END_DATE_IS_CHECK = false;
                try {
                    date = df.parse(startyear + "-" + startmonth + "-" + startday);
                } catch (ParseException pe) {
                    pe.printStackTrace();
                }
                calendarView.setSelectedDate(date);
                break;
            // Mirror of the start case for the end field, using endyear, endmonth and endday.
            case R.id.ll_end_date:
                tvEndDate.setTextColor(getResources().getColor(R.color.bg_start));
                tvEnd.setTextColor(getResources().getColor(R.color.bg_start));
                tvStartDate.setTextColor(getResources().getColor(R.color.deep));
                tvStart.setTextColor(getResources().getColor(R.color.deep));
                tvStartSelect.setVisibility(View.GONE);
                tvEndSelect.setVisibility(View.VISIBLE);
                START_DATE_IS_CHECK = false;
                END_DATE_IS_CHECK = true;
                try {
                    date = df.parse(endyear + "-" + endmonth + "-" + endday);
                } catch (ParseException pe) {
                    pe.printStackTrace();
                }
                calendarView.setSelectedDate(date);
                break;
            // The panel closes before validation, so it also closes on an error. If end is before
            // start, a toast is shown and nothing is broadcast or recorded. Otherwise it
            // broadcasts only when at least one bound differs from the last applied pair and then
            // records the pair. If the calendar was never tapped, both bounds are still 0, equal
            // to the last values, and nothing is sent.
            case R.id.bt_confirm_date:
                dateHide();
                if (end_date < start_date) {
                    toastInfo(getResources().getString(R.string.person_center_date_choose_error));
                    return;
                }
                if (start_date == last_start_date) {
                    START_DATE_NOT_CHANGE = true;
                } else {
                    START_DATE_NOT_CHANGE = false;
                }

                if (end_date == last_end_date) {
                    END_DATE_NOT_CHANGE = true;
                } else {
                    END_DATE_NOT_CHANGE = false;
                }
                if (START_DATE_NOT_CHANGE && END_DATE_NOT_CHANGE) {
                    return;
                }
                Intent intent = new Intent(CHANGE_MESSAGE_FILTER);
                sendBroadcast(intent);
                last_start_date = start_date;
                last_end_date = end_date;
                break;
        }

    }

    /**
     * Which date field the calendar edits; the ll_start_date and ll_end_date cases always flip
     * both flags together.
     */
    boolean START_DATE_IS_CHECK = true;
    boolean END_DATE_IS_CHECK = false;
    boolean START_DATE_NOT_CHANGE = false;
    boolean END_DATE_NOT_CHANGE = false;
    /**
     * Bounds from the last broadcast date filter, compared on confirm to suppress repeats.
     */
    long last_start_date = 0;
    long last_end_date = 0;

    Date date = null;
    /**
     * Turns year-month-day text into a Date for calendar.setSelectedDate.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio id to the pager index matching the fragment order; other ids are
        // ignored.
        switch (checkedId) {
            case R.id.rb_msg1:
                vpRadiogroup.setCurrentItem(0);
                break;
            case R.id.rb_msg2:
                vpRadiogroup.setCurrentItem(1);
                break;
            case R.id.rb_msg3:
                vpRadiogroup.setCurrentItem(2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Closes the date panel first so at most one panel is open. The enter animation and the flag
     * update run only when the list is GONE, so repeat calls do nothing.
     */
    private void productListShow() {
        dateHide();
        if (llStoreProductChoose.getVisibility() == View.GONE) {
            llStoreProductChoose.setAnimation(animEnter);
            animEnter.start();
            llStoreProductChoose.setVisibility(View.VISIBLE);
            productListIsShow = true;
        }

    }

    /**
     * Acts only when the list is VISIBLE. This lets clearSearch and the model callback call it
     * even when the list is already closed.
     */
    private void productListHide() {
        if (llStoreProductChoose.getVisibility() == View.VISIBLE) {
            llStoreProductChoose.setAnimation(animExit);
            animExit.start();
            llStoreProductChoose.setVisibility(View.GONE);
            productListIsShow = false;
        }
    }

    /**
     * Same rule as productListShow, with the roles reversed: it closes the model list first.
     */
    private void dateShow() {
        productListHide();
        if (llTime.getVisibility() == View.GONE) {
            llTime.setAnimation(animEnter);
            animEnter.start();
            llTime.setVisibility(View.VISIBLE);
            dateIsShow = true;
        }
    }

    private void dateHide() {
        if (llTime.getVisibility() == View.VISIBLE) {
            llTime.setAnimation(animExit);
            animExit.start();
            llTime.setVisibility(View.GONE);
            dateIsShow = false;
        }
    }


    /// 以年、月、日为单位
    private Calendar cal = Calendar.getInstance();
    /**
     * Captured when the activity is constructed. Start and end both default to today, with the
     * month stored 1-based by adding 1 to Calendar.MONTH.
     */
    private int currentyear = cal.get(Calendar.YEAR);
    private int startyear = cal.get(Calendar.YEAR);
    private int startmonth = cal.get(Calendar.MONTH) + 1;
    private int startday = cal.get(Calendar.DAY_OF_MONTH);
    private int endyear = cal.get(Calendar.YEAR);
    private int endmonth = cal.get(Calendar.MONTH) + 1;
    private int endday = cal.get(Calendar.DAY_OF_MONTH);
    //开始日期对话框
    private DatePickerDialog.OnDateSetListener startDatelistener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            startyear = year;
            startmonth = monthOfYear;
            startday = dayOfMonth;
            updateDate();
        }

        private void updateDate() {
            int month = startmonth + 1;
            Calendar c = Calendar.getInstance();
            int Cyear = c.get(Calendar.YEAR);
            int Cmonth = c.get(Calendar.MONTH);
            int Cday = c.get(Calendar.DAY_OF_MONTH);
            String result = startyear + "-" + month + "-" + startday;
            tvStartDate.setText(result);
        }


    };

    //结束日期对话框
    private DatePickerDialog.OnDateSetListener endDatelistener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            endyear = year;
            endmonth = monthOfYear;
            endday = dayOfMonth;
            updateDate();
        }

        private void updateDate() {
            int month = endmonth + 1;
            Calendar c = Calendar.getInstance();
            int Cyear = c.get(Calendar.YEAR);
            int Cmonth = c.get(Calendar.MONTH);
            int Cday = c.get(Calendar.DAY_OF_MONTH);
            String result = endyear + "-" + month + "-" + endday;
            tvEndDate.setText(result);
        }
    };

    /**
     * Clears the static filter so the next instance, or any reader of these fields, starts
     * unfiltered. The instance fields such as lastModelString go away with this object.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        model = 0;
        start_date = 0;
        end_date = 0;
    }

    /**
     * Serves the prebuilt fragment instances by position from the list given at construction; the
     * count is the list size, three here.
     */
    class mPagerAdapter extends FragmentPagerAdapter {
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
}
