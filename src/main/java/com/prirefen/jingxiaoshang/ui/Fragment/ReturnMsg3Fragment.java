/*
 * Shows a one-column list of MainPagerReturnItem rows loaded page by page from
 * getMainPagerReturnList. The user can pull to refresh, and scrolling down to the last row loads
 * the next page. Pull gestures, the first load in initData and each RefreshEvent from EventBus all
 * go through listener, which waits 2 s and then reloads page 1. The scroll listener instead raises
 * page and appends. Both paths end in loadData, which shares page, lastPage, loading and tempList
 * with them: loading blocks a second request while one is out, and tempList is the single list
 * handed to the adapter each time.
 */
package com.prirefen.jingxiaoshang.ui.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.BEAN.MainPagerReturnItem;
import com.prirefen.jingxiaoshang.BEAN.RefreshEvent;
import com.prirefen.jingxiaoshang.Network.ApiResult;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Adapter.ReturnAdapter;
import com.prirefen.jingxiaoshang.ui.Base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ReturnMsg3Fragment extends BaseFragment{
    /**
     * Fed from tempList and created in initRecyclerView, so loadData must not deliver results
     * before that has run.
     */
    ReturnAdapter adapter1;
    /**
     * Static, so it is shared by every instance of this class; it only schedules the delayed
     * reload in listener.
     */
    private static Handler handler = new Handler();
    /**
     * Next page number sent to the server: set to 1 by a refresh, raised by the scroll listener,
     * and lowered again when a page comes back empty or fails.
     */
    int page = 1;
    /** The page the shown rows had reached when a refresh started; a failed refresh gives it back. */
    int lastPage = 1;
    boolean loadMore =false;
    /**
     * True from the start of loadData until its success or error callback; refresh and load-more
     * both skip a new request while it is set.
     */
    boolean loading = false;
    /**
     * Rows gathered across pages: cleared on refresh, appended on load-more, then passed whole to
     * the adapter.
     */
    List<MainPagerReturnItem> tempList =new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.imageview_id)
    ImageView imageview_id;
    @BindView(R.id.textview_id)
    TextView textview_id;

    @Override
    public View initView() {
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_list,null);
    }

    @Override
    public void initData() {
        // The adapter has to exist before the first load below hands results to it.
        initRecyclerView();
        swipeRefreshWidget.setColorSchemeResources(R.color.system,R.color.system);
        // Turned on here so the spinner shows at once, and again inside the posted Runnable, which
        // then starts the first load through the same listener a pull gesture uses.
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

            // The loading check runs only after the 2 s delay, so a refresh asked for while a
            // request is still out at that moment is dropped.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!loading) {
                        Log.i("assdsadas", "run: ");
                        // Example: rows up to page 3 are shown, so lastPage becomes 3 and page 1;
                        // if this refresh fails, the error callback puts page back to 3 and the
                        // next load-more asks for page 4.
                        lastPage = page;
                        page = 1;
                        loadData(false);

                    }
                }
            }, 2000);
        }
    };
    /**
     * The parameter loadMore hides the field of the same name; it decides whether results replace
     * or extend tempList and how a failure moves page back.
     */
    private  void  loadData(boolean loadMore){
        loading=true;
         // Requests the current page with the stored token; Net.flatResponse unwraps the ApiResult
         // into the list the callbacks receive, and results are observed on the main thread so the
         // views can be changed.
         Net.getApi(getActivity())
                .getMainPagerReturnList(APP.getSpUtil().getToken(),0,page)
                .flatMap(new Func1<ApiResult<List<MainPagerReturnItem>>, Observable<List<MainPagerReturnItem>>>() {
                    @Override
                    public Observable<List<MainPagerReturnItem>> call(ApiResult<List<MainPagerReturnItem>> listApiResult) {
                        return Net.flatResponse(listApiResult);
                    }
                }).debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MainPagerReturnItem>>() {
                    @Override
                    public void call(List<MainPagerReturnItem> mainPagerReturnItems) {
                        // Cleared first so that every branch below frees the next request.
                        loading=false;
                        if(mainPagerReturnItems!=null &&mainPagerReturnItems.size()!=0){
                            imageview_id.setVisibility(View.GONE);
                            textview_id.setVisibility(View.GONE);
                            // Example: 10 rows shown plus a page of 10 gives 20 rows; a refresh
                            // instead replaces them with just the new page.
                            if(loadMore){
                                tempList.addAll(mainPagerReturnItems);
                                adapter1.setList(tempList);
                            }else {
                                tempList.clear();
                                tempList.addAll(mainPagerReturnItems);
                                adapter1.setList(tempList);

                            }
                            swipeRefreshWidget.setRefreshing(false);

                        }else {
                            // An empty refresh empties the list below, so it shows the empty view too; a
                            // load-more past the end keeps the rows.
                            if(!loadMore || tempList==null || tempList.size()==0){
                                imageview_id.setVisibility(View.VISIBLE);
                                textview_id.setVisibility(View.VISIBLE);
                            }
                            // An empty page counts as no page, so page steps back: if page 2 comes
                            // back empty, page returns to 1 and the next scroll asks for 2 again;
                            // an empty refresh leaves page at 0.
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
        adapter1=new ReturnAdapter(getActivity());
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
                // Loads more only while scrolling down with the last row visible: with 20 rows,
                // seeing position 19 triggers page++ and an append, unless a request is already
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and removed in onDestroy, so RefreshEvent posts reach only fragments
        // that have not been destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Runs on the main thread for each posted RefreshEvent; it shows the spinner and reuses
     * listener, so the same 2 s delay and loading check apply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        //刷新recyclerView
          swipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshWidget.setRefreshing(true);
                listener.onRefresh();
            }
        });

    }
}
