/*
 * Lists the accessory situations from the intent's "list" extra and passes the adapter the current
 * value under ARMATURE_SITUATION. A single tap returns that entry's name and index at once; there
 * is no confirm step.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.content.Intent;

import com.prirefen.jingxiaoshang.BEAN.RepairPageInfo;
import com.prirefen.jingxiaoshang.Constant;
import com.prirefen.jingxiaoshang.Interface.OnInstallTypeInterface;
import com.prirefen.jingxiaoshang.ui.Adapter.RepairArmatureSituationAdapter;

import java.util.List;

/**
 * 配件情况：列出 "list" 中的配件情况，点选后返回名称和服务器 index
 */
public class RepairArmatureSituationActivity extends ChooseActivity {

    @Override
    void initList() {
        tvTitle.setText("配件情况");
        RepairArmatureSituationAdapter adapter = new RepairArmatureSituationAdapter(this);
        recyclerView.setAdapter(adapter);
        // The list extra is cast unchecked, so the caller must send ArmatureSituationBean items.
        adapter.setList((List<RepairPageInfo.ArmatureSituationBean>) getIntent().getSerializableExtra("list"),
                getIntent().getStringExtra(Constant.ARMATURE_SITUATION));
        adapter.setOnInstallTypeInterface(new OnInstallTypeInterface() {
            @Override
            public void callbackInstallType(String type, int index) {
                Intent intent = new Intent();
                intent.putExtra(Constant.ARMATURE_SITUATION, type);
                intent.putExtra(Constant.ARMATURE_SITUATION_INDEX, index);
                // finish follows setResult right away, so the first tap ends the screen with that
                // choice.
                setResult(Constant.ARMATURE_SITUATION_RESULT, intent);
                finish();
            }
        });
    }
}
