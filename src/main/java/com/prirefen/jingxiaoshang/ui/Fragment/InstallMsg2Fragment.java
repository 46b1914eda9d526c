/*
 * Presents the install items of type 3 as a refreshable list that grows a page at a time as the
 * user scrolls down. A pull, the first display from initData and each RefreshEvent on the EventBus
 * all call the refresh listener. That listener reloads page 1 after two seconds unless a request
 * is in flight, while reaching the last row requests the next page. loadData serves both and
 * shares page, lastPage, loading and tempList with them. Its main-thread subscriber refills
 * adapter1 from tempList.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.BEAN.MainPagerInstallItem;
import com.prirefen.jingxiaoshang.BEAN.RefreshEvent;
import com.prirefen.jingxiaoshang.Network.ApiResult;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.ui.Adapter.MainAdapter;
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

public class InstallMsg2Fragment extends BaseFragment {
    /**
     * The image and text are the empty placeholder: loadData hides them when rows come back and
     * shows them when a refresh brings none.
     */
    @BindView(R.id.imageview_id)
    ImageView imageViewId;
    @BindView(R.id.textview_id)
    TextView textViewId;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;

    MainAdapter adapter1;//适配器
    /**
     * Page last requested, starting at 1. A refresh resets it to 1, a scroll increments it, and an
     * empty response or a failed scroll decrements it.
     */
    int page = 1;
    /** The page the shown rows had reached when a refresh started; a failed refresh gives it back. */
    int lastPage = 1;
    /**
     * loading is set when loadData starts and cleared in both callbacks; the refresh runnable and
     * the scroll listener skip their request while it is true.
     */
    boolean loadMore = false, loading = false;//加载中
    /**
     * All rows loaded so far; a refresh clears and refills it, a load-more appends, and adapter1
     * receives this same list after each change.
     */
    List<MainPagerInstallItem> tempList = new ArrayList<>();
    /**
     * Static, so all instances of this fragment post their delayed refresh through one Handler.
     */
    private static Handler handler = new Handler();
    /**
     * The refresh waits two seconds and checks loading only then, so a refresh during a scroll
     * load is skipped rather than queued.
     */
    public SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            //开始刷新
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
//网络请求
                    if (!loading) {
                        // Keeping the old page lets the error callback restore it. Example: rows
                        // reach page 2, lastPage becomes 2 and page 1, and a failed request sets
                        // page back to 2.
                        lastPage = page;
                        page = 1;
                        loadData(false);
                    }
                }

            }, 2 * 1000);
        }
    };

    @Override
    public View initView() {
        // Inflated with no parent; the layout supplies the list, the refresh widget and the
        // placeholder views.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_list, null);
        return view;
    }

    @Override
    public void initData() {
        // Comes first so adapter1 is in place before any loadData callback uses it.
        initRecyclerView();
        swipeRefreshWidget.setColorSchemeResources(R.color.system, R.color.system);
        swipeRefreshWidget.setRefreshing(true);
        // The spinner shown by setRefreshing(true) does not trigger the listener, so this posted
        // runnable calls onRefresh to start the first load.
        swipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshWidget.setRefreshing(true);
                listener.onRefresh();
            }
        });
        swipeRefreshWidget.setOnRefreshListener(listener);

    }


    /**
     * Sends the stored token, type 3 and the current page, so page is set by the caller
     * beforehand. Net.flatResponse unwraps the ApiResult, the request runs on the io scheduler and
     * the callbacks on the main thread. The loadMore argument picks append or replace, and how
     * page recovers after an error.
     */
    private void loadData(boolean loadMore) {
        loading = true;
        Net.getApi(getActivity())
                .getMainPagerInstallList(APP.getSpUtil().getToken(), 3, page)
                .flatMap(new Func1<ApiResult<List<MainPagerInstallItem>>, Observable<List<MainPagerInstallItem>>>() {
                    @Override
                    public Observable<List<MainPagerInstallItem>> call(ApiResult<List<MainPagerInstallItem>> listApiResult) {
                        return Net.flatResponse(listApiResult);
                    }
                })
                .debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MainPagerInstallItem>>() {
                    @Override
                    public void call(List<MainPagerInstallItem> list) {
                        // Cleared first so a scroll can request the next page once these rows
                        // appear.
                        loading = false;
                        if (list != null && list.size() != 0) {//请求成功
                            imageViewId.setVisibility(View.GONE);
                            textViewId.setVisibility(View.GONE);
                            // Example: 8 rows shown and page 2 returns 8 more, so a load-more
                            // gives 16 rows, while a refresh keeps only the 8 from page 1.
                            if (loadMore) {
                                tempList.addAll(list);
                                adapter1.setList(tempList);
                            } else {//刷新
                                tempList.clear();
                                tempList.addAll(list);
                                adapter1.setList(tempList);
                            }
                            swipeRefreshWidget.setRefreshing(false);
                        } else {                            // The placeholder shows on a refresh, which empties the list below, or if tempList
                            // had no items when this response arrived.
                            if (!loadMore || tempList == null || tempList.size() == 0) {
                                imageViewId.setVisibility(View.VISIBLE);
                                textViewId.setVisibility(View.VISIBLE);
                            }
                            swipeRefreshWidget.setRefreshing(false);
                            // The requested page was empty, so page falls back one. Example: rows
                            // reach page 2, a scroll asks for 3 and gets nothing, and page is 2
                            // again for the next try; an empty refresh leaves page at 0, so the
                            // next scroll asks for 1.
                            page--;
                            if (!loadMore) {
                                tempList.clear();
                                adapter1.setList(tempList);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Cleared here as well so one failed request does not block both the
                        // refresh and the scroll path.
                        loading = false;
                        swipeRefreshWidget.setRefreshing(false);
                        // The rows shown stay: a failed load-more takes its page step back,
                        // a failed refresh gives back the page the rows had reached.
                        page = loadMore ? page - 1 : lastPage;
                    }
                });
    }

    private void initRecyclerView() {

        // A grid with one span lays rows out as a single vertical list; type 3 for the adapter
        // matches the type loadData requests.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        adapter1 = new MainAdapter(getActivity());
        adapter1.setCurrentType(3);
        recyclerView.setAdapter(adapter1);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A downward scroll that shows the last adapter position while nothing loads
                // starts a load-more. Example: 16 rows and last visible index 15 equals 16 - 1, so
                // page increases and loadData(true) runs; loading then blocks further triggers.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (dy > 0) {
                    if (lastVisibleItemPosition == layoutManager.getItemCount() - 1 && !loading) {
                        //可以加载数据
                        page += 1;//页码+1
                        loadData(true);//加载数据
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the base class's view; they are null until this line runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        // Logs the event as JSON through fastjson; the reload that follows does not depend on its
        // contents.
        Log.d("事件分发2", JSON.toJSONString(event));
        // Shows the spinner and runs the same delayed reload as a pull gesture.
        swipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshWidget.setRefreshing(true);
                InstallMsg2Fragment.this.listener.onRefresh();
            }
        });

    }

}
