/*
 * Shows a paged, pull-to-refresh list of return-goods orders with state 2 for the signed-in user,
 * filtered by the model and date range held in PersonActivity's static fields. A refresh resets to
 * page 1 and replaces the rows; scrolling down to the last row requests the next page and appends
 * it. Both paths go through loadData, which the loading flag keeps to one request at a time. A
 * broadcast on CHANGE_MESSAGE_FILTER refreshes at once while the page is visible; otherwise it is
 * remembered and run on the next setUserVisibleHint(true). The receiver is registered in initData
 * and unregistered in onDestroy.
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

public class ReturnPersonMsg1Fragment extends BaseFragment {

    private static final String TAG = "ReturnPersonMsg1Fragment";
    private BroadcastReceiver receiver;
    private IntentFilter intentFilter;
    /**
     * Mirrors the last value passed to setUserVisibleHint, so the receiver can choose between
     * refreshing now and deferring.
     */
    private boolean isVisibleToUser;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;

    /**
     * Page number of the newest request; a scroll load adds one before requesting, a refresh sets
     * it to 1, and empty or failed results step it back.
     */
    int page = 1;
    /** The page the shown rows had reached when a refresh started; a failed refresh gives it back. */
    int lastPage = 1;
    boolean loadMore = false;
    /**
     * Set when loadData starts and cleared in both callbacks, so a scroll load or a delayed
     * refresh never starts a second request on top of one in flight.
     */
    boolean loading = false;
    /**
     * Set by a broadcast that arrives while the page is hidden; setUserVisibleHint runs the
     * refresh and clears it.
     */
    boolean isNeedRefresh = false;
    PersonActivity activity = new PersonActivity();
    /**
     * Every row on screen across all loaded pages; the whole list is handed to the adapter after
     * each change.
     */
    List<PersonCenterItem.OrderListBean> tempList = new ArrayList<>();
    private static Handler handler = new Handler();
    PersonCenterReturnAdapter adapter1;

    @Override
    public View initView() {
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_list, null);
    }


    @Override
    public void initData() {

        initRecyclerView();

        intentFilter = new IntentFilter();
        intentFilter.addAction(activity.CHANGE_MESSAGE_FILTER);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A hidden page defers the reload, so the request is only sent once the user can
                // see the result.
                if (isVisibleToUser) {
                    listener.onRefresh();
                } else {
                    isNeedRefresh = true;
                }
            }
        };
        getActivity().registerReceiver(receiver, intentFilter); //注册监听

        //刷新监听
        swipeRefreshWidget.setColorSchemeResources(R.color.system, R.color.system);
        swipeRefreshWidget.setRefreshing(true);
        // Starts the first load once the layout has been laid out, showing the spinner meanwhile.
        swipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshWidget.setRefreshing(true);
                listener.onRefresh();
            }
        });
        swipeRefreshWidget.setOnRefreshListener(listener);
    }


    public SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            swipeRefreshWidget.setRefreshing(true);
            // The reload runs 2000 ms later and is skipped if a request is still loading then,
            // though the spinner stays on until that request ends.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!loading) {
                        // Remembers how far the rows had reached, so a failed refresh can restore
                        // it: with page 3 shown, lastPage becomes 3 and page 1 is asked for.
                        lastPage = page;
                        page = 1;
                        loadData(false);
                    }
                }
            }, 2000);
        }
    };


    private void loadData(boolean loadMore) {


        // Sends state 2 with the "returnGoods_list" type; the matching fragment in this package
        // sends 3 and is otherwise the same.
        int state = 2;
        loading = true;
        Net.getApi(getActivity()).getPersonCenterList(
                APP.getSpUtil().getToken(),
                page,
                "returnGoods_list",
                state,
                PersonActivity.model,
                PersonActivity.start_date,
                PersonActivity.end_date
        ).flatMap(new Func1<ApiResult<PersonCenterItem>, Observable<PersonCenterItem>>() {
            @Override
            public Observable<PersonCenterItem> call(ApiResult<PersonCenterItem> personCenterItemApiResult) {
                // Net.flatResponse turns the ApiResult wrapper into the item stream, so a failed
                // result reaches the error callback instead of the row handler.
                return Net.flatResponse(personCenterItemApiResult);
            }
        }).debounce(3000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PersonCenterItem>() {
            @Override
            public void call(PersonCenterItem personCenterItem) {


                List<PersonCenterItem.OrderListBean> list = personCenterItem.getOrderList();
                loading = false;
                // No rows steps page back: a load-more of page 4 returning nothing leaves page at
                // 3 and keeps the rows, while an empty refresh clears the list and leaves page at
                // 0, so the next scroll asks for page 1.
                if (list == null || list.size() == 0) {
                    page--;
                    swipeRefreshWidget.setRefreshing(false);
                    if (!loadMore) {
                        tempList.clear();
                        adapter1.setList(tempList);
                    }
                    return;
                }
                // A load-more appends to the rows already shown; a refresh replaces them all.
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
        adapter1 = new PersonCenterReturnAdapter(getActivity());
        recyclerView.setAdapter(adapter1);
        //监听recyclerView 的滚动条件，主要为了加载
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only a downward scroll (dy > 0) that shows the final row, while nothing is
                // loading, fetches the next page.
                int lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                //如果 dy>0 成立，说明是向下滑动
                if (dy > 0 && lastVisiblePosition == gridLayoutManager.getItemCount() - 1 && !loading) {
                    // Raised before the call because loadData reads page; an empty or failed
                    // result takes it back.
                    page++;
                    loadData(true);
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the recyclerView and swipeRefreshWidget fields to the view built by the base
        // class.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Runs a refresh that a broadcast deferred while the page was hidden, then clears the flag
        // so it runs once.
        if (isVisibleToUser && isNeedRefresh) {
            listener.onRefresh();
            isNeedRefresh = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initData; the null check covers a destroy before
        // initData ran.
        if (receiver != null)
            getActivity().unregisterReceiver(receiver);

    }
}
