/*
 * Shows paged order rows from getPersonCenterList, filtered by the model and date fields of the
 * PersonActivity held in activity, with pull-to-refresh and load-more on scroll. listener shows
 * the spinner and, after 2000 ms and only if no request is running, sets page to 1 and calls
 * loadData(false); reaching the last row while scrolling down raises page and calls
 * loadData(true). A broadcast with activity's CHANGE_MESSAGE_FILTER action refreshes at once when
 * visible, or sets isNeedRefresh, which setUserVisibleHint handles once the fragment turns
 * visible.
 */
package com.prirefen.jingxiaoshang.ui.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.BEAN.PersonCenterItem;
import com.prirefen.jingxiaoshang.Network.ApiResult;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Activity.PersonActivity;
import com.prirefen.jingxiaoshang.ui.Adapter.PersonCenterRepairAdapter;
import com.prirefen.jingxiaoshang.ui.Base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * A simple {@link Fragment} subclass.
 */
public class RepairPersonMsg0Fragment extends BaseFragment {


    boolean loadMore = false;
    /**
     * Page sent with the next request; load-more raises it first, and an empty or failed reply
     * steps it back, e.g. a scroll from 2 asks for 3, and an empty page 3 brings it back to 2.
     */
    int page = 1;
    /** The page the shown rows had reached when a refresh started; a failed refresh gives it back. */
    int lastPage = 1;
    /**
     * Set when loadData starts and cleared in both callbacks; while true, scrolling and delayed
     * refreshes send no request.
     */
    boolean loading = false;
    PersonCenterRepairAdapter adapter1;
    /**
     * Supplies the broadcast action name and the model, start_date and end_date values, read each
     * time loadData builds a request.
     */
    PersonActivity activity = new PersonActivity();
    private static final String TAG = "RepairPersonMsg0Fragment";
    /**
     * The rows on screen; each change passes this same list to the adapter.
     */
    List<PersonCenterItem.OrderListBean> tempList = new ArrayList<>();
    /**
     * One Handler shared by all instances of this class, used for the 2000 ms refresh delay.
     */
    private static Handler handler = new Handler();

    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @Override
    public View initView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_list, null);
        return view;
    }

    @Override
    public void initData() {

        initRecyclerView();

        //利用广播通知
        intentFilter = new IntentFilter();
        // Only broadcasts with activity's CHANGE_MESSAGE_FILTER action reach the receiver.
        intentFilter.addAction(activity.CHANGE_MESSAGE_FILTER);

        // A broadcast refreshes at once only while isVisibleToUser is true; otherwise it just sets
        // isNeedRefresh, so several broadcasts while hidden lead to one refresh later.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isVisibleToUser) {
                    listener.onRefresh();
                } else {
                    isNeedRefresh = true;
                }
            }
        };
        // Registered on the hosting activity; onDestroy unregisters it from the same activity.
        getActivity().registerReceiver(receiver, intentFilter);

        swipeRefreshWidget.setColorSchemeResources(R.color.system, R.color.system);
        swipeRefreshWidget.setOnRefreshListener(listener);

        // listener turns the spinner on itself, so this posted first load only calls it.
        swipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                listener.onRefresh();
            }
        });
    }


    private static final int DELAY_MILLS = 3000;

    private void loadData(boolean loadMore) {
        loading = true;

        // Sends page, the list key "workSheet_list", the number 1 and activity's filter values;
        // Net.flatResponse unwraps the ApiResult, and the callbacks run on the main thread.
        Net.getApi(getActivity())
                .getPersonCenterList(APP.getSpUtil().getToken(),
                        page, "workSheet_list", 1, activity.model,
                        activity.start_date, activity.end_date)
                .flatMap(new Func1<ApiResult<PersonCenterItem>, Observable<PersonCenterItem>>() {
                    @Override
                    public Observable<PersonCenterItem> call(ApiResult<PersonCenterItem> result) {
                        return Net.flatResponse(result);
                    }
                })
                .debounce(DELAY_MILLS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PersonCenterItem>() {
                    @Override
                    public void call(PersonCenterItem result) {

                        // Rows come from the order list inside the response; a null list counts
                        // the same as an empty one.
                        List<PersonCenterItem.OrderListBean> list = result.getOrderList();

                        loading = false;
                        if (list == null || list.size() == 0) {
                            // An empty reply takes back the page step; after a refresh page drops
                            // from 1 to 0, so the next scroll asks for 1 again. No empty-state
                            // views exist here; a refresh simply clears the rows.
                            page--;
                            swipeRefreshWidget.setRefreshing(false);
                            if (!loadMore) {
                                tempList.clear();
                                adapter1.setList(tempList);
                            }
                        } else {
                            if (loadMore) {
                                tempList.addAll(list);
                                adapter1.setList(tempList);
                            } else {
                                tempList.clear();
                                tempList.addAll(list);
                                adapter1.setList(tempList);
                            }
                            swipeRefreshWidget.setRefreshing(false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading = false;
                        swipeRefreshWidget.setRefreshing(false);
                        // The rows shown stay: a failed load-more takes its page step back,
                        // a failed refresh gives back the page the rows had reached.
                        page = loadMore ? page - 1 : lastPage;
                    }
                });


    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter1 = new PersonCenterRepairAdapter(getActivity());
        recyclerView.setAdapter(adapter1);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                // Needs dy > 0, the last row visible and no request running; e.g. with 15 rows,
                // seeing position 14 requests page + 1.
                if (dy > 0 && lastVisibleItemPosition == gridLayoutManager.getItemCount() - 1 && !loading) {
                    page++;
                    loadData(true);
                }
            }
        });
    }

    public RepairPersonMsg0Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the base class's view; they stay null until this runs.
        ButterKnife.bind(this, view);
        return view;

    }

    public SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The spinner goes on at once even if the delayed check then finds a request running
            // and skips; that request's callback turns it off.
            swipeRefreshWidget.setRefreshing(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!loading) {
                        // lastPage keeps the current page, e.g. 3, so a failed refresh can return
                        // to it.
                        lastPage = page;
                        page = 1;
                        loadData(false);
                    }
                }
            }, 2000);
        }
    };


    /**
     * Last value passed to setUserVisibleHint; false until that is first called, so broadcasts
     * before then only set isNeedRefresh.
     */
    private boolean isVisibleToUser = false;
    /**
     * Set by a broadcast that arrived while hidden; cleared once the refresh it asked for has
     * started.
     */
    private boolean isNeedRefresh = false;
    private BroadcastReceiver receiver;
    private IntentFilter intentFilter;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;


        if (isVisibleToUser) {
            // A refresh held back while hidden runs when the fragment becomes visible, and the
            // flag is cleared so it runs only once.
            if (isNeedRefresh) {
                listener.onRefresh();
                isNeedRefresh = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // receiver stays null unless initData ran; unregistering through getActivity() pairs with
        // the registration there.
        if (receiver != null)
            getActivity().unregisterReceiver(receiver);
    }
}
