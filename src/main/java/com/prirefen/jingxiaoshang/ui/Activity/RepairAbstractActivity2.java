/*
 * Lets the user tick fault tags, grouped by row, from the RepairInfoBean list in the intent. On
 * confirm it returns the ticked titles joined by commas, in the order they were ticked. The
 * adapter reports each toggle through the callback, which keeps checked in step; onConfirm reads
 * only that map.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.content.Intent;

import com.prirefen.jingxiaoshang.BEAN.RepairInfoBean;
import com.prirefen.jingxiaoshang.Constant;
import com.prirefen.jingxiaoshang.Interface.RepairReasonCallback;
import com.prirefen.jingxiaoshang.ui.Adapter.RepairAbstractAdapter2;
import com.prirefen.jingxiaoshang.widget.Tag;
import com.prirefen.jingxiaoshang.widget.TagView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 故障情况：每组故障可多选，确定后把选中的故障按勾选顺序以逗号连起来返回
 */
public class RepairAbstractActivity2 extends ChooseActivity {
    // 按行和标签 id 记勾选，行重新绑定后换了 Tag 对象也对得上；保持勾选顺序
    Map<String, Tag> checked = new LinkedHashMap<>();

    @Override
    void initList() {
        tvTitle.setText("故障情况");
        tvRight.setText("确定");
        RepairAbstractAdapter2 adapter = new RepairAbstractAdapter2(this);
        recyclerView.setAdapter(adapter);
        // The list extra is cast unchecked, so the caller must send RepairInfoBean items under
        // "list".
        adapter.setList((List<RepairInfoBean>) getIntent().getSerializableExtra("list"));
        adapter.setRepairReasonCallback(new RepairReasonCallback() {
            @Override
            public void callback(TagView tagView, Tag tag, int position) {
                if (tag.isChecked()) {
                    // The key joins row and tag id, so row 2 with tag 5 gives "2,5" and the same
                    // tag id in another row stays separate; a tag ticked again after being
                    // unticked moves to the end.
                    checked.put(position + "," + tag.getId(), tag);
                } else {
                    checked.remove(position + "," + tag.getId());
                }
            }
        });
    }

    @Override
    void onConfirm() {
        // 一项都没选时不改原来的故障情况
        if (!checked.isEmpty()) {
            StringBuilder repairAbstract = new StringBuilder();
            for (Tag tag : checked.values()) {
                // The comma is added before every title except the first, so A then B gives "A,B".
                repairAbstract.append(repairAbstract.length() > 0 ? "," : "").append(tag.getTitle());
            }
            Intent intent = new Intent();
            intent.putExtra(Constant.REPAIR_ABSTRACT, repairAbstract.toString());
            setResult(Constant.REPAIR_ABSTRACT_RESULT, intent);
        }
        finish();
    }
}
