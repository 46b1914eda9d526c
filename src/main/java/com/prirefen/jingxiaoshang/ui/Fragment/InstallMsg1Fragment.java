/*
 * Shows the install items of type 2 in a list that reloads from page 1 on a pull and appends the
 * next page when scrolled to its end. The refresh listener is run by the pull gesture, by initData
 * on first display and by each RefreshEvent from the EventBus. It waits two seconds and calls
 * loadData only if no request is running. The scroll listener calls loadData directly, and both
 * callers share page, lastPage, loading and tempList. The subscriber then rebuilds adapter1 from
 * tempList on the main thread.
 */
package com.prirefen.jingxiaoshang.ui.Fragment;

import android.os.Bundle;
import android.os.Handler;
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

public class InstallMsg1Fragment extends BaseFragment {
    /**
     * These two views make up the empty placeholder that loadData hides when rows arrive and shows
     * when a refresh comes back empty.
     */
    @BindView(R.id.imageview_id)
    ImageView imageview_id;
    @BindView(R.id.textview_id)
    TextView textview_id;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    MainAdapter adapter1;//适配器
    /**
     * Page last requested, starting at 1. A refresh sets it to 1, a scroll adds one, and an empty
     * response or a failed scroll takes one away.
     */
    int page = 1;
    /** The page the shown rows had reached when a refresh started; a failed refresh gives it back. */
    int lastPage = 1;
    /**
     * Raised at the start of loadData and lowered in both callbacks; while true, the delayed
     * refresh and the scroll listener both do nothing.
     */
    boolean loading = false;//加载中
    /**
     * Holds all rows loaded so far. A refresh clears and refills it, a load-more adds to its end,
     * and adapter1 is given this same list after each change.
     */
    List<MainPagerInstallItem> tempList = new ArrayList<>();
    /**
     * Static, so every instance of this fragment shares one Handler for its delayed refreshes.
     */
    private static Handler handler = new Handler();
    /**
     * Each refresh is delayed two seconds, and loading is checked only when the delay ends, so a
     * refresh that lands during a scroll load is skipped.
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
                        // Saving page before resetting it lets a failed refresh restore it.
                        // Example: rows up to page 4, lastPage becomes 4 and page 1, and an error
                        // puts page back to 4.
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
        // Inflated without a parent view; the layout holds the list, the refresh widget and the
        // placeholder.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_list, null);
        return view;
    }

    @Override
    public void initData() {
        // Done before the first refresh so adapter1 exists when a callback calls setList.
        initRecyclerView();
        swipeRefreshWidget.setColorSchemeResources(R.color.system,R.color.system);
        swipeRefreshWidget.setRefreshing(true);

        // Calling setRefreshing(true) does not run the listener, so the posted runnable calls
        // onRefresh itself to start the first load.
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
     * Requests type 2 for the current page with the stored token, so page must be set before the
     * call. Net.flatResponse unwraps the ApiResult, the request runs on the io scheduler and
     * results return on the main thread. loadMore decides between append and replace, and how page
     * is restored on error.
     */
    private void loadData(boolean loadMore) {
        loading = true;
        Net.getApi(getActivity())
                .getMainPagerInstallList(APP.getSpUtil().getToken(), 2, page)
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
                        // Lowered first so the next scroll can request more as soon as these rows
                        // are displayed.
                        loading = false;
                        if (list != null && list.size() != 0) {//请求成功
                            imageview_id.setVisibility(View.GONE);
                            textview_id.setVisibility(View.GONE);
                            // Example: 15 rows shown and page 2 brings 15, so a load-more leaves
                            // 30 rows, while a refresh leaves just the 15 of page 1.
                            if (loadMore) {
                                tempList.addAll(list);
                                adapter1.setList(tempList);
                            } else {//刷新
                                tempList.clear();
                                tempList.addAll(list);
                                adapter1.setList(tempList);
                            }
                            swipeRefreshWidget.setRefreshing(false);
                        } else {                            // The placeholder appears on a refresh, which empties the list below, or when
                            // tempList was already empty as this response arrived.
                            if (!loadMore || tempList == null || tempList.size() == 0) {
                                imageview_id.setVisibility(View.VISIBLE);
                                textview_id.setVisibility(View.VISIBLE);
                            }
                            // No rows on the requested page, so page moves back one. Example: a
                            // scroll from page 3 asks for 4, gets nothing and page returns to 3,
                            // so the next scroll asks for 4 again; an empty refresh leaves page at
                            // 0 and the next scroll asks for 1.
                            page--;
                            swipeRefreshWidget.setRefreshing(false);
                            if (!loadMore) {
                                tempList.clear();
                                adapter1.setList(tempList);
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Lowered here too, otherwise one failure would leave refresh and scroll
                        // both blocked.
                        loading = false;
                        swipeRefreshWidget.setRefreshing(false);
                        // The rows shown stay: a failed load-more takes its page step back,
                        // a failed refresh gives back the page the rows had reached.
                        page = loadMore ? page - 1 : lastPage;
                    }
                });
    }

    private void initRecyclerView() {

        // A single span makes the grid one vertical column; type 2 for the adapter matches the
        // type loadData sends.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        adapter1 = new MainAdapter(getActivity());
        adapter1.setCurrentType(2);
        recyclerView.setAdapter(adapter1);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a downward scroll counts, and only when the final adapter position is
                // visible and no load runs. Example: 30 rows, last visible index 29 equals 30 - 1,
                // so page goes up by one and a load-more starts; loading then stops repeat
                // triggers.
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
        // Binds the fields to the view returned by the base class; before this they are null.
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
        // Any RefreshEvent, whatever it carries, shows the spinner and runs the same delayed
        // reload as a pull.
        swipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshWidget.setRefreshing(true);
                InstallMsg1Fragment.this.listener.onRefresh();
            }
        });

    }

}
