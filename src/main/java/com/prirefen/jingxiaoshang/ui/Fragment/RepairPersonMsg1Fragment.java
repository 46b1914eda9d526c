/*
 * Shows a paged, pull-to-refresh list of work-sheet orders, fetched with the numeric argument 2
 * and filter values read from a PersonActivity instance. initData builds the list, registers a
 * change receiver and posts the first refresh. A refresh, started by a pull, a broadcast or
 * becoming visible, resets page to 1 and replaces the rows. Scrolling down to the last row raises
 * page and appends the next rows. The loading flag is set before each request and cleared in both
 * callbacks, so a new request starts only when none is running.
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

public class RepairPersonMsg1Fragment extends BaseFragment {
    private static final String TAG = "RepairPersonMsg1Fragment";
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Next page to request: a refresh sets it to 1, each load-more raises it by one, and an empty
     * reply lowers it by one.
     */
    int page = 1;
    /** The page the shown rows had reached when a refresh started; a failed refresh gives it back. */
    int lastPage = 1;
    boolean loadMore = false;
    /**
     * True from the start of loadData until either callback runs; both the delayed refresh and the
     * scroll listener check it.
     */
    boolean loading = false;
    /**
     * Set when the change broadcast arrives while the fragment is hidden; setUserVisibleHint runs
     * the refresh later and clears it.
     */
    boolean isNeedRefresh = false;
    private static Handler handler = new Handler();
    PersonCenterRepairAdapter adapter;
    /**
     * Created here rather than taken from the host; only its CHANGE_MESSAGE_FILTER, model,
     * start_date and end_date are read.
     */
    PersonActivity activity = new PersonActivity();
    /**
     * The shown rows; adapter.setList always receives this same list object.
     */
    List<PersonCenterItem.OrderListBean> tempList = new ArrayList<>();
    private boolean isVisibleToUser;
    private BroadcastReceiver receiver;
    private IntentFilter intentFilter;


    public SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

            // The spinner shows at once but the request waits 2000 ms; if a load is still running
            // then, no request starts and that load's callback hides the spinner.
            swipeRefreshWidget.setRefreshing(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (loading){
                        return;
                    }else{
                        // Saved so the error callback can restore it: after scrolling to page 4, a
                        // failed refresh puts page back to 4, not 1.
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
        // Refreshes at once when visible, otherwise only marks a refresh for later.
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
        swipeRefreshWidget.setColorSchemeResources(R.color.system,R.color.system
                );
        swipeRefreshWidget.setOnRefreshListener(listener);
        // Posting defers the first refresh to the view's message queue, so it runs after initData
        // returns.
        swipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                listener.onRefresh();
            }
        });

    }

    /**
     * Requests the current page, then replaces the rows when loadMore is false or appends them
     * when it is true.
     */
    private void loadData(final boolean loadMore){
        loading = true;
        // debounce passes on only an item with no newer one within 3000 ms; the request runs on
        // the io scheduler and the callbacks on the main thread, where the views and fields are
        // touched.
        Net.getApi(getActivity())
                .getPersonCenterList(APP.getSpUtil().getToken(), page, "workSheet_list",2, activity.model,activity.start_date,activity.end_date)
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

                                   // Missing or empty list: page steps back, so a load-more of
                                   // page 3 leaves page at 2 and the next scroll asks for 3 again;
                                   // a refresh also empties the list and leaves page at 0.
                                   if (list == null || list.size() == 0) {
                                       page--;
                                       swipeRefreshWidget.setRefreshing(false);
                                       if (!loadMore) {
                                           tempList.clear();
                                           adapter.setList(tempList);
                                       }

                                       return;
                                   }
                                   // Load-more keeps the earlier rows; a refresh drops them first.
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
                                // Clearing loading lets later scrolls and refreshes start a
                                // request again.
                                loading = false;
                                swipeRefreshWidget.setRefreshing(false);
                                // The rows shown stay: a failed load-more takes its page step back,
                                // a failed refresh gives back the page the rows had reached.
                                page = loadMore ? page - 1 : lastPage;
                            }
                        });
    }



    private void initRecyclerView() {

        // A single span gives one column.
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

                // Requires a downward scroll with the final row on screen; with 10 rows, showing
                // position 9 raises page from 1 to 2 and appends, and the loading check stops each
                // further scroll event from asking again.
                if(dy>0 && lastVisibleItemPosition == layoutManager.getItemCount() - 1 && !loading) {
                    page ++;

                    loadData(true);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the returned view; they are null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Read by the broadcast receiver to choose between refreshing now and deferring.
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
        // receiver stays null if initData never ran.
        if (receiver != null){
            getActivity().unregisterReceiver(receiver);
        }

    }
}
