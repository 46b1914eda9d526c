/*
 * Product-name picker built on ChooseActivity: it lists the names from the "list" extra, passes
 * along the current PRODUCT_NAME, and returns the tapped name with PRODUCT_NAME_RESULT.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.content.Intent;

import com.prirefen.jingxiaoshang.Constant;

import java.util.List;

/**
 * 产品名称：从 "list" 给出的名称中点选
 */
public class ChoseProductNameActivity extends ChooseActivity {
    List<String> list;

    @Override
    void initList() {
        tvTitle.setText("产品名称");
        list = (List<String>) getIntent().getSerializableExtra("list");
        setNames(list, getIntent().getStringExtra(Constant.PRODUCT_NAME));
    }

    @Override
    void onChoose(int position) {
        Intent intent = new Intent();
        // position indexes the same list handed to setNames, so it maps straight back to the
        // chosen name.
        intent.putExtra(Constant.PRODUCT_NAME, list.get(position));
        setResult(Constant.PRODUCT_NAME_RESULT, intent);
        finish();
    }
}
