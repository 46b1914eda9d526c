/*
 * Shows return records of type 3 as a paged single-column list that supports pull-to-refresh and
 * loading more on scroll. The automatic first load, a user swipe and a RefreshEvent on the default
 * EventBus all call listener, which after 2000 ms resets page to 1 and calls loadData(false). A
 * downward scroll that reaches the last row raises page and calls loadData(true). loadData fetches
 * on an io thread, then on the main thread replaces or appends to tempList and passes it to the
 * adapter. The loading flag keeps the two paths from starting overlapping requests.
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

/**
 * 退货记录分页列表（类型 3）
 */
public class ReturnMsg2Fragment extends BaseFragment {

    /**
     * Null until ButterKnife.bind in onCreateView assigns them from the inflated layout.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.imageview_id)
    ImageView imageview_id;
    @BindView(R.id.textview_id)
    TextView textview_id;
    /**
     * One static Handler for all instances of this class, used to delay the refresh runnable.
     */
    private static Handler handler = new Handler();
    /**
     * The page to fetch next. It starts at 1, returns to 1 on refresh, is raised before each
     * load-more, and is lowered again when a reply is empty or fails. For example, after page 2 is
     * shown a scroll asks for page 3, and an empty reply sets it back to 2.
     */
    int page = 1;
    /** The page the shown rows had reached when a refresh started; a failed refresh gives it back. */
    int lastPage = 1;
    /**
     * Made in initRecyclerView and always given tempList itself.
     */
    ReturnAdapter adapter1;

    boolean loadMore = false;
    /**
     * Set at the start of loadData and cleared in either callback; while it is set, scrolling to
     * the end and the delayed refresh do nothing.
     */
    boolean loading = false;

    /**
     * All loaded rows in page order; a refresh clears it, also when the reply is empty.
     */
    List<MainPagerReturnItem> tempList = new ArrayList<>();

    @Override
    public View initView() {
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_list, null);
    }

    /**
     * After the list is set up, the first refresh is posted, so it runs once initData has
     * returned, and it calls the listener directly instead of waiting for a pull.
     */
    @Override
    public void initData() {
        initRecyclerView();
        swipeRefreshWidget.setColorSchemeResources(R.color.system,R.color.system);
        swipeRefreshWidget.setRefreshing(true);
        swipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshWidget.setRefreshing(true);
                listener.onRefresh();
            }
        });
        // Set after the post; the first load calls listener.onRefresh itself, so it does not need
        // this.
        swipeRefreshWidget.setOnRefreshListener(listener);

    }

    /**
     * The single path for a swipe, the first load and a RefreshEvent. A refresh whose 2000 ms
     * delay ends during a running request is dropped.
     */
    public SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (!loading) {
                        // Remembers the page reached, so the error callback can put it back if
                        // this refresh fails.
                        lastPage = page;
                        page = 1;
                        loadData(false);
                    }
                }
            }, 2000);
        }
    };


    /**
     * The parameter loadMore is true to add the next page and false to replace the list with page
     * 1.
     */
    private void loadData(boolean loadMore) {
        loading = true;
        // Passes the stored token, return type 3 and the page; Net.flatResponse unwraps the
        // ApiResult into the list.
        Net.getApi(getActivity())
                .getMainPagerReturnList(APP.getSpUtil().getToken(), 3,page)
                .flatMap(new Func1<ApiResult<List<MainPagerReturnItem>>, Observable<List<MainPagerReturnItem>>>() {
                    @Override
                    public Observable<List<MainPagerReturnItem>> call(ApiResult<List<MainPagerReturnItem>> listApiResult) {
                        return Net.flatResponse(listApiResult);
                    }
                })
                .debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MainPagerReturnItem>>() {
                    @Override
                    public void call(List<MainPagerReturnItem> returnItems) {
                        // Cleared on every reply, so later scrolls and refreshes can start new
                        // requests.
                        loading = false;
                        if (returnItems == null || returnItems.size() == 0) {
                            // The empty-state views show after a refresh, which empties the list below, or when
                            // no rows are held yet. A load-more past the end keeps what is loaded.
                            if (!loadMore || tempList == null || tempList.size() == 0) {
                                imageview_id.setVisibility(View.VISIBLE);
                                textview_id.setVisibility(View.VISIBLE);
                            }
                            // Moves back past the empty page: an empty load-more of page 3 leaves
                            // page at 2, and an empty refresh sets page from 1 to 0.
                            page--;
                            swipeRefreshWidget.setRefreshing(false);
                            // An empty refresh also clears the old rows, so only the empty-state
                            // views remain.
                            if (!loadMore) {
                                tempList.clear();
                                adapter1.setList(tempList);
                            }
                            return;
                        }
                        imageview_id.setVisibility(View.GONE);
                        textview_id.setVisibility(View.GONE);
                        // A load-more extends the list; a refresh replaces it with page 1 only.
                        if (loadMore) {
                            tempList.addAll(returnItems);
                            adapter1.setList(tempList);
                        } else {
                            tempList.clear();
                            tempList.addAll(returnItems);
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
        // Span count 1 gives a single column, so the grid behaves like a list.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter1 = new ReturnAdapter(getActivity());
        recyclerView.setAdapter(adapter1);
        // setOnScrollListener replaces any previously set scroll listener.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Triggers only on a downward scroll (dy > 0) where the last visible position is
                // the last adapter row and nothing is loading. With 30 rows, that position is 29.
                int lastItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                if (dy > 0 && lastItemPosition == gridLayoutManager.getItemCount() - 1 && !loading) {
                    // Incremented before the request, so an empty or failed reply in loadData
                    // decrements it again.
                    page++;
                    loadData(true);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bind needs the view from super, since it finds the @BindView ids inside it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate until onDestroy, so events are received for the fragment's
        // whole life, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each RefreshEvent on the default bus reaches this method on the main thread and starts the
     * same delayed refresh as a pull. The other return-list fragments subscribe to the same event,
     * so one post refreshes every registered one.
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
