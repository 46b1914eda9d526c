/*
 * Reuses the parent's tab and pager handling with its own layout and page list. Because the
 * parent's initData calls pages(), this override supplies the four repair fragments at runtime.
 */
package com.prirefen.jingxiaoshang.ui.Fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.prirefen.jingxiaoshang.R;

import java.util.ArrayList;

/**
 * 首页维修页：标签和状态页的切换同安装页，布局和四个维修列表不同
 */
public class MainMsgRepairFragment extends MainMsgInstallFragment {

    @Override
    public View initView() {
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_radio_group2, null);
    }

    @Override
    ArrayList<Fragment> pages() {
        ArrayList<Fragment> pages = new ArrayList<>();
        pages.add(new RepairMsg0Fragment());
        pages.add(new RepairMsg1Fragment());
        pages.add(new RepairMsg2Fragment());
        pages.add(new RepairMsg3Fragment());
        return pages;
    }
}
