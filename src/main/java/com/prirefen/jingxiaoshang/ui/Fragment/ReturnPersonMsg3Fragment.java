/*
 * Shows a paged list of return-goods rows with pull-to-refresh and scroll-to-end paging. initData
 * builds the list, registers a receiver for the activity's change-message action and starts a
 * first refresh. Every refresh goes through listener, which waits 2 seconds and then, if no
 * request is outstanding, saves the current page in lastPage, resets page to 1 and calls
 * loadData(false). Scrolling down onto the last row increments page and calls loadData(true). Both
 * paths share the loading flag and tempList, and a broadcast that arrives while the fragment is
 * hidden is held in isNeedRefresh until setUserVisibleHint sees it become visible.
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
import com.prirefen.jingxiaoshang.ui.Adapter.PersonCenterReturnAdapter;
import com.prirefen.jingxiaoshang.ui.Base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ReturnPersonMsg3Fragment extends BaseFragment {

    private static final String TAG = "ReturnPersonMsg3Fragment";
    PersonCenterReturnAdapter adapter1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;

    /**
     * Shared by every instance of this fragment and used only to delay the refresh by 2 seconds.
     */
    private static Handler handler = new Handler();
    /**
     * This is the page being requested. It starts at 1 and drops back by one when a request returns
     * nothing or a load-more fails.
     */
    int page = 1;
    /** The page the shown rows had reached when a refresh started; a failed refresh gives it back. */
    int lastPage = 1;
    boolean loadMore = false;
    /**
     * Set when loadData starts a request and cleared in its success or error callback; the refresh
     * runnable and the scroll listener both check it, so neither starts a request while one is
     * outstanding.
     */
    boolean loading = false;
    private BroadcastReceiver receiver;
    private IntentFilter intentFilter;
    /**
     * Records a change broadcast that arrived while the fragment was hidden, so the refresh runs
     * once it becomes visible.
     */
    boolean isNeedRefresh = false;
    PersonActivity activity = new PersonActivity();
    /**
     * The single list handed to the adapter: load-more appends to it, while a refresh clears and
     * refills it.
     */
    List<PersonCenterItem.OrderListBean> tempList = new ArrayList<PersonCenterItem.OrderListBean>();


    @Override
    public View initView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_list, null);
        return view;
    }

    @Override
    public void initData() {
        initRecyclerView();
        intentFilter = new IntentFilter();
        intentFilter.addAction(activity.CHANGE_MESSAGE_FILTER
        );
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Refreshing only when visible avoids network work for a hidden page;
                // setUserVisibleHint runs the deferred refresh later.
                if (isVisibleToUser) {
                    listener.onRefresh();
                } else {
                    isNeedRefresh = true;
                }
            }


        };
        getActivity().registerReceiver(receiver, intentFilter);
        swipeRefreshWidget.setColorSchemeResources(R.color.system, R.color.system);
        swipeRefreshWidget.setRefreshing(true);
        // Posting waits until the layout is attached before the first refresh starts. Like any
        // refresh, it still waits the 2-second delay inside listener.
        swipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshWidget.setRefreshing(true);
                listener.onRefresh();
            }
        });
        swipeRefreshWidget.setOnRefreshListener(listener);
    }


    //下拉刷新的监听
    public SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            swipeRefreshWidget.setRefreshing(true);
            // The loading check happens after the delay, not before it. If a load-more is still
            // running when the 2 seconds end, this refresh is dropped and that request's callback
            // turns the spinner off.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!loading) {
                        lastPage = page;
                        page = 1;
                        loadData(false);
                    }
                }
            }, 2000);
        }
    };

    private void loadData(boolean loadMore) {
        loading = true;
        // Asks for the return-goods list for the current page, filtered by the activity's model
        // and date range. Net.flatResponse unwraps the ApiResult into the PersonCenterItem passed
        // to the success callback.
        Net.getApi(getActivity())
                .getPersonCenterList(APP.getSpUtil().getToken(), page, "returnGoods_list", 0, activity.model, activity.start_date, activity.end_date)
                .flatMap(new Func1<ApiResult<PersonCenterItem>, Observable<PersonCenterItem>>() {
                    @Override
                    public Observable<PersonCenterItem> call(ApiResult<PersonCenterItem> personCenterItemApiResult) {
                        return Net.flatResponse(personCenterItemApiResult);
                    }
                })
                .debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PersonCenterItem>() {
                    @Override
                    public void call(PersonCenterItem personCenterItem) {
                        List<PersonCenterItem.OrderListBean> lists = personCenterItem.getOrderList();
                        loading = false;
                        // Both branches hand the same tempList to the adapter; they differ only in
                        // whether the old rows are cleared first.
                        if (lists != null && lists.size() != 0) {
                            if (loadMore) {
                                tempList.addAll(lists);
                                adapter1.setList(tempList);
                            } else {
                                tempList.clear();
                                tempList.addAll(lists);
                                adapter1.setList(tempList);
                            }

                            swipeRefreshWidget.setRefreshing(false);
                        } else {
                            // An empty page takes the page step back. For example, a load-more for
                            // page 3 that returns nothing sets page to 2, so the next scroll asks
                            // for page 3 again. An empty refresh leaves page at 0.
                            page--;
                            swipeRefreshWidget.setRefreshing(false);
                            // Only an empty refresh clears the rows; an empty load-more keeps the
                            // rows already shown.
                            if (!loadMore) {
                                tempList.clear();
                                adapter1.setList(tempList);
                            }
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
        // A span count of 1 makes the grid behave as a single vertical list.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),1);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter1 = new PersonCenterReturnAdapter(getActivity());
        recyclerView.setAdapter(adapter1);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                //向下滚动时
                if (dy > 0) {
                    //最后一个条目可见时加载更多数据
                    if (lastItemPosition == gridLayoutManager.getItemCount() - 1 && !loading) {
                        // The page is bumped before the request; loadData's callbacks undo the
                        // step if the page is empty or the request fails.
                        page++;
                        loadData(true);
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the base class's view; recyclerView and
        // swipeRefreshWidget are null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    private boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Runs a refresh missed while hidden, then clears the flag so it runs only once.
        if (isVisibleToUser && isNeedRefresh) {
            listener.onRefresh();
            isNeedRefresh = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initData; the null check covers the case where
        // initData never ran.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

}
