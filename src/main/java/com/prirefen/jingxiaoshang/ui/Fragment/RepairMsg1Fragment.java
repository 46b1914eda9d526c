/*
 * Lists repair items from the API in pages, passing the string "1" with each request. Rows appear
 * in a single-column RecyclerView with pull-to-refresh, the next page loads when the last row
 * scrolls into view, and an image plus text shows when a load finds nothing. Pulls, the first load
 * in initData and RefreshEvents from the EventBus all go through listener, which waits two seconds
 * and then reloads from page 1. A scroll to the end raises page and appends instead. The paths
 * coordinate through page, lastPage, loading and tempList.
 */
package com.prirefen.jingxiaoshang.ui.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.BEAN.MainPagerRepairItem;
import com.prirefen.jingxiaoshang.BEAN.RefreshEvent;
import com.prirefen.jingxiaoshang.Network.ApiResult;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Adapter.RepairAdapter;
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

public class RepairMsg1Fragment extends BaseFragment {

    /**
     * Shared through a static field by every instance of this fragment, and used only to post the
     * delayed refresh.
     */
    private static Handler handler = new Handler();
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    RepairAdapter adapter1;
    @BindView(R.id.imageview_id)
    ImageView imageview_id;
    @BindView(R.id.textview_id)
    TextView textview_id;
    int page=1;
    /** The page the shown rows had reached when a refresh started; a failed refresh gives it back. */
    int lastPage = 1;
    boolean loadMore=false;
    /**
     * True while a request is outstanding. Both the scroll path and the delayed refresh test it,
     * so a second request never starts from here before the first one's callback clears it.
     */
    boolean loading = false;
    /**
     * The single list the adapter always receives: a refresh clears and refills it, and a
     * load-more adds to its end.
     */
    List<MainPagerRepairItem> tempList=new ArrayList<>();

    public SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This is checked 2000 ms after the pull, not at pull time. A refresh that
                    // lands during a running load is skipped, and that load still turns the
                    // spinner off.
                    if(!loading){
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

        //下拉刷新
        swipeRefreshWidget.setColorSchemeResources(R.color.system, R.color.system);
        swipeRefreshWidget.setRefreshing(true);
        // The posted runnable sets the spinner again and calls onRefresh directly, because
        // setRefreshing does not trigger the listener; this gives the fragment its first load.
        swipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshWidget.setRefreshing(true);
                listener.onRefresh();
            }
        });
        swipeRefreshWidget.setOnRefreshListener(listener);

    }
    private void initRecyclerView() {
        // With one span, each row fills the full width.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter1=new RepairAdapter(getActivity());
        recyclerView.setAdapter(adapter1);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                //最后一个条目=最后一个视图。dy，滑动的值，正在下拉，负在上拉。
                if (dy > 0 && lastVisibleItem == (gridLayoutManager.getItemCount() - 1)) {
                    if (!loading) {
                        page++;
                        loadData(true);
                    }
                }

            }
        });
    }

    private void loadData(boolean loadMore) {
        loading = true;
        // Sends the current page. The call runs on the io scheduler and its results arrive on the
        // main thread, so the callbacks may change views directly.
        Net.getApi(getActivity()).getMainPagerRepairList(APP.getSpUtil().getToken(), 999, "1", page)
                .flatMap(new Func1<ApiResult<List<MainPagerRepairItem>>, Observable<List<MainPagerRepairItem>>>() {
                    @Override
                    public Observable<List<MainPagerRepairItem>> call(ApiResult<List<MainPagerRepairItem>> listApiReturn) {
                        // Net.flatResponse converts each ApiResult into an Observable of its item
                        // list, and the subscribers below receive that list.
                        return Net.flatResponse(listApiReturn);
                    }
                })
                .debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MainPagerRepairItem>>() {
                    @Override
                    public void call(List<MainPagerRepairItem> list) {
                        loading = false;
                        // A null list and an empty one are both handled as no data.
                        if (list != null&&list.size()!=0) {
                            imageview_id.setVisibility(View.GONE);
                            textview_id.setVisibility(View.GONE);
                            if (loadMore) {
                                tempList.addAll(list);
                                adapter1.setList(tempList);
                            } else {
                                tempList.clear();
                                tempList.addAll(list);
                                adapter1.setList(tempList);
                            }
                            swipeRefreshWidget.setRefreshing(false);
                        } else {
                            // The placeholder shows on a refresh, which clears the list below, or when the list
                            // was already empty.
                            if(!loadMore || tempList==null || tempList.size()==0){
                                imageview_id.setVisibility(View.VISIBLE);
                                textview_id.setVisibility(View.VISIBLE);
                            }
                            // The page that returned nothing is given back. A load-more at page 5
                            // returns page to 4, so the next scroll requests 5 again. A refresh
                            // takes page from 1 to 0, so the next scroll requests page 1.
                            page--;
                            swipeRefreshWidget.setRefreshing(false);
                            // Only a refresh clears the rows, so an empty refresh leaves the
                            // placeholder over an empty list, while an empty load-more keeps what
                            // is shown.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields from the returned view. The swipe widget, list and
        // placeholder views used elsewhere are null until this has run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onRefreshEvent can only be called between
        // these two lifecycle calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN) //接收事件
    public void onRefreshEvent(RefreshEvent refreshEvent) {

        // Each RefreshEvent on the bus acts like a pull: the spinner turns on, and
        // listener.onRefresh starts the two-second delayed reload from page 1.
        swipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshWidget.setRefreshing(true);
                listener.onRefresh();
            }
        });
    }
}
