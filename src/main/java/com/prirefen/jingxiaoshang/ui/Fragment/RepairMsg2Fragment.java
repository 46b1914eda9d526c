/*
 * Shows a paged list of repair items, fetched with type argument 3, with pull-to-refresh and
 * load-more on scroll. A refresh can come from the swipe gesture, from the first post in initData
 * or from a RefreshEvent on the EventBus. Each goes through listener, which after 2000 ms sets
 * page back to 1 and calls loadData(false). Scrolling down to the last row raises page and calls
 * loadData(true). Both paths share page, lastPage, loading and tempList, and the adapter always
 * shows tempList, replaced on refresh and appended to on load-more.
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
import androidx.fragment.app.FragmentActivity;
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

/**
 * A simple {@link Fragment} subclass.
 */
public class RepairMsg2Fragment extends BaseFragment {

    /**
     * One Handler shared by every instance of this class; listener uses it to run each refresh
     * 2000 ms late.
     */
    private static Handler handler = new Handler();
    /**
     * Page number sent with the next request, starting at 1; load-more raises it before asking,
     * and an empty or failed answer lowers it again, e.g. at 3 a scroll asks for 4, and an empty
     * page 4 brings it back to 3.
     */
    int page = 1;
    /** The page the shown rows had reached when a refresh started; a failed refresh gives it back. */
    int lastPage = 1;
    boolean loadMore = false;
    /**
     * True from the start of loadData until its success or error callback runs; the scroll trigger
     * and the delayed refresh both skip their request while it is set.
     */
    boolean loading = false;
    RepairAdapter adapter1;

    /**
     * Rows currently shown; the adapter is handed this same list after each change.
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
        // requireNonNull makes a detached fragment fail here with a NullPointerException rather
        // than later inside inflate.
        FragmentActivity activity = Objects.requireNonNull(getActivity());
        View view = activity.getLayoutInflater().inflate(R.layout.fragment_list, null);
        return view;
    }

    @Override
    public void initData() {

        initRecyclerView();

        swipeRefreshWidget.setColorSchemeResources(R.color.system, R.color.system);
        swipeRefreshWidget.setRefreshing(true);
        // The first load is posted so it runs after initData returns; it calls listener directly,
        // so it does not need the listener set below.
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
        // One column, so the grid acts as a plain vertical list whose positions feed the bottom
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
                // Fires only on a downward scroll (dy > 0) with the last row in view and no
                // request running; e.g. with 20 rows shown, bringing position 19 into view asks
                // for page + 1.
                if (dy > 0 && lastVisibleItemPosition == gridLayoutManager.getItemCount() - 1 && !loading) {
                    page++;
                    loadData(true);
                }
            }
        });
    }

    /**
     * Time window, in milliseconds, for the debounce step in loadData.
     */
    private static final int DELAY_MILLS = 3000;

    /**
     * Requests the current page with type argument 3 and an empty string argument;
     * Net.flatResponse turns the ApiResult into the list, and the callbacks run on the main
     * thread, where they touch the views and tempList.
     */
    private void loadData(boolean loadMore) {
        loading = true;
        Net.getApi(getActivity())
                .getMainPagerRepairList(APP.getSpUtil().getToken(),
                        3, "", page)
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
                            // The empty-state views appear after a refresh, which empties the list below, or
                            // when nothing is listed yet.
                            if (!loadMore || tempList == null || tempList.size() == 0) {
                                imageview_id.setVisibility(View.VISIBLE);
                                textview_id.setVisibility(View.VISIBLE);
                            }
                            // An empty page undoes the step taken for it; after a refresh, which
                            // set page to 1, page becomes 0, so the next scroll asks for page 1
                            // again.
                            page--;
                            swipeRefreshWidget.setRefreshing(false);
                            if (!loadMore) {
                                tempList.clear();
                                adapter1.setList(tempList);
                            }
                        } else {
                            // Any non-empty page hides the empty-state views.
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


    public RepairMsg2Fragment() {
        // required
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the view built by the base class; they are null until
        // this runs.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; while registered, each RefreshEvent reaches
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
            // The check on loading happens when the delay ends: if a request is running the
            // refresh is dropped, and that request's callback turns the spinner off. Otherwise
            // lastPage keeps the current page, e.g. 3, so a failed refresh can return to it, and
            // page restarts at 1.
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
        // Same steps as the first load: show the spinner, then go through listener's delay and
        // loading check.
        swipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshWidget.setRefreshing(true);
                listener.onRefresh();
            }
        });
    }

}
