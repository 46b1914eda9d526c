/*
 * Shows a one-column list of PersonCenterItem order rows from getPersonCenterList, filtered by the
 * model and date range kept in static fields of PersonActivity. The user can pull to refresh, and
 * scrolling to the end of the list loads more rows. A refresh can come from a pull, the first load
 * in initData, or a broadcast on the CHANGE_MESSAGE_FILTER action. A broadcast that arrives while
 * the fragment is hidden is remembered in isNeedRefresh and replayed by setUserVisibleHint. Every
 * path ends in loadData, which shares page, lastPage, loading and tempList with the refresh and
 * scroll listeners; the receiver registered in initData is removed in onDestroy.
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

public class ReturnPersonMsg0Fragment extends BaseFragment {
    private static final String TAG = "ReturnPersonMsg0Fragment";
    PersonCenterReturnAdapter adapter1;
    private static Handler handler = new Handler();
    /**
     * Next page number sent to the server: 1 after a refresh, raised on load-more, lowered when a
     * page comes back empty or fails.
     */
    int page = 1;
    /** The page the shown rows had reached when a refresh started; a failed refresh gives it back. */
    int lastPage = 1;
    boolean loadMore =false;
    /**
     * True while a request from loadData is out; refresh and load-more both skip a new request
     * while it is set.
     */
    boolean loading = false;
    /**
     * Set when a broadcast arrives while the fragment is hidden; setUserVisibleHint runs the
     * refresh and clears it.
     */
    boolean isNeedRefresh =false;
    private BroadcastReceiver receiver;
    private IntentFilter intentFilter;
    /**
     * Last value passed to setUserVisibleHint, and false until its first call.
     */
    private boolean  isVisibleToUser;
    /**
     * Used only to read CHANGE_MESSAGE_FILTER for the intent filter below.
     */
    PersonActivity activity = new PersonActivity();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;

    /**
     * Rows gathered across pages: cleared on refresh, appended on load-more, then passed whole to
     * the adapter.
     */
    List<PersonCenterItem.OrderListBean> tempList = new ArrayList<>();


    @Override
    public View initView() {
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_list,null);
    }

    @Override
    public void initData() {

        initRecyclerView();
        //设置intent过滤条件

        intentFilter = new IntentFilter();
        intentFilter.addAction(activity.CHANGE_MESSAGE_FILTER);
        // Refreshes at once when the fragment is visible; otherwise it leaves the refresh for
        // setUserVisibleHint.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if(isVisibleToUser){
                    listener.onRefresh();
                }else {
                    isNeedRefresh =true;
                }

            }
        };
        // Registered on the host activity; onDestroy unregisters it through getActivity() as well.
        getActivity().registerReceiver(receiver,intentFilter);

        swipeRefreshWidget.setColorSchemeResources(R.color.system,R.color.system);
        swipeRefreshWidget.setRefreshing(true);

        swipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshWidget.setRefreshing(true);
                listener.onRefresh();
            }
        });
        swipeRefreshWidget.setOnRefreshListener(listener);
    }





    public SwipeRefreshLayout.OnRefreshListener listener =  new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

            // The spinner is turned on here because the receiver and setUserVisibleHint call
            // onRefresh directly, without the posted setRefreshing that initData uses.
            swipeRefreshWidget.setRefreshing(true);
            // The loading check runs only after the 2 s delay, so a refresh asked for while a
            // request is still out at that moment is dropped.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!loading) {
                        // Example: rows up to page 2 are shown, so lastPage becomes 2 and page 1;
                        // a failed refresh puts page back to 2, matching the rows that stay.
                        lastPage = page;
                        page = 1;

                        loadData(false);

                    }
                }
            }, 2000);
        }
    };
    private  void  loadData(boolean loadMore){
        loading=true;

        // The model and dates are read from PersonActivity's static fields when the request is
        // built, so changes to them affect only later requests.
        Net.getApi(getActivity())
                .getPersonCenterList(APP.getSpUtil().getToken(),page,"returnGoods_list",1,PersonActivity.model, PersonActivity.start_date, PersonActivity.end_date)
                 .flatMap(new Func1<ApiResult<PersonCenterItem>, Observable<PersonCenterItem>>() {
                                @Override
                                public Observable<PersonCenterItem> call(ApiResult<PersonCenterItem> apiResult) {
                                    return Net.flatResponse(apiResult);
                                }
                            })
                .debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PersonCenterItem>() {
                    @Override
                    public void call(PersonCenterItem  personCenterItem) {
                        List<PersonCenterItem.OrderListBean> list = personCenterItem.getOrderList();
                        loading=false;
                        // A null or empty order list both count as an empty page.
                        if(list!=null &&list.size()!=0){
                            if(loadMore){
                                tempList.addAll(list);
                                adapter1.setList(tempList);

                            }else {
                                tempList.clear();
                                tempList.addAll(list);
                                adapter1.setList(tempList);

                            }
                            swipeRefreshWidget.setRefreshing(false);

                        }else {
                            // An empty page counts as no page: if page 3 comes back empty, page
                            // returns to 2 and the next scroll asks for 3 again; an empty refresh
                            // leaves page at 0 and clears the rows.
                            page--;
                            swipeRefreshWidget.setRefreshing(false);
                            if(!loadMore){
                                tempList.clear();
                                adapter1.setList(tempList);
                            }


                        }



                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading=false;
                        swipeRefreshWidget.setRefreshing(false);
                        // The rows shown stay: a failed load-more takes its page step back,
                        // a failed refresh gives back the page the rows had reached.
                        page = loadMore ? page - 1 : lastPage;

                    }
                });
    }

    private void initRecyclerView(){
        // A span count of 1 makes the grid a plain vertical list.
        final GridLayoutManager gridLayoutManager= new GridLayoutManager(getActivity(),1);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter1=new PersonCenterReturnAdapter(getActivity());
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
                // Loads more only while scrolling down with the last row visible: with 15 rows,
                // seeing position 14 triggers page++ and an append, unless a request is already
                // out.
                if (dy > 0 && lastVisibleItemPosition == (gridLayoutManager.getItemCount() - 1)) {
                    if(!loading) {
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
        // Binds the @BindView fields to the view returned by the base class; initData uses those
        // fields, so it has to run after this.
        ButterKnife.bind(this,view);
        return    view;
    }

    /**
     * Stores the visibility for the receiver; on becoming visible with a refresh pending, it runs
     * that refresh once and clears the flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if(isVisibleToUser&&isNeedRefresh){
            listener.onRefresh();
            isNeedRefresh=false;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // receiver is set only in initData, so the null check covers a fragment destroyed before
        // initData ran.
        if(receiver!=null){
            getActivity().unregisterReceiver(receiver);
        }
    }
}
