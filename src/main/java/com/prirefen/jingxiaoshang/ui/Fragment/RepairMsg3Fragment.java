/*
 * Shows a paged list of repair items, fetched with type argument 0, that refreshes on a swipe, on
 * its first post from initData and on each RefreshEvent from the EventBus. Every refresh passes
 * through listener, which waits 2000 ms and, if no request is running, sets page to 1 and calls
 * loadData(false). A downward scroll that reaches the last row raises page and calls
 * loadData(true). page, lastPage, loading and tempList are shared by both paths, and tempList is
 * the single list the adapter displays.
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

/**
 * A simple {@link Fragment} subclass.
 */
public class RepairMsg3Fragment extends BaseFragment {

    /**
     * Handler shared by all instances of this class; it delays each refresh by 2000 ms.
     */
    private static Handler handler = new Handler();
    /**
     * Page asked for by the next request; load-more raises it first and an empty or failed reply
     * steps it back, so at page 2 a failed scroll request for 3 leaves it at 2.
     */
    int page = 1;
    /** The page the shown rows had reached when a refresh started; a failed refresh gives it back. */
    int lastPage = 1;
    boolean loadMore = false;
    /**
     * Set when loadData starts and cleared in both of its callbacks; while true, neither scrolling
     * nor a delayed refresh sends a request.
     */
    boolean loading = false;
    RepairAdapter adapter1;

    /**
     * The rows on screen; every change hands this same list to the adapter.
     */
    List<MainPagerRepairItem> tempList = new ArrayList<>();

    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.imageview_id)
    ImageView imageview_id;


    @BindView(R.id.textview_id)
    TextView textview_id;

    @Override
    public View initView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_list, null);
        return view;
    }

    @Override
    public void initData() {

        initRecyclerView();

        swipeRefreshWidget.setColorSchemeResources(R.color.system, R.color.system);
        swipeRefreshWidget.setRefreshing(true);
        // Posting defers the first load until after initData returns; listener is called directly,
        // so it works before setOnRefreshListener below.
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
        // A single-column grid, so rows stack vertically and their positions drive the bottom
        // check in onScrolled.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter1 = new RepairAdapter(getActivity());
        recyclerView.setAdapter(adapter1);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                // Needs a downward scroll (dy > 0), the final row visible and no request in
                // flight; e.g. with 10 rows shown, seeing position 9 requests page + 1.
                if (dy > 0 && lastVisibleItemPosition == gridLayoutManager.getItemCount() - 1 && !loading) {
                    page++;
                    loadData(true);
                }
            }
        });
    }

    /**
     * Milliseconds given to the debounce step in loadData.
     */
    private static final int DELAY_MILLS = 3000;

    /**
     * Fetches the current page with type argument 0 and an empty string argument; Net.flatResponse
     * unwraps the ApiResult into the row list, and results are handled on the main thread because
     * they update views and tempList.
     */
    private void loadData(boolean loadMore) {
        loading = true;
        Net.getApi(getActivity())
                .getMainPagerRepairList(APP.getSpUtil().getToken(),
                        0, "", page)
                .flatMap(new Func1<ApiResult<List<MainPagerRepairItem>>, Observable<List<MainPagerRepairItem>>>() {
                    @Override
                    public Observable<List<MainPagerRepairItem>> call(ApiResult<List<MainPagerRepairItem>> result) {
                        return Net.flatResponse(result);
                    }
                })
                .debounce(DELAY_MILLS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MainPagerRepairItem>>() {
                    @Override
                    public void call(List<MainPagerRepairItem> list) {
                        loading = false;
                        if (list == null || list.size() == 0) {
                            // The empty-state image and text are shown after a refresh, which empties the list
                            // below, or if no rows are listed yet.
                            if (!loadMore || tempList == null || tempList.size() == 0) {
                                imageview_id.setVisibility(View.VISIBLE);
                                textview_id.setVisibility(View.VISIBLE);
                            }
                            // An empty reply takes back the page step; after a refresh page drops
                            // from 1 to 0, so the next load-more asks for 1 again.
                            page--;
                            swipeRefreshWidget.setRefreshing(false);
                            if (!loadMore) {
                                tempList.clear();
                                adapter1.setList(tempList);
                            }
                        } else {
                            // A non-empty reply always hides the empty-state views.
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

    public RepairMsg3Fragment() {
        // required
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view from the base class; they stay null until then.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; in between, every RefreshEvent calls
        // onRefreshEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // When the delay ends, a running request makes this refresh do nothing, and that
            // request's callback clears the spinner. Otherwise lastPage remembers the current
            // page, e.g. 4, so a failed refresh returns to it, and page starts over at 1.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        // Shows the spinner, then runs the refresh through listener's delay and loading check, as
        // on first load.
        swipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshWidget.setRefreshing(true);
                listener.onRefresh();
            }
        });
    }

}
