/*
 * Shows a store screen whose product lists depend on a chosen model and color. One request fills
 * the model and color picker lists. Picking an entry in either picker reloads the good and repair
 * product lists for the current model and color ids. initData builds the four RecyclerView
 * adapters before it starts either request, because the response handlers write into those
 * adapters. modelIndex and colorIndex hold the selection shared by every reload. The two picker
 * panels are toggled from header rows, and showing one first hides the other.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.BEAN.StoreListInfo;
import com.prirefen.jingxiaoshang.BEAN.StoreModelColorInfo;
import com.prirefen.jingxiaoshang.Interface.OnInstallTypeInterface;
import com.prirefen.jingxiaoshang.Network.ApiResult;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Adapter.StoreColorAdapter;
import com.prirefen.jingxiaoshang.ui.Adapter.StoreGoodAdapter;
import com.prirefen.jingxiaoshang.ui.Adapter.StoreModelAdapter;
import com.prirefen.jingxiaoshang.ui.Adapter.StoreRepairAdapter;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Overrides bindLayout, initData and bindEvent from BaseActivity, which decides when they run.
 */
public class MainStoreActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tags handed to the good and repair adapters with each list. The first load and color picks
     * send COLOR_TYPE; model picks send MODEL_TYPE.
     */
    public static final int COLOR_TYPE=1;
    public static final int MODEL_TYPE=2;
    /**
     * Created in the initRv methods and filled only from the request callbacks, so they must exist
     * before LoadData or loadList run.
     */
    StoreColorAdapter colorAdapter;
    StoreGoodAdapter goodAdapter;
    StoreModelAdapter modelAdapter;
    StoreRepairAdapter repairAdapter;

    @Override
    protected int bindLayout() {
        return R.layout.activity_main_store;
    }

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_store_product)
    LinearLayout llStoreProduct;
    @BindView(R.id.ll_store_color)
    LinearLayout llStoreColor;
    @BindView(R.id.activity_main_store)
    LinearLayout activityMainStore;
    @BindView(R.id.ll_store_product_choose)
    LinearLayout llStoreProductChoose;
    @BindView(R.id.rv_good)
    RecyclerView rvGood;
    @BindView(R.id.rv_bad)
    RecyclerView rvBad;
    @BindView(R.id.rv_model)
    RecyclerView rvModel;
    @BindView(R.id.rv_color)
    RecyclerView rvColor;
    @BindView(R.id.ll_store_color_choose)
    LinearLayout llStoreColorChoose;


    /**
     * Track whether each picker panel is on screen. onClick reads them to choose show or hide, and
     * the show and hide methods set them whenever they change a panel's visibility.
     */
    private boolean productListIsShow = false;
    private boolean colorListIsShow = false;
    /**
     * Shared by both panels and loaded in initData, so no panel may be shown or hidden before
     * initData.
     */
    private Animation animEnter = null;
    private Animation animExit = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through MainStoreActivity_ViewBinding. Any bound view read
        // before this call is still null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(getString(R.string.store_title));
        ivLeft.setImageResource(R.mipmap.icon_back);
        animEnter = AnimationUtils.loadAnimation(MainStoreActivity.this, R.anim.vertical_enter);
        animExit = AnimationUtils.loadAnimation(MainStoreActivity.this, R.anim.vertical_exit);

        // The adapters are built before the two requests below start, so the callbacks always find
        // them.
        initRvGood();
        initRvRepair();
        initRvModel();
        initRvColor();
        LoadData();
        // The first product load sends the starting ids 0 and 0 tagged COLOR_TYPE.
        loadList(modelIndex,colorIndex,COLOR_TYPE);
    }

    /**
     * Requests the product lists for model id m_id and color id c_id, sending the token held by
     * APP.getSpUtil(). Net.flatResponse unwraps each ApiResult into an observable for the rest of
     * the chain. The call runs on the io scheduler and results come back on the main thread, where
     * the good and repair lists are handed to their adapters together with type. Any error goes to
     * errorShow.
     */
    private void loadList(int m_id,int c_id,int type) {


        Net.getApi(this)
                .getStoreList(APP.getSpUtil().getToken(), m_id, c_id)
                .flatMap(new Func1<ApiResult<StoreListInfo>,
                        Observable<StoreListInfo>>() {
                    @Override
                    public Observable<StoreListInfo> call(ApiResult<StoreListInfo> storeListInfoApiResult) {
                        return Net.flatResponse(storeListInfoApiResult);
                    }
                }).debounce(8 * 1000, TimeUnit.MICROSECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<StoreListInfo>() {
                    @Override
                    public void call(StoreListInfo storeListInfo) {

                        goodAdapter.setList(storeListInfo.getGood_list(),type);
                        repairAdapter.setList(storeListInfo.getRepair_list(),type);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorShow(throwable);
                    }
                });
    }

    /**
     * Fetches the model and color choices in one request and gives each list to its picker
     * adapter. Threading and error handling match loadList.
     */
    private void LoadData() {
        Net.getApi(this)
                .getStoreInfo(APP.getSpUtil().getToken())
                .flatMap(new Func1<ApiResult<StoreModelColorInfo>,
                        Observable<StoreModelColorInfo>>() {
                    @Override
                    public Observable<StoreModelColorInfo> call(ApiResult<StoreModelColorInfo> storeModelColorInfoApiResult) {
                        return Net.flatResponse(storeModelColorInfoApiResult);
                    }
                }).debounce(8 * 1000, TimeUnit.MICROSECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<StoreModelColorInfo>() {
                    @Override
                    public void call(StoreModelColorInfo storeModelColorInfo) {

                        modelAdapter.setList(storeModelColorInfo.getModel());
                        colorAdapter.setList(storeModelColorInfo.getColor());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorShow(throwable);
                    }
                });
    }

    /**
     * A one-column grid for the repair list, which is shown in rvBad.
     */
    private void initRvRepair() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rvBad.setLayoutManager(gridLayoutManager);
        repairAdapter = new StoreRepairAdapter(this);
        rvBad.setAdapter(repairAdapter);

    }

    /**
     * A one-column grid for the good list in rvGood.
     */
    private void initRvGood() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rvGood.setLayoutManager(gridLayoutManager);
        goodAdapter = new StoreGoodAdapter(this);
        rvGood.setAdapter(goodAdapter);

    }

    /**
     * These hold ids, not list positions. The picker callbacks store the id they receive, and
     * every loadList call sends both values.
     */
    int modelIndex=0;//型号默认加载第一个
    int colorIndex=0;//颜色默认加载第一个
    private void initRvModel() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rvModel.setLayoutManager(gridLayoutManager);
        modelAdapter = new StoreModelAdapter(this);
        rvModel.setAdapter(modelAdapter);
        // On a model pick, the model panel closes, the color id is kept and the lists reload with
        // MODEL_TYPE. For example, picking id 5 while colorIndex is 2 requests model 5 and color
        // 2.
        modelAdapter.setOnInstallTypeInterface(new OnInstallTypeInterface() {
            @Override
            public void callbackInstallType(String name, int id) {
                productListHide();
                modelIndex=id;
                loadList(modelIndex,colorIndex,MODEL_TYPE);
            }
        });
    }

    private void initRvColor(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rvColor.setLayoutManager(gridLayoutManager);
        colorAdapter = new StoreColorAdapter(this);
        rvColor.setAdapter(colorAdapter);
        // On a color pick, the color panel closes and the lists reload with COLOR_TYPE. For
        // example, with modelIndex 5, picking color 3 requests model 5 and color 3.
        colorAdapter.setOnInstallTypeInterface(new OnInstallTypeInterface() {
            @Override
            public void callbackInstallType(String name, int id) {
                colorListHide();
                colorIndex=id;
                loadList(modelIndex,colorIndex,COLOR_TYPE);

            }
        });
    }



    @Override
    protected void bindEvent() {
        // Routes the header rows and the back icon to onClick.
        llStoreColor.setOnClickListener(this);
        llStoreProduct.setOnClickListener(this);
        llStoreProductChoose.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The back icon finishes the activity. Each header row toggles its own panel according to
        // its flag.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_store_product://型号
                if (!productListIsShow) {
                    productListShow();
                } else {
                    productListHide();
                }
                break;

            case R.id.ll_store_color://色号
                if (!colorListIsShow) {
                    colorListShow();
                } else {
                    colorListHide();
                }
                break;

        }
    }

    /**
     * Acts only on a VISIBLE panel, so a repeated call changes nothing. The exit animation is
     * attached and started before the view is set GONE.
     */
    private void colorListHide() {
        if (llStoreColorChoose.getVisibility() == View.VISIBLE) {
            llStoreColorChoose.setAnimation(animExit);
            animExit.start();
            llStoreColorChoose.setVisibility(View.GONE);
            colorListIsShow = false;
        }
    }

    /**
     * Closes the product panel first so that only one picker is open. It then acts only if the
     * color panel is GONE.
     */
    private void colorListShow() {
        productListHide();
        if (llStoreColorChoose.getVisibility() == View.GONE) {
            llStoreColorChoose.setAnimation(animEnter);
            animEnter.start();
            llStoreColorChoose.setVisibility(View.VISIBLE);
            colorListIsShow = true;
        }
    }

    /**
     * Mirrors colorListShow: it closes the color panel, then opens the product panel only if that
     * panel is GONE.
     */
    private void productListShow() {
        colorListHide();
        if (llStoreProductChoose.getVisibility() == View.GONE) {
            llStoreProductChoose.setAnimation(animEnter);
            animEnter.start();
            llStoreProductChoose.setVisibility(View.VISIBLE);
            productListIsShow = true;
        }
    }

    /**
     * The model pick callback also calls this, so choosing a model closes the panel whether or not
     * it was opened by a click.
     */
    private void productListHide() {
        if (llStoreProductChoose.getVisibility() == View.VISIBLE) {
            llStoreProductChoose.setAnimation(animExit);
            animExit.start();
            llStoreProductChoose.setVisibility(View.GONE);
            productListIsShow = false;
        }
    }
}
