/*
 * Shows warranty situations from the intent with the search box reused as a multi-line note field.
 * A tap records the row's name and index and resets the adapter with that name as the current
 * value. Confirm returns these values with the note. situation and index start as "" and 0, so
 * confirming without a tap returns those defaults.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.content.Intent;
import android.view.View;

import com.prirefen.jingxiaoshang.BEAN.RepairPageInfo;
import com.prirefen.jingxiaoshang.Constant;
import com.prirefen.jingxiaoshang.Interface.OnInstallTypeInterface;
import com.prirefen.jingxiaoshang.ui.Adapter.RepairGuaranteeSituationAdapter;

import java.util.List;

/**
 * 三包情况：点选一项并可填写说明，确定后返回名称、服务器 index、勾选内容和说明
 */
public class RepairGuaranteeSituationActivity extends ChooseActivity {
    /**
     * Kept so the adapter can be reset with the same list after each tap.
     */
    List<RepairPageInfo.GuaranteeSituationBean> list;
    RepairGuaranteeSituationAdapter adapter;
    String situation = "";
    int index = 0;

    @Override
    void initList() {
        tvTitle.setText("三包情况");
        tvRight.setText("确定");
        etSearch.setVisibility(View.VISIBLE);
        etSearch.setHint("请输入三包说明");
        etSearch.setInputType(TextEditActivity.MULTI_LINE);
        list = (List<RepairPageInfo.GuaranteeSituationBean>) getIntent().getSerializableExtra("list");
        adapter = new RepairGuaranteeSituationAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setList(list, getIntent().getStringExtra(Constant.GUARANTEE_SITUATION));
        adapter.setOnInstallTypeInterface(new OnInstallTypeInterface() {
            @Override
            public void callbackInstallType(String type, int position) {
                situation = type;
                index = position;
                // Resetting the list with the tapped name makes that row the adapter's current
                // value.
                adapter.setList(list, type);
            }
        });
    }

    @Override
    void onConfirm() {
        Intent intent = new Intent();
        intent.putExtra(Constant.GUARANTEE_SITUATION, situation);
        // index 为 0 时调用方提交会提示“请选择三包情况”
        intent.putExtra(Constant.GUARANTEE_SITUATION_INDEX, index);
        // The content extra carries the same name as the situation extra.
        intent.putExtra(Constant.GUARANTEE_CONTENT, situation);
        // The note is read at confirm time, so edits made after the last tap are included.
        intent.putExtra(Constant.GUARANTEE_EXPLAIN, etSearch.getText().toString());
        setResult(Constant.GUARANTEE_SITUATION_RESULT, intent);
        finish();
    }
}
