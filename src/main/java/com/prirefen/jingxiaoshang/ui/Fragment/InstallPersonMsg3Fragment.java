/*
 * Shows a paged list of person-center orders, requested with the "setup_list" query and 0 as the
 * fourth argument, plus PersonActivity's static model and date range. Refreshes come from the
 * first post, a swipe, a broadcast or the page turning visible; each one resets page to 1 and
 * replaces the rows. Reaching the last row while scrolling down loads the next page and appends
 * it. The loading flag prevents overlapping requests, and page is stepped back after an empty or
 * failed response.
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

public class InstallPersonMsg3Fragment extends BaseFragment {
    private static final String TAG = "InstallPersonMsg3Fragment";
    /**
     * One static Handler, used here only to delay the refresh runnable by 2000 ms.
     */
    private static Handler handler = new Handler();
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    PersonCenterAdapter adapter1;
    private IntentFilter intentFilter;
    private BroadcastReceiver receiver;
    /**
     * Last value passed to setUserVisibleHint; a broadcast refreshes at once only when it is true.
     */
    private boolean isVisibleToUser;
    /**
     * 1-based number of the page last requested; set to 1 by a refresh and raised by load-more
     * before loading.
     */
    int page = 1;
    /** The page the shown rows had reached when a refresh started; a failed refresh gives it back. */
    int lastPage = 1;
    boolean loadMore = false;

    /**
     * True from the start of loadData until its callback runs. Both the refresh runnable and the
     * scroll listener check it, so requests never overlap.
     */
    boolean loading = false;
    /**
     * Records a broadcast that arrived while hidden, until the page becomes visible.
     */
    boolean isNeedRefresh = false;
    PersonActivity activity = new PersonActivity();
    /**
     * Rows on screen; the adapter always receives this same list instance.
     */
    List<PersonCenterItem.OrderListBean> tempList = new ArrayList<>();
    /**
     * Starts the spinner, then after 2000 ms loads page 1 unless a request is running. The current
     * page is kept in lastPage so that a failed refresh can put it back.
     */
    public SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            swipeRefreshWidget.setRefreshing(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A refresh that finds a load in flight is skipped; that load's callback stops
                    // the spinner.
                    if (!loading) {
                        lastPage = page;
                        page = 1;
                        loadData(false);
                    }
                }
            }, 2000);
        }
    };
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Override
    public View initView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_list, null);
        return view;
    }

    @Override
    public void initData() {
        // Creates adapter1 before any request can reach the callbacks that call setList on it.
        initRecyclerView();
        intentFilter = new IntentFilter();
        intentFilter.addAction(activity.CHANGE_MESSAGE_FILTER);
        receiver = new BroadcastReceiver ( ) {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 可见时立即刷新，否则等到可见时再刷新
                if (isVisibleToUser) {
                    listener.onRefresh ();
                } else {
                    isNeedRefresh = true;
                }
            }
        };
        // Paired with the unregister call in onDestroy.
        getActivity ().registerReceiver (receiver, intentFilter);
        swipeRefreshWidget.setColorSchemeResources( R.color.system, R.color.system);
        swipeRefreshWidget.setRefreshing(true);   //刷新控件会先执行这里
        // The initial refresh runs from the widget's message queue, after initData returns, so the
        // list loads without a swipe.
        swipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                listener.onRefresh();   //然后执行 listener
            }
        });
        // Swipes then use the same listener as the first load.
        swipeRefreshWidget.setOnRefreshListener(listener);

    }

    /**
     * Loads the current page and replaces the rows (loadMore false) or appends to them (true). The
     * callbacks use this parameter rather than the field with the same name.
     */
    private void loadData(boolean loadMore) {
        loading = true;
        // PersonActivity's static model and dates are read at call time, so each refresh uses the
        // latest filters.
        Net.getApi(getActivity())
                .getPersonCenterList(APP.getSpUtil().getToken(), page, "setup_list",0, PersonActivity.model, PersonActivity.start_date, PersonActivity.end_date)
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
                    // observeOn puts this callback on the main thread, where views may be updated.
                    @Override
                    public void call(PersonCenterItem personCenterItem) {
                        List<PersonCenterItem.OrderListBean> list = personCenterItem.getOrderList();
                        loading = false;
                        if (list == null || list.size() == 0) {
                            // Takes back the page step. Load-more of page 4 returning nothing
                            // leaves page at 3, so scrolling retries 4. An empty refresh leaves
                            // page at 0, so the next scroll asks for 1.
                            page--;
                            swipeRefreshWidget.setRefreshing(false);
                            // Only an empty refresh clears the list; an empty load-more keeps the
                            // rows.
                            if (!loadMore) {
                                tempList.clear();
                                adapter1.setList(tempList);
                            }
                        } else {
                            // Appending keeps earlier pages on screen; the else branch replaces
                            // them.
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
                        // Resetting loading allows the next swipe or scroll to retry.
                        loading = false;
                        swipeRefreshWidget.setRefreshing(false);
                        // The rows shown stay: a failed load-more takes its page step back,
                        // a failed refresh gives back the page the rows had reached.
                        page = loadMore ? page - 1 : lastPage;
                    }
                });
    }

    private void initRecyclerView() {
        // One span per row, so the list is a single column.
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

                int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                // Upward scrolls never start a load-more.
                if (dy > 0) {
                    // Recycle view scrolling down...
                    if (lastVisibleItemPosition == (gridLayoutManager.getItemCount() - 1)) {
                        // The last row is visible when its index equals the item count minus 1,
                        // e.g. 9 of 10. The loading check stops the repeated scroll events there
                        // from loading pages twice.
                        if (!loading) {
                            // Incremented first so that loadData fetches the following page.
                            page++;
                            loadData(true);
                        }

                    }
                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Assigns the @BindView fields from this view; until then swipeRefreshWidget and
        // recyclerView are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Kept so the broadcast receiver knows whether the list is on screen.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {//可见，考虑刷新
            // A refresh deferred while hidden runs once, and then the flag is reset.
            if (isNeedRefresh) {
                listener.onRefresh ();
                isNeedRefresh = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips unregistering when initData never created a receiver.
        if (receiver != null)
            getActivity ().unregisterReceiver (receiver);
    }
}
