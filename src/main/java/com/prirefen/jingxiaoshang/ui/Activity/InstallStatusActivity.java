/*
 * Install-status picker built on ChooseActivity: it shows the labels that names(list) builds from
 * the "list" beans and passes along the current INSTALL_STATUS.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.content.Intent;

import com.prirefen.jingxiaoshang.BEAN.InstallPageInfo;
import com.prirefen.jingxiaoshang.Constant;

import java.util.List;

/**
 * 安装情况：列出 "list" 中的安装情况，点选后返回名称和服务器 index
 */
public class InstallStatusActivity extends ChooseActivity {
    List<InstallPageInfo.SetupMethodBean> list;

    @Override
    void initList() {
        tvTitle.setText("安装情况");
        list = (List<InstallPageInfo.SetupMethodBean>) getIntent().getSerializableExtra("list");
        // The current INSTALL_STATUS extra is passed along with the labels.
        setNames(names(list), getIntent().getStringExtra(Constant.INSTALL_STATUS));
    }

    @Override
    void onChoose(int position) {
        Intent intent = new Intent();
        intent.putExtra(Constant.INSTALL_STATUS, list.get(position).getName());
        // position is applied to list itself, so it must line up with the order of the labels
        // names(list) produced; both name and index go back with INSTALL_STATUS_RESULT.
        intent.putExtra(Constant.INSTALL_STATUS_INDEX, list.get(position).getIndex());
        setResult(Constant.INSTALL_STATUS_RESULT, intent);
        finish();
    }
}
