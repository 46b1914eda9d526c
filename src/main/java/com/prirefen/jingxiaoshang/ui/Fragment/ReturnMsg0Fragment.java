/*
 * Shows return records of one type (type 1 in the request) as a one-column list that pages in from
 * the server. The first automatic load, a pull-to-refresh and any RefreshEvent on the default
 * EventBus all go through listener: after a 2000 ms delay it resets page to 1 and calls
 * loadData(false). Scrolling down onto the last row instead raises page and calls loadData(true).
 * loadData runs the request on an io thread and handles the result on the main thread, where it
 * either replaces or extends tempList and hands it to the adapter. The loading flag is shared by
 * both paths so that one request finishes before another starts.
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
 * 退货记录分页列表（类型 1）
 */
public class ReturnMsg0Fragment extends BaseFragment {

    /**
     * These fields stay null until ButterKnife.bind in onCreateView fills them from the inflated
     * layout.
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
     * Static, so one Handler serves every instance of this class; it only delays the refresh
     * runnable.
     */
    private static Handler handler = new Handler();
    /**
     * The next page number to request, starting at 1. A refresh resets it to 1 and a load-more
     * raises it before requesting. An empty or failed load steps it back: with pages 1 and 2
     * shown, a scroll asks for page 3, and an empty reply leaves page at 2, so the next scroll
     * asks for page 3 again.
     */
    int page = 1;
    /** The page the shown rows had reached when a refresh started; a failed refresh gives it back. */
    int lastPage = 1;
    /**
     * Created in initRecyclerView and always handed tempList itself as its data.
     */
    ReturnAdapter adapter1;

    boolean loadMore = false;
    /**
     * Set at the start of loadData and cleared in both of its callbacks. The scroll trigger and
     * the delayed refresh both check it, so no second request starts while one is running.
     */
    boolean loading = false;
    /**
     * Rows loaded so far, pages appended in order; a refresh clears it, including a refresh whose
     * reply is empty.
     */
    List<MainPagerReturnItem> tempList = new ArrayList<>();

    @Override
    public View initView() {
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_list, null);
    }

    /**
     * Builds the list first, then queues the first refresh with post, so it runs from the message
     * queue after initData returns and calls the listener directly instead of waiting for a swipe.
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
        // Registered after the post is queued; the first load does not need it, because the
        // runnable calls listener.onRefresh itself.
        swipeRefreshWidget.setOnRefreshListener(listener);

    }

    /**
     * The shared entry for a swipe, the first load and a RefreshEvent. If a request is still
     * running when the 2000 ms delay ends, this refresh is skipped.
     */
    public SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (!loading) {
                        // Saves how far paging had reached, so the error callback can restore it
                        // if this refresh fails.
                        lastPage = page;
                        page = 1;
                        loadData(false);
                    }
                }
            }, 2000);
        }
    };


    /**
     * The parameter loadMore is true when appending the next page and false when page 1 replaces
     * the whole list.
     */
    private void loadData(boolean loadMore) {
        loading = true;
        // The request carries the stored token, return type 1 and the current page;
        // Net.flatResponse unwraps the ApiResult into the list itself.
        Net.getApi(getActivity())
                .getMainPagerReturnList(APP.getSpUtil().getToken(),1, page)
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
                        // Cleared first on every reply, so the next scroll or refresh can start a
                        // request.
                        loading = false;
                        if (returnItems == null || returnItems.size() == 0) {
                            // The empty-state views appear after a refresh, which empties the list below, or
                            // when no rows are held yet. A load-more past the last page keeps the existing rows.
                            if (!loadMore || tempList == null || tempList.size() == 0) {
                                imageview_id.setVisibility(View.VISIBLE);
                                textview_id.setVisibility(View.VISIBLE);
                            }
                            // Steps back past the page that returned nothing: an empty load-more
                            // of page 4 leaves page at 3, and an empty refresh drops page from 1
                            // to 0.
                            page--;
                            swipeRefreshWidget.setRefreshing(false);
                            // An empty refresh also drops the old rows, so the empty-state views
                            // are not shown beside stale data.
                            if (!loadMore) {
                                tempList.clear();
                                adapter1.setList(tempList);
                            }
                            return;
                        }
                        imageview_id.setVisibility(View.GONE);
                        textview_id.setVisibility(View.GONE);
                        // A load-more appends the new page after the existing rows; a refresh
                        // replaces all rows with page 1.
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
        // A span count of 1 makes the grid a single-column list.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter1 = new ReturnAdapter(getActivity());
        recyclerView.setAdapter(adapter1);
        // setOnScrollListener replaces any scroll listener set earlier instead of adding another.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A load-more starts only on a downward scroll (dy > 0) that brings the last
                // adapter row into view while nothing is loading. With 20 rows, the last visible
                // position must be 19.
                int lastItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                if (dy > 0 && lastItemPosition == gridLayoutManager.getItemCount() - 1 && !loading) {
                    // page is raised before the request, so the callbacks in loadData undo it on
                    // an empty or failed reply.
                    page++;
                    loadData(true);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bind must follow super, because it looks up the @BindView ids inside the view super
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the subscription for the
        // fragment's whole life, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each RefreshEvent on the default bus arrives here on the main thread and runs the same
     * delayed refresh as a pull. All three return-list fragments subscribe to this event, so one
     * post refreshes each registered instance.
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
