/*
 * Lists the install items of type 1 with pull-to-refresh and endless scrolling. Three things run
 * the listener: a pull, the first display and any EventBus RefreshEvent. After two seconds it
 * reloads page 1 unless a load is running. Scrolling onto the last row requests the next page.
 * Both paths end in loadData, which shares page, lastPage, loading and tempList with the
 * listeners, and its main-thread callbacks rebuild the adapter from tempList.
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
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InstallMsg0Fragment extends BaseFragment {
    /**
     * The image and text form the empty placeholder: loadData hides both when rows arrive and
     * shows them when a refresh returns nothing.
     */
    @BindView(R.id.imageview_id)
    ImageView imageViewId;
    @BindView(R.id.textview_id)
    TextView textViewId;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;

    MainAdapter adapter;

    /**
     * Page last requested, starting at 1. A refresh resets it, a scroll raises it, and an empty response
     * or a failed scroll lowers it again.
     */
    int page = 1;
    /** The page the shown rows had reached when a refresh started; a failed refresh gives it back. */
    int lastPage = 1;
    /**
     * Set by loadData and cleared in both of its callbacks; the delayed refresh and the scroll
     * listener each skip their request while it is true.
     */
    boolean loading = false;//加载中
    /**
     * Rows gathered across pages: a refresh replaces the contents, a load-more appends, and the
     * adapter is handed this same list object each time.
     */
    List<MainPagerInstallItem> tempList = new ArrayList<>();
    private static final Handler handler = new Handler();
    /**
     * The loading check runs when the two-second delay ends, so a refresh arriving during a scroll
     * load is dropped, not queued. Example: rows reached page 3, so the refresh stores lastPage =
     * 3 and asks for page 1; if that request fails, page goes back to 3.
     */
    public SwipeRefreshLayout.OnRefreshListener listener = () -> handler.postDelayed(new Runnable() {
        @Override
        public void run() {
//网络请求
            if (!loading) {
                lastPage = page;
                page = 1;
                loadData(false);
            }
        }
    }, 2 * 1000);

    @Override
    public View initView() {
        // Inflated with no parent; requireNonNull throws at once if the fragment has no activity.
        View view = Objects.requireNonNull(getActivity()).getLayoutInflater().inflate(R.layout.fragment_list, null);
        return view;
    }

    @Override
    public void initData() {

        initRecyclerView();
        swipeRefreshWidget.setColorSchemeResources(R.color.system,R.color.system);
        swipeRefreshWidget.setRefreshing(true);

        // setRefreshing(true) only shows the spinner and does not call the listener, so the first
        // load is started by calling onRefresh directly once the posted runnable runs.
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
     * Sends the stored token, type 1 and the current page, so callers must set page first.
     * Net.flatResponse turns the ApiResult into the item list, the call runs on the io scheduler
     * and the callbacks on the main thread.
     */
    private void loadData(boolean loadMore) {
        loading = true;
        Net.getApi(getActivity())
                .getMainPagerInstallList(APP.getSpUtil().getToken(), 1, page)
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
                        // Cleared first so a scroll can ask for the next page as soon as these
                        // rows show.
                        loading = false;
                        if (list != null && list.size() != 0) {//请求成功
                            imageViewId.setVisibility(View.GONE);
                            textViewId.setVisibility(View.GONE);
                            // Example: 10 rows shown and page 2 returns 10 more, so a load-more
                            // leaves 20 in tempList, while a refresh would keep only the 10 from
                            // page 1.
                            if (loadMore) {
                                tempList.addAll(list);
                                adapter.setList(tempList);
                            } else {//刷新
                                tempList.clear();
                                tempList.addAll(list);
                                adapter.setList(tempList);
                            }
                            swipeRefreshWidget.setRefreshing(false);
                        } else {                            // The empty placeholder shows on a refresh, which empties the list below, or if
                            // tempList held no items when this response arrived.
                            if (!loadMore || tempList == null || tempList.size() == 0) {
                                imageViewId.setVisibility(View.VISIBLE);
                                textViewId.setVisibility(View.VISIBLE);
                            }
                            // The page asked for had no rows, so page steps back. Example: rows
                            // reach page 2, a scroll asks for 3 and gets nothing, and page returns
                            // to 2. After an empty refresh page goes from 1 to 0, so the next
                            // scroll asks for page 1.
                            page--;
                            swipeRefreshWidget.setRefreshing(false);
                            if (!loadMore) {
                                tempList.clear();
                                adapter.setList(tempList);
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Reset here as well, or both the refresh and the scroll path would stay
                        // blocked after one failure.
                        loading = false;
                        swipeRefreshWidget.setRefreshing(false);
                        // The rows shown stay: a failed load-more takes its page step back,
                        // a failed refresh gives back the page the rows had reached.
                        page = loadMore ? page - 1 : lastPage;
                    }
                });
    }

    private void initRecyclerView() {

        // One span makes the grid a single vertical column; setCurrentType(1) matches the list
        // type loadData requests.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MainAdapter(getActivity());
        adapter.setCurrentType(1);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // More is loaded only on a downward scroll that shows the last adapter position
                // while nothing is loading. Example: 20 rows and last visible index 19 equals 20 -
                // 1, so page rises and loadData(true) starts; later scroll events see loading and
                // stop.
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
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view built by the base class; they stay null until
        // this runs.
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
        // The event's contents are not read: any RefreshEvent shows the spinner and starts the
        // same delayed reload as a pull.
        swipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshWidget.setRefreshing(true);
                InstallMsg0Fragment.this.listener.onRefresh();
            }
        });

    }

}
