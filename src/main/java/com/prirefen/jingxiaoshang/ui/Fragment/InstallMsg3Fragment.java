/*
 * Shows a one-column list of install items fetched page by page with the stored token, with
 * pull-to-refresh, load-more on scroll, and an image-and-text placeholder when nothing comes back.
 * Every refresh goes through listener, whether it comes from the swipe gesture, the first load
 * posted in initData or a RefreshEvent from the EventBus. listener waits two seconds, resets page
 * to 1 and calls loadData(false), which replaces tempList. Scrolling to the last row raises page
 * and calls loadData(true), which appends. These paths share page, lastPage, loading and tempList,
 * and loading stops a second request from starting while one is running.
 */
package com.prirefen.jingxiaoshang.ui.Fragment;

import android.os.Bundle;
import android.os.Handler;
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

public class InstallMsg3Fragment extends BaseFragment {
    /**
     * Static, so every instance of this fragment shares one Handler; it only delays the refresh
     * inside listener.
     */
    private static Handler handler = new Handler();
    /**
     * Next page to request: reset to 1 by each refresh, raised by load-more, and lowered by an
     * empty reply or a failed load-more.
     */
    int page = 1;
    /** The page the shown rows had reached when a refresh started; a failed refresh gives it back. */
    int lastPage = 1;
    boolean loadMore = false;
    /**
     * Set when loadData starts and cleared by either callback; both the refresh timer and the
     * scroll listener skip their request while it is true.
     */
    boolean loading = false;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    MainAdapter adapter1;
    /**
     * Rows handed to adapter1: a refresh replaces its contents and a load-more appends, and
     * setList receives this same list object each time.
     */
    List<MainPagerInstallItem> tempList = new ArrayList<>();
    @BindView(R.id.imageview_id)
    ImageView imageview_id;
    @BindView(R.id.textview_id)
    TextView textview_id;

    /**
     * If loading is still true when the 2000 ms timer fires, this refresh is dropped and no
     * request is made.
     */
    public SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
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

        swipeRefreshWidget.setColorSchemeResources(R.color.system, R.color.system);//设置进度图标颜色
        swipeRefreshWidget.setRefreshing(true);
        // The spinner shows at once, and the first load is posted to the widget so it runs from
        // the UI queue after initData has returned.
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
     * The caller sets page before calling; loadMore decides whether the reply is appended to
     * tempList or replaces it.
     */
    private void loadData(final boolean loadMore) {
        loading = true;
        // flatMap swaps each ApiResult for the Observable that Net.flatResponse builds from it;
        // the request runs on the io scheduler and both callbacks run on the main thread.
        Net.getApi(getActivity()).getMainPagerInstallList(APP.getSpUtil().getToken(), 0, page)
                .flatMap(new Func1<ApiResult<List<MainPagerInstallItem>>, Observable<List<MainPagerInstallItem>>>() {
                    @Override
                    public Observable<List<MainPagerInstallItem>> call(ApiResult<List<MainPagerInstallItem>> res) {
                        return Net.flatResponse(res);
                    }
                }).debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MainPagerInstallItem>>() {
                    @Override
                    public void call(List<MainPagerInstallItem> orderListBeans) {

                        loading = false;
                        if (orderListBeans == null || orderListBeans.size() == 0) {
                            // An empty reply shows the placeholder after a refresh, which empties the list, or
                            // when nothing is listed yet. After a refresh (page 1) the page drops to 0, and the
                            // next scroll asks for page 1 again.
                            if (!loadMore || tempList == null || tempList.size() == 0) {
                                imageview_id.setVisibility(View.VISIBLE);
                                textview_id.setVisibility(View.VISIBLE);
                            }
                            // Example: a load-more for page 4 that comes back empty leaves page at
                            // 3, so the next scroll to the end asks for page 4 again.
                            page--;
                            swipeRefreshWidget.setRefreshing(false);
                            if (!loadMore) {
                                tempList.clear();
                                adapter1.setList(tempList);
                            }

                            return;
                        }
                        // Rows arrived, so the placeholder is hidden for both refresh and
                        // load-more.
                        imageview_id.setVisibility(View.GONE);
                        textview_id.setVisibility(View.GONE);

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
        adapter1 = new MainAdapter(getActivity());

        adapter1.setCurrentType(4);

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
                // Fires only on a downward scroll (dy > 0) with the last row showing and no load
                // running; with 20 rows, findLastVisibleItemPosition must return 19. page is
                // raised before loadData so that the request asks for the next page.
                if (dy > 0 && lastPos == (gridLayoutManager.getItemCount() - 1) && !loading) {
                    page++;
                    loadData(true);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so RefreshEvents reach this fragment between
        // onCreate and onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the view that the base class returns; initData and the
        // load callbacks use these fields.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; it goes through listener, so it gets the same two-second delay
     * and loading check as a swipe.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {

        swipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshWidget.setRefreshing(true);
                listener.onRefresh();
            }
        });
    }
}
