/*
 * Shows a paged, pull-to-refresh list of work-sheet orders, fetched with the numeric argument 0
 * and filter values read from a PersonActivity instance. initData prepares the list, registers a
 * change receiver and posts the first refresh. A refresh, from a pull, a broadcast or becoming
 * visible, sets page to 1 and replaces the rows. Scrolling down to the last row raises page and
 * appends more rows. The loading flag, set per request and cleared in both callbacks, means a new
 * request starts only when none is running.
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

public class RepairPersonMsg3Fragment extends BaseFragment {
    private static final String TAG = "RepairPersonMsg3Fragment";
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Next page to fetch: reset to 1 by a refresh, raised per load-more, lowered after an empty
     * reply.
     */
    int page = 1;
    /** The page the shown rows had reached when a refresh started; a failed refresh gives it back. */
    int lastPage = 1;
    boolean loadMore = false;
    /**
     * True while a request started by loadData is unanswered; the delayed refresh and the scroll
     * listener both check it.
     */
    boolean loading = false;
    /**
     * Records a broadcast received while hidden, so setUserVisibleHint can refresh once shown and
     * then clear it.
     */
    boolean isNeedRefresh = false;
    private static Handler handler = new Handler();
    PersonCenterRepairAdapter adapter;
    /**
     * Constructed here, not the host; only its CHANGE_MESSAGE_FILTER, model, start_date and
     * end_date are read.
     */
    PersonActivity activity = new PersonActivity();
    /**
     * The shown rows; every adapter.setList call passes this same list object.
     */
    List<PersonCenterItem.OrderListBean> tempList = new ArrayList<>();
    private boolean isVisibleToUser;
    private BroadcastReceiver receiver;
    private IntentFilter intentFilter;


    public SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

            // The spinner appears at once, the request 2000 ms later; if a load is still running
            // then, nothing starts and that load's callback hides the spinner.
            swipeRefreshWidget.setRefreshing(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (loading){
                        return;
                    }else{
                        // Remembered for the error callback: with page at 3, a failed refresh
                        // restores 3 rather than 1.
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
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_list, null);
    }

    @Override
    public void initData() {


        initRecyclerView();
        intentFilter = new IntentFilter();
        intentFilter.addAction(activity.CHANGE_MESSAGE_FILTER);
        // Visible: refresh now; hidden: defer it.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isVisibleToUser){
                    listener.onRefresh();
                }else{
                    isNeedRefresh = true;
                }
            }
        };
        getActivity().registerReceiver(receiver,intentFilter);
        swipeRefreshWidget.setOnRefreshListener(listener);
        swipeRefreshWidget.setColorSchemeResources(R.color.system,R.color.system
        );

        // The posted refresh runs from the view's queue after initData returns.
        swipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                listener.onRefresh();
            }
        });

    }

    /**
     * Loads the current page, replacing the rows when loadMore is false and appending when true.
     */
    private void loadData(final boolean loadMore){
        loading = true;
        // debounce lets through only an item with no newer one within 3000 ms; fetching runs on io
        // and the callbacks on the main thread, which owns the views and fields.
        Net.getApi(getActivity())
                .getPersonCenterList(APP.getSpUtil().getToken(), page, "workSheet_list",0, activity.model,activity.start_date,activity.end_date)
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
                                   List<PersonCenterItem.OrderListBean> list = personCenterItem.getOrderList();

                                   loading = false;

                                   // Nothing returned: page steps back, e.g. a load-more of page 4
                                   // leaves page at 3 so the next scroll retries 4; a refresh also
                                   // empties the list and leaves page at 0.
                                   if (list == null || list.size() == 0) {
                                       page--;
                                       swipeRefreshWidget.setRefreshing(false);
                                       if (!loadMore) {
                                           tempList.clear();
                                           adapter.setList(tempList);
                                       }

                                       return;
                                   }
                                   // Load-more adds to the earlier rows; a refresh replaces them.
                                   if (loadMore) {
                                       tempList.addAll(list);
                                       adapter.setList(tempList);

                                   } else {
                                       tempList.clear();
                                       tempList.addAll(list);
                                       adapter.setList(tempList);

                                   }
                                   swipeRefreshWidget.setRefreshing(false);

                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Clearing loading lets scrolling and refreshing start requests
                                // again.
                                loading = false;
                                swipeRefreshWidget.setRefreshing(false);
                                // The rows shown stay: a failed load-more takes its page step back,
                                // a failed refresh gives back the page the rows had reached.
                                page = loadMore ? page - 1 : lastPage;
                            }
                        });
    }



    private void initRecyclerView() {

        // Span count 1 lays the rows out in one column.
        GridLayoutManager layoutManager=new GridLayoutManager(getActivity(),1);
        recyclerView.setLayoutManager(layoutManager);
        adapter =new PersonCenterRepairAdapter(getActivity());
        recyclerView.setAdapter(adapter);


        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                // Requires a downward scroll with the final row visible; with 15 rows, showing
                // position 14 moves page from 1 to 2, and the loading check blocks repeat requests
                // from later scroll events.
                if(dy>0 && lastVisibleItemPosition == layoutManager.getItemCount() - 1&&!loading) {
                    page ++;

                    loadData(true);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the view; they are null until then.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The broadcast receiver reads this to refresh now or later.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (isNeedRefresh){
                listener.onRefresh();
                isNeedRefresh = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // receiver is null when initData never ran.
        if (receiver != null){
            getActivity().unregisterReceiver(receiver);
        }

    }
}
