package com.prirefen.jingxiaoshang.ui.Activity;

import android.content.Intent;
import android.text.TextUtils;

import com.prirefen.jingxiaoshang.BEAN.ReturnSituation;
import com.prirefen.jingxiaoshang.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货情况：列出 "list"（ReturnSituation，维修中心接口的整段结果）中的退货情况
 */
public class ReturnMethodActivity extends ChooseActivity {
    List<ReturnSituation.DataBean.SituationBean> situations = new ArrayList<>();

    @Override
    void initList() {
        tvTitle.setText("退货情况");
        // 维修中心还没返回时带来的是空的 ReturnSituation
        ReturnSituation returnSituation = (ReturnSituation) getIntent().getSerializableExtra("list");
        if (returnSituation != null && returnSituation.getData() != null) {
            situations = returnSituation.getData().getSituation();
        }
        List<String> names = new ArrayList<>();
        for (ReturnSituation.DataBean.SituationBean bean : situations) {
            names.add(bean.getReturn_method());
        }
        setNames(names, getIntent().getStringExtra(Constant.RETURN_METHOD));
    }

    @Override
    void onChoose(int position) {
        ReturnSituation.DataBean.SituationBean bean = situations.get(position);
        Intent intent = new Intent();
        intent.putExtra(Constant.RETURN_METHOD, bean.getReturn_method());
        intent.putExtra(Constant.RETURN_METHOD_INDEX, bean.getIndex());
        // 调用方按这个位置带入门店地址、名称、电话；没有门店信息时给 -1，门店栏隐藏。稍息终端的门店由用户填，所以要显示
        boolean store = !TextUtils.isEmpty(bean.getAddress()) || bean.getReturn_method().contains("稍息终端");
        intent.putExtra("return_index", store ? position : -1);
        setResult(Constant.RETURN_METHOD_RESULT, intent);
        finish();
    }
}
