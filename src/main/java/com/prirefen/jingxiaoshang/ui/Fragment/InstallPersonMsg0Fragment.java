/*
 * Shows a one-column list of person-center order rows from the "setup_list" request, filtered by
 * the model and dates read from the activity field, and loads them page by page. Every refresh
 * goes through listener: the swipe gesture, the first load posted in initData, a broadcast with
 * the activity's CHANGE_MESSAGE_FILTER action, or a refresh that was put off until the fragment
 * becomes visible. listener shows the spinner, waits two seconds, resets page to 1 and calls
 * loadData(false) to replace tempList. Scrolling to the last row raises page and calls
 * loadData(true) to append, and the loading flag stops two requests from running at once.
 */
package com.prirefen.jingxiaoshang.ui.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.BEAN.PersonCenterItem;
import com.prirefen.jingxiaoshang.Network.ApiResult;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.ui.Activity.PersonActivity;
import com.prirefen.jingxiaoshang.ui.Adapter.PersonCenterAdapter;
import com.prirefen.jingxiaoshang.ui.Base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InstallPersonMsg0Fragment extends BaseFragment {
    private static Handler handler = new Handler();
    private static final String TAG = "InstallPersonMsg0Fragment";

    /**
     * Next page to request: reset to 1 by a refresh, raised by load-more, and lowered by an empty
     * reply or a failed load-more.
     */
    int page = 1;
    /** The page the shown rows had reached when a refresh started; a failed refresh gives it back. */
    int lastPage = 1;
    boolean loadMore = false;
    /**
     * Set when loadData starts and cleared by either callback; the refresh timer and the scroll
     * listener both skip their request while it is true.
     */
    boolean loading = false;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    PersonCenterAdapter adapter1;
    /**
     * Last value given to setUserVisibleHint; the receiver refreshes at once only while this is
     * true.
     */
    private boolean isVisibleToUser;
    private IntentFilter intentFilter;
    /**
     * Set by a broadcast that arrives while the fragment is hidden; setUserVisibleHint runs that
     * refresh once when the fragment becomes visible, then clears the flag.
     */
    boolean isNeedRefresh = false;

    private BroadcastReceiver receiver;
    /**
     * Supplies the broadcast action and the model, start_date and end_date values sent with every
     * request.
     */
    PersonActivity activity = new PersonActivity();
    List<PersonCenterItem.OrderListBean> tempList = new ArrayList<>();

    /**
     * Shows the spinner itself because broadcast and visibility refreshes have no swipe gesture to
     * show it. After 2000 ms the refresh is dropped if a load is still running.
     */
    public SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            swipeRefreshWidget.setRefreshing(true);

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


    @Override
    public View initView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_list, null);
        return view;
    }

    @Override
    public void initData() {
        Log.d(TAG, "initData: ");

        initRecyclerView();

        intentFilter = new IntentFilter();
        intentFilter.addAction(activity.CHANGE_MESSAGE_FILTER);
        // A broadcast either refreshes now or is remembered in isNeedRefresh, so a hidden fragment
        // reloads only when it is shown.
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
        // Registered with the host activity and unregistered in onDestroy.
        getActivity().registerReceiver(receiver, intentFilter);

        swipeRefreshWidget.setColorSchemeResources(R.color.system, R.color.system);//设置进度图标颜色
        swipeRefreshWidget.setRefreshing(true);
        swipeRefreshWidget.setOnRefreshListener(listener);

        // Posting the first load puts it on the UI queue, where it runs after initData has
        // returned and the refresh listener is in place.
        swipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                listener.onRefresh();
            }
        });
    }

    private void loadData(final boolean loadMore) {
        loading = true;

        // The page field and the activity's filter values are read at the moment of the call, so a
        // refresh must set page to 1 before it calls this method.
        Net.getApi(getActivity()).getPersonCenterList(APP.getSpUtil().getToken(), page, "setup_list", 1, activity.model, activity.start_date, activity.end_date)
                .flatMap(new Func1<ApiResult<PersonCenterItem>, Observable<PersonCenterItem>>() {
                    @Override
                    public Observable<PersonCenterItem> call(ApiResult<PersonCenterItem> res) {
                        return Net.flatResponse(res);
                    }
                }).debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PersonCenterItem>() {
                    @Override
                    public void call(PersonCenterItem personCenterItem) {
                        List<PersonCenterItem.OrderListBean> orderListBeans = personCenterItem.getOrderList();
                        loading = false;
                        // There is no placeholder here: an empty reply only steps page back and,
                        // for a refresh, empties the list. Example: an empty refresh leaves page
                        // at 0, so the next scroll asks for page 1.
                        if (orderListBeans == null || orderListBeans.size() == 0) {
                            page--;
                            swipeRefreshWidget.setRefreshing(false);
                            if (!loadMore) {
                                tempList.clear();
                                adapter1.setList(tempList);
                            }
                            return;
                        }

                        if (loadMore) {
                            tempList.addAll(orderListBeans);
                            adapter1.setList(tempList);
                        } else {
                            tempList.clear();
                            tempList.addAll(orderListBeans);
                            adapter1.setList(tempList);
                        }
                        swipeRefreshWidget.setRefreshing(false);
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
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter1 = new PersonCenterAdapter(getActivity());

        recyclerView.setAdapter(adapter1);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastPos = gridLayoutManager.findLastVisibleItemPosition();
                // Loads more only on a downward scroll (dy > 0) with no load running, when the
                // last visible position equals getItemCount() - 1, for example 9 of 10 rows.
                if (dy > 0 && lastPos == (gridLayoutManager.getItemCount() - 1) && !loading) {
                    page++;
                    loadData(true);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (isNeedRefresh) {
                listener.onRefresh();
                isNeedRefresh = false;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // receiver is assigned only in initData, so it stays null and nothing is unregistered if
        // initData never ran.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }
}
