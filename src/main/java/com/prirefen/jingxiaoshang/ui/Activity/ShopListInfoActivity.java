/*
 * Lists the user's stores in a pull-to-refresh RecyclerView whose rows carry swipe menus, loading
 * 100 rows per page. Startup, a pull and a successful delete all go through listener, which after
 * 2000 ms resets page to 1 and reloads. Scrolling down to the last row increments page and
 * appends. loadData signs the parameters, requests the page, and either replaces or extends
 * tempList before handing it to the adapter, while the loading flag stops these triggers from
 * starting a second request while one is in flight.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.Network.Nets;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;
import com.prirefen.jingxiaoshang.ui.RecyclerView.ShopListInfoAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShopListInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_left)
    ImageView back_left;
    @BindView(R.id.tv_title)
    TextView title_textview;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.imageview_id)
    ImageView imageview_id;
    @BindView(R.id.textview_id)
    TextView textview_id;
    @BindView(R.id.tv_right)
    TextView textview_right;
    /**
     * Static, so it is shared by every instance of this screen; runnables posted to it still run
     * after the activity has finished.
     */
    private static Handler handler = new Handler();
    private LinearLayoutManager mLayoutManager;
    private ShopListInfoAdapter mAdapter;
    /**
     * Page number sent by loadData; a refresh sets it to 1, a bottom scroll adds one and an empty
     * result takes one back.
     */
    int page = 1;
    int size = 100;
    boolean loadMore = false;
    /**
     * Set when a request starts and cleared in both subscriber branches; a refresh or a bottom
     * scroll only starts a request while it is false.
     */
    boolean loading = false;
    /**
     * Holds every row loaded since the last refresh; the adapter is always handed this same list.
     */
    ArrayList<JSONObject> tempList = new ArrayList<>();
    String TAG = "ShopListInfoActivity";

    /**
     * 下拉刷新重写onRefresh方法
     */
    public SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        public void onRefresh() {
            ShopListInfoActivity.handler.postDelayed(new Runnable() {

                public void run() {
                    // loading is checked when the delayed runnable runs, not when the pull starts,
                    // so a request in flight at that moment makes this refresh a no-op.
                    if (!loading) {
                        page = 1;
                        loadData(false);
                    }
                }
            }, 2000);
        }
    };

    @Override
    protected int bindLayout() {
        return R.layout.activity_shop_list_info;
    }

    @Override
    protected void initData() {
        initRecyclerView();
        // On finger lift anywhere in the list, the swipe menu that SwipeMenuLayout holds as open
        // is closed; returning false lets the list still handle the touch.
        recyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (null != viewCache) {
                    viewCache.smoothClose();
                }
            }
            return false;
        });
        mAdapter = new ShopListInfoAdapter(this);//适配器
        // 删除成功后重新加载
        mAdapter.setOnDelListener(new ShopListInfoAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                // Calling the listener directly means the reload also waits 2000 ms and is skipped
                // if a request is in flight.
                listener.onRefresh();
            }

            @Override
            public void onTop(int pos) {
            }
        });
        // A GridLayoutManager with one column is a LinearLayoutManager subclass, which the cast in
        // the scroll listener relies on.
        mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // Adds a 20 px margin around rows through SpacesItemDecoration.
        recyclerView.addItemDecoration(new SpacesItemDecoration(20));
        swipeRefreshWidget.setColorSchemeResources(R.color.system, R.color.system);//下拉刷新的颜色
        swipeRefreshWidget.setRefreshing(true);
        //下拉刷新，可优化
        swipeRefreshWidget.post(() -> {
            swipeRefreshWidget.setRefreshing(true);
            listener.onRefresh();
        });
        swipeRefreshWidget.setOnRefreshListener(listener);//下拉监听

        back_left.setBackgroundResource(R.mipmap.btn_back);
        title_textview.setText("我的门店");
        textview_right.setText("添加门店");
    }

    @Override
    protected void bindEvent() {
        back_left.setOnClickListener(this);
        textview_right.setOnClickListener(this);
    }

    @Override

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left://返回
                finish();
                break;
            case R.id.tv_right://添加门店
                startActivity(new Intent(this, AddShopInfoActivity.class));
                break;
        }
    }

    //    初始化Recyclerview
    private void initRecyclerView() {
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // use the layout manager that is actually attached to the list
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Only downward scrolls count. Example: with 100 rows, lastPosition 99 equals
                // getItemCount() - 1, so page becomes 2 and loadData(true) appends that page.
                if (dy > 0) {
                    if (lastPosition == layoutManager.getItemCount() - 1 && !loading) {
                        page++;
                        loadData(true);
                    }
                }
            }
        });
    }


    //设置表格间隔
    static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every row gets space pixels left, right and below, and only position 0 also gets it
            // above, so the gap between two rows is space, not twice it.
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

    private void loadData(boolean loadMore) {
        loading = true;
        // The map, including key, goes to AddShopInfoActivity.sign; the request carries the
        // resulting sign with token, page, size and appid, but not the key itself.
        Map<String, String> params = new HashMap<>();
        params.put("appid", AddShopInfoActivity.Appid);
        params.put("page", "" + page);
        params.put("size", "" + size);
        params.put("token", APP.getSpUtil().getToken());
        params.put("key", AddShopInfoActivity.mAppKey);
        String sign = AddShopInfoActivity.sign(params);
        Nets.getTestApi(this)
                .storeListInfo(APP.getSpUtil().getToken(), "" + page, "" + size, AddShopInfoActivity.Appid, sign)
                .debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Cleared before parsing, so a JSONException below still lets later
                        // refreshes and scrolls load.
                        loading = false;
                        try {
                            JSONObject shopInfoObj = new JSONObject(s);
                            Log.d("我的门店", shopInfoObj.toString());
                            if (shopInfoObj.getInt("status") == 1) {
                                JSONObject dataObj = shopInfoObj.getJSONObject("data");
                                // Rows are read from data.list.data; a missing level throws
                                // JSONException, which the catch turns into the empty state with a
                                // toast.
                                JSONArray shopData = dataObj.getJSONObject("list").getJSONArray("data");
                                if (shopData.length() > 0) {
                                    imageview_id.setVisibility(View.GONE);
                                    textview_id.setVisibility(View.GONE);
                                    swipeRefreshWidget.setRefreshing(false);
                                    List<JSONObject> tList = new ArrayList<>();
                                    for (int i = 0; i < shopData.length(); i++) {
                                        JSONObject jsonObject = (JSONObject) shopData.get(i);
                                        tList.add(jsonObject);
                                    }
                                    // Example: a refresh loads 100 rows, then page 2 returns 30,
                                    // so the adapter gets all 130; the next refresh clears them
                                    // first.
                                    if (!loadMore) tempList.clear();
                                    tempList.addAll(tList);
                                    mAdapter.setList(tempList);
                                } else {
                                    imageview_id.setImageResource(R.mipmap.liet0_noshop);
                                    imageview_id.setVisibility(View.VISIBLE);
                                    textview_id.setVisibility(View.VISIBLE);
                                    // An empty page steps page back, so the next bottom scroll
                                    // requests the same page again; after an empty refresh page
                                    // sits at 0 until the next refresh sets it to 1.
                                    page--;
                                    swipeRefreshWidget.setRefreshing(false);
                                    // Only a refresh clears the rows on screen; an empty load-more
                                    // keeps them.
                                    if (!loadMore) {
                                        tempList.clear();
                                        mAdapter.setList(tempList);
                                    }
                                }
                            } else {
                                // A status other than 1 shows the empty state but leaves the rows
                                // and page unchanged.
                                imageview_id.setImageResource(R.mipmap.liet0_noshop);
                                imageview_id.setVisibility(View.VISIBLE);
                                textview_id.setVisibility(View.VISIBLE);
                            }
                            // Reached after every status branch, so the spinner stops whatever the
                            // result.
                            swipeRefreshWidget.setRefreshing(false);
                        } catch (JSONException e) {
                            imageview_id.setImageResource(R.mipmap.liet0_noshop);
                            imageview_id.setVisibility(View.VISIBLE);
                            textview_id.setVisibility(View.VISIBLE);
                            Toast.makeText(ShopListInfoActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            swipeRefreshWidget.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                }, throwable -> {
                    // On a request error the empty-state views show with whatever image they last
                    // had, and the next refresh or scroll may load again.
                    loading = false;
                    imageview_id.setVisibility(View.VISIBLE);
                    textview_id.setVisibility(View.VISIBLE);
                    Toast.makeText(ShopListInfoActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    swipeRefreshWidget.setRefreshing(false);
                });
    }
}
