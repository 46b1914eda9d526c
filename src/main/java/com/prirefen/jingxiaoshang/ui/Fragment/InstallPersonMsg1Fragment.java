/*
 * Shows a one-column list of person-center order rows from the "setup_list" request, passing 2
 * where the sibling fragment passes 1, with the model and dates read from the activity field. Each
 * refresh goes through listener, which shows the spinner, waits two seconds, resets page to 1 and
 * calls loadData(false) to replace tempList. Refreshes come from the swipe gesture, the first load
 * posted in initData, a CHANGE_MESSAGE_FILTER broadcast, or a refresh put off until the fragment
 * is visible. Reaching the last row raises page and calls loadData(true) to append, and the
 * loading flag keeps requests from overlapping.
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

public class InstallPersonMsg1Fragment extends BaseFragment {
    private static Handler handler = new Handler();
    private static final String TAG = "InstallPersonMsg1Fragment";

    /**
     * Next page to request: 1 after each refresh, raised by load-more, and lowered by an empty
     * reply or a failed load-more.
     */
    int page = 1;
    /** The page the shown rows had reached when a refresh started; a failed refresh gives it back. */
    int lastPage = 1;
    boolean loadMore = false;
    /**
     * True between the start of loadData and either callback; while it is set, the refresh timer
     * and the scroll listener start nothing.
     */
    boolean loading = false;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    PersonCenterAdapter adapter1;
    private IntentFilter intentFilter;
    /**
     * Mirrors the latest setUserVisibleHint value; the receiver reads it to choose between
     * refreshing now and setting isNeedRefresh.
     */
    private boolean isVisibleToUser;
    private BroadcastReceiver receiver;
    /**
     * Read for the broadcast action and for the model, start_date and end_date sent with each
     * request.
     */
    PersonActivity activity = new PersonActivity();
    /**
     * A pending refresh from a broadcast that arrived while the fragment was hidden;
     * setUserVisibleHint consumes it.
     */
    boolean isNeedRefresh = false;
    List<PersonCenterItem.OrderListBean> tempList = new ArrayList<>();

    /**
     * Sets the spinner itself so broadcast and visibility refreshes show it too; if a load is
     * still running after 2000 ms, this refresh is skipped.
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
        initRecyclerView();

        intentFilter = new IntentFilter();
        intentFilter.addAction(activity.CHANGE_MESSAGE_FILTER);
        // Hidden fragments only record the broadcast, so their reload waits until they are shown.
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
        getActivity().registerReceiver(receiver, intentFilter);

        swipeRefreshWidget.setColorSchemeResources(R.color.system, R.color.system);//设置进度图标颜色
        swipeRefreshWidget.setRefreshing(true);
        // The posted first load runs after initData returns, so the listener set just below is
        // already attached when it starts.
        swipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                listener.onRefresh();
            }
        });
        swipeRefreshWidget.setOnRefreshListener(listener);
    }

    private void loadData(final boolean loadMore) {
        loading = true;

        // Uses the current page and the activity's filter values, so callers set page first: 1 for
        // a refresh, one more for a load-more.
        Net.getApi(getActivity()).getPersonCenterList(APP.getSpUtil().getToken(), page, "setup_list", 2, activity.model, activity.start_date, activity.end_date)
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
                        // With no placeholder to show, an empty reply only steps page back; after
                        // an empty load-more of page 3, page returns to 2 and the next scroll asks
                        // for page 3 again.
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
                // Requires a downward scroll (dy > 0), the last row visible (position
                // getItemCount() - 1, such as 14 of 15 rows) and no load running.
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
            // The flag is cleared before the delayed load has started; a second visibility change
            // within the two seconds finds it false.
            if (isNeedRefresh) {
                listener.onRefresh();
                isNeedRefresh = false;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if initData never ran, because the receiver is created and registered only there.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }
}
