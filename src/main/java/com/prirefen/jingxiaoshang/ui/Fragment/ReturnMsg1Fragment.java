/*
 * Lists return records of type 2 one page at a time in a single column, with pull-to-refresh and
 * load-more on scroll. The first load, a swipe and a RefreshEvent from the default EventBus all
 * reach listener, which waits 2000 ms, resets page to 1 and calls loadData(false). Reaching the
 * last row while scrolling down raises page and calls loadData(true). loadData fetches on an io
 * thread and, on the main thread, replaces or extends tempList for the adapter. On an empty result
 * it can swap the whole RecyclerView for an empty-state image and text. The loading flag stops a
 * second request from starting while one runs.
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
 * 退货记录分页列表（类型 2）
 */
public class ReturnMsg1Fragment extends BaseFragment {

    /**
     * ButterKnife.bind in onCreateView sets these fields; they are null before that.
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
     * Shared by every instance of this class because it is static; used only to delay the refresh.
     */
    private static Handler handler = new Handler();
    /**
     * The page to ask for next. A refresh sets it to 1, a scroll to the end adds 1 before
     * requesting, and an empty or failed reply takes that step back. For example, with three pages
     * shown a scroll requests page 4, and an error restores page 3.
     */
    int page = 1;
    /** The page the shown rows had reached when a refresh started; a failed refresh gives it back. */
    int lastPage = 1;
    /**
     * Built in initRecyclerView; every setList call passes the same tempList object.
     */
    ReturnAdapter adapter1;

    boolean loadMore = false;
    /**
     * True while a request is in flight; the scroll trigger and the delayed refresh both skip
     * their work while it is set.
     */
    boolean loading = false;
    /**
     * All rows fetched so far, in page order; cleared by any refresh, even one whose reply is
     * empty.
     */
    List<MainPagerReturnItem> tempList = new ArrayList<>();

    @Override
    public View initView() {
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_list, null);
    }

    /**
     * The first refresh is queued with post, so it runs from the message queue after this method
     * returns, and it calls the listener directly rather than waiting for a swipe.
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
        // Set after the first refresh is queued; that refresh does not depend on it, because it
        // calls listener.onRefresh itself.
        swipeRefreshWidget.setOnRefreshListener(listener);

    }

    /**
     * Used for a swipe, the first load and a RefreshEvent. If loading is still true when the 2000
     * ms delay ends, the refresh is dropped.
     */
    public SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (!loading) {
                        // Keeps the page paging had reached, so a failed refresh can hand it back.
                        lastPage = page;
                        page = 1;
                        loadData(false);
                    }
                }
            }, 2000);
        }
    };


    /**
     * The parameter loadMore chooses between appending the next page (true) and replacing
     * everything with page 1 (false).
     */
    private void loadData(boolean loadMore) {
        loading = true;
        // Sends the saved token, return type 2 and the page; Net.flatResponse turns the ApiResult
        // wrapper into the list.
        Net.getApi(getActivity())
                .getMainPagerReturnList(APP.getSpUtil().getToken(),2, page)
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
                        // Reset on every reply, so a later scroll or refresh can load again.
                        loading = false;
                        if (returnItems == null || returnItems.size() == 0) {
                            // The list is swapped for the empty-state image and text after a refresh, or when no
                            // rows are held yet. Reaching the end during a load-more keeps the rows visible.
                            if (!loadMore || tempList == null || tempList.size() == 0) {
                                imageview_id.setVisibility(View.VISIBLE);
                                textview_id.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                            // Undoes the page step: an empty load-more of page 5 leaves page at 4,
                            // and an empty refresh takes page from 1 to 0.
                            page--;
                            swipeRefreshWidget.setRefreshing(false);
                            // After an empty refresh the old rows are removed along with hiding
                            // the list.
                            if (!loadMore) {
                                tempList.clear();
                                adapter1.setList(tempList);
                            }
                            return;
                        }
                        // Any non-empty reply shows the RecyclerView again, in case an earlier
                        // empty refresh hid it.
                        imageview_id.setVisibility(View.GONE);
                        textview_id.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // A load-more adds the page to the end; a refresh puts page 1 in place of
                        // every row.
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
        // One span, so the grid acts as a plain vertical list.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter1 = new ReturnAdapter(getActivity());
        recyclerView.setAdapter(adapter1);
        // setOnScrollListener replaces, rather than adds to, any scroll listener set before.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Fires only when scrolling down (dy > 0) brings the final adapter row into view
                // and no request is running. With 10 rows, the last visible position must equal 9.
                int lastItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                if (dy > 0 && lastItemPosition == gridLayoutManager.getItemCount() - 1 && !loading) {
                    // Raised before loadData, so the callbacks there lower it again on an empty or
                    // failed reply.
                    page++;
                    loadData(true);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super returns the view, and the bind then fills the @BindView fields from it, so it has
        // to come second.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription spans onCreate to onDestroy, the whole fragment life, not just the time
        // its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for every RefreshEvent on the default bus and starts the same
     * delayed refresh as a swipe. The other return-list fragments take the same event, so one post
     * refreshes each of them that is registered.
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
