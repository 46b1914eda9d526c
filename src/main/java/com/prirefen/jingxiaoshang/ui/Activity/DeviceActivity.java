/*
 * Shows one store's devices in a paged list, using the "store_id" extra for the store. Each
 * request is signed and sent through Nets, and its rows either replace or extend tempList before
 * the list goes to the adapter. A swipe refresh, a delete in the adapter, first start and each
 * restart all go through listener and reload page 1. Scrolling down to the last row requests the
 * next page. The loading flag is checked by these triggers, so only one of them starts a load at a
 * time. The right-hand button opens the barcode scanner.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.content.Intent;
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
import com.prirefen.jingxiaoshang.Network.Nets;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;
import com.prirefen.jingxiaoshang.ui.RecyclerView.DeviceListInfoAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 一个门店的设备列表：下拉刷新、滑到底翻页，“添加设备”扫码加入本门店，侧滑删除
 */
public class DeviceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 当前门店 id，BarCodeScanActivity 添加设备时读取
     */
    public static String store_id = "";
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
    private DeviceListInfoAdapter mAdapter;
    /**
     * Page number sent to the server, starting at 1: a refresh resets it to 1, a scroll to the end
     * adds one, and an empty page takes one off.
     */
    int page = 1;
    /**
     * Rows requested per page.
     */
    int size = 100;
    /**
     * True from the start of loadData until its success or error callback runs; refresh and scroll
     * do nothing while it is set.
     */
    boolean loading = false;
    /**
     * All rows loaded since the last refresh, in server order; the adapter is given this same list
     * after every response.
     */
    ArrayList<JSONObject> tempList = new ArrayList<>();

    /**
     * Shared entry point for every full reload. While a load is running the call is dropped, not
     * queued, and the spinner is stopped when that running load finishes.
     */
    public SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        public void onRefresh() {
            if (!loading) {
                // Resetting page before loadData(false) makes the request fetch the first page and
                // clear tempList once it succeeds.
                page = 1;
                loadData(false);
            }
        }
    };

    @Override
    protected int bindLayout() {
        return R.layout.activity_shop_list_info;
    }

    @Override
    protected void initData() {
        // Static, so the value outlives this activity object and is overwritten by whichever
        // DeviceActivity ran initData last.
        store_id = getIntent().getStringExtra("store_id");
        // 松手时关闭打开的侧滑菜单
        recyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (null != viewCache) {
                    viewCache.smoothClose();
                }
            }
            // Returning false leaves the touch to RecyclerView's own scrolling and item handling.
            return false;
        });
        mAdapter = new DeviceListInfoAdapter(this);
        // 删除成功后重新加载
        mAdapter.setOnDelListener(new DeviceListInfoAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                // Goes through listener, so a delete during a running load does not start a second
                // request.
                listener.onRefresh();
            }

            @Override
            public void onTop(int pos) {
            }
        });
        // GridLayoutManager extends LinearLayoutManager, which the cast in the scroll listener
        // relies on.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Only downward scrolls count. Example: with 100 rows loaded,
                // findLastVisibleItemPosition() reaching 99 while dy is positive raises page from
                // 1 to 2 and appends the result.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1 && !loading) {
                    page++;
                    loadData(true);
                }
            }
        });
        swipeRefreshWidget.setColorSchemeResources(R.color.system, R.color.system);
        swipeRefreshWidget.setOnRefreshListener(listener);
        // Setting the spinner by code does not call onRefresh, so the first load is started
        // explicitly on the next line.
        swipeRefreshWidget.setRefreshing(true);
        listener.onRefresh();

        back_left.setBackgroundResource(R.mipmap.btn_back);
        title_textview.setText("设备列表");
        textview_right.setText("添加设备");
        // Empty-state text; loadData shows it together with imageview_id whenever tempList ends up
        // empty.
        textview_id.setText("暂无设备");
    }

    @Override
    protected void bindEvent() {
        back_left.setOnClickListener(this);
        textview_right.setOnClickListener(this);
    }

    /**
     * 扫码添加后 BarCodeScanActivity 直接关闭，不回结果，回到这里时重新加载
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs whenever the activity comes back from being stopped, not only after the
        // scanner, so every return reloads page 1.
        swipeRefreshWidget.setRefreshing(true);
        listener.onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right://扫码添加设备
                Intent intent = new Intent(this, BarCodeScanActivity.class);
                intent.putExtra("name", "DeviceActivity");
                startActivity(intent);
                break;
        }
    }

    /**
     * loadMore 为 true 时追加到列表，否则替换
     */
    private void loadData(boolean loadMore) {
        // Set before the request, so scroll and refresh triggers are ignored until one of the
        // callbacks clears it.
        loading = true;
        // 签名覆盖所发的字段加 key
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("size", "" + size);
        params.put("appid", AddShopInfoActivity.Appid);
        params.put("store_id", store_id);
        // The key enters only the signed map; it is not among the arguments of devicesList below,
        // so only the signature depends on it.
        params.put("key", AddShopInfoActivity.mAppKey);
        String sign = AddShopInfoActivity.sign(params);
        // subscribeOn(io) runs the request off the main thread; observeOn(mainThread) lets both
        // callbacks touch views.
        Nets.getTestApi(this)
                .devicesList("" + page, "" + size, AddShopInfoActivity.Appid, store_id, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Cleared before parsing, so a status error or a JSON exception still
                        // allows the next load and stops the spinner.
                        loading = false;
                        swipeRefreshWidget.setRefreshing(false);
                        try {
                            JSONObject obj = new JSONObject(s);
                            // Any status other than 1 shows the server's msg and leaves tempList
                            // and the adapter as they were.
                            if (obj.getInt("status") != 1) {
                                Toast.makeText(DeviceActivity.this, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Rows sit at data.list.data; a missing level throws JSONException,
                            // which is shown in the catch below.
                            JSONArray data = obj.getJSONObject("data").getJSONObject("list").getJSONArray("data");
                            // 空页退回页码，下次滑动再请求这一页
                            if (data.length() == 0) page--;
                            // A refresh clears old rows only after a successful response, so a
                            // failed reload keeps the previous list on screen.
                            if (!loadMore) tempList.clear();
                            for (int i = 0; i < data.length(); i++) {
                                tempList.add(data.getJSONObject(i));
                            }
                            // Passes the whole accumulated list, not just the rows of this page.
                            mAdapter.setList(tempList);
                            // Example: a refresh that returns zero rows empties tempList and shows
                            // the empty image and text; any row hides them.
                            int empty = tempList.isEmpty() ? View.VISIBLE : View.GONE;
                            imageview_id.setVisibility(empty);
                            textview_id.setVisibility(empty);
                        } catch (JSONException e) {
                            Toast.makeText(DeviceActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, throwable -> {
                    // Network and other stream errors land here; the same state is reset as on
                    // success, but the list is left unchanged.
                    loading = false;
                    swipeRefreshWidget.setRefreshing(false);
                    Toast.makeText(DeviceActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }
}
