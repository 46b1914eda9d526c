/*
 * Lists return methods fetched from the server. A tap returns the method name, its index and the
 * position of the matching repair-center entry from the intent's ReturnSituation. situations is
 * filled before the request starts and is read only inside the tap callback. The request runs on
 * the io scheduler and fills the adapter on the main thread, along with the RETURN_METHOD value
 * from the intent; errors go to errorShow.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.content.Intent;
import android.text.TextUtils;

import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.BEAN.ReturnPageInfo;
import com.prirefen.jingxiaoshang.BEAN.ReturnSituation;
import com.prirefen.jingxiaoshang.Constant;
import com.prirefen.jingxiaoshang.Interface.OnInstallTypeInterface;
import com.prirefen.jingxiaoshang.Network.ApiResult;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.ui.Adapter.RepairMethodAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 退货情况：RepairMethodAdapter 列出 addPageInfo 的退货情况；"list"（ReturnSituation，维修中心接口的整段结果）给出各维修中心的门店信息
 */
public class ReturnMethodActivity extends ChooseActivity {
    /**
     * Starts as an empty list, so the tap loop still runs, finding nothing, when the intent's
     * ReturnSituation or its data is null.
     */
    List<ReturnSituation.DataBean.SituationBean> situations = new ArrayList<>();
    RepairMethodAdapter adapter;

    @Override
    void initList() {
        tvTitle.setText("退货情况");
        // 维修中心还没返回时带来的是空的 ReturnSituation
        ReturnSituation returnSituation = (ReturnSituation) getIntent().getSerializableExtra("list");
        if (returnSituation != null && returnSituation.getData() != null) {
            situations = returnSituation.getData().getSituation();
        }
        adapter = new RepairMethodAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnInstallTypeInterface(new OnInstallTypeInterface() {
            @Override
            public void callbackInstallType(String type, int index) {
                Intent intent = new Intent();
                intent.putExtra(Constant.RETURN_METHOD, type);
                intent.putExtra(Constant.RETURN_METHOD_INDEX, index);
                // 调用方按维修中心列表里的位置带入门店地址、名称、电话；没有门店信息时给 -1，门店栏隐藏。稍息终端的门店由用户填，所以要显示
                int position = -1;
                // The loop does not stop at the first match, so the last matching entry wins;
                // matches at 1 and 3 give 3.
                for (int i = 0; i < situations.size(); i++) {
                    // An entry matches only when its name equals the tapped type and it has an
                    // address, or when the type contains 稍息终端 even if the address is empty.
                    if (situations.get(i).getReturn_method().equals(type)
                            && (!TextUtils.isEmpty(situations.get(i).getAddress()) || type.contains("稍息终端"))) {
                        position = i;
                    }
                }
                intent.putExtra("return_index", position);
                setResult(Constant.RETURN_METHOD_RESULT, intent);
                finish();
            }
        });
        Net.getApi(this)
                .getReturnData(APP.getSpUtil().getToken())
                .flatMap(new Func1<ApiResult<ReturnPageInfo>, Observable<ReturnPageInfo>>() {
                    @Override
                    public Observable<ReturnPageInfo> call(ApiResult<ReturnPageInfo> result) {
                        return Net.flatResponse(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ReturnPageInfo>() {
                    @Override
                    public void call(ReturnPageInfo info) {
                        // setList is called only here, after the response arrives, with the
                        // intent's current RETURN_METHOD value.
                        adapter.setList(info.getReturn_method(), getIntent().getStringExtra(Constant.RETURN_METHOD));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the error is shown and the adapter is never given a list.
                        errorShow(throwable);
                    }
                });
    }
}
