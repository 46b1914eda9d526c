/*
 * Hosts four child lists in a pager and switches between them with four text tabs. initData builds
 * the pages through pages(), which a subclass may override, gives them to an adapter and marks tab
 * 1. onClick then restyles the tabs and moves the pager. The selected tab's id in tag is the state
 * both share, and initData needs the fields bound in onCreateView first.
 */
package com.prirefen.jingxiaoshang.ui.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseFragment;
import com.prirefen.jingxiaoshang.widget.MyViewPager;

import java.util.ArrayList;

/**
 * 首页安装页：四个标签切换四个状态列表，tag 为当前选中标签的 id（维修页 MainMsgRepairFragment 同此）
 */
public class MainMsgInstallFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.install_1)
    TextView textView_1;
    @BindView(R.id.install_2)
    TextView textView_2;
    @BindView(R.id.install_3)
    TextView textView_3;
    @BindView(R.id.install_4)
    TextView textView_4;
    /**
     * Index i holds the page for tab i+1; the adapter keeps returning these same instances.
     */
    ArrayList<Fragment> fragments;
    /**
     * View id of the selected tab, compared with the clicked view's id.
     */
    private int tag;

    @Override
    public View initView() {
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_radio_group1, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The tab and pager fields stay null until this bind runs on the view that super returns.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 四个状态页：待审核、处理中、已完成、已驳回
     */
    ArrayList<Fragment> pages() {
        ArrayList<Fragment> pages = new ArrayList<>();
        pages.add(new InstallMsg0Fragment());
        pages.add(new InstallMsg1Fragment());
        pages.add(new InstallMsg2Fragment());
        pages.add(new InstallMsg3Fragment());
        return pages;
    }

    @Override
    public void initData() {
        fragments = pages();
        // Starts as tab 1's id, so a first click on tab 1 returns early in onClick.
        tag = textView_1.getId();
        viewPager.setNoScroll(true);
        // getItem returns the stored fragments rather than new ones, and the count comes from the
        // list, which holds four with either pages() shown.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.setCurrentItem(0);
        textView_1.setOnClickListener(this);
        textView_2.setOnClickListener(this);
        textView_3.setOnClickListener(this);
        textView_4.setOnClickListener(this);
        textView_1.setBackgroundResource(R.drawable.home_text_shape_is);
        textView_1.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onClick(View v) {
        // A click on the tab that is already selected changes nothing.
        if (tag == v.getId()) {
            return;
        }
        // 选中的标签换底色和白字，其余清底色；标签 1..4 对应第 0..3 页
        TextView[] tabs = {textView_1, textView_2, textView_3, textView_4};
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                tabs[i].setBackgroundResource(R.drawable.home_text_shape_is);
                tabs[i].setTextColor(getResources().getColor(R.color.white));
                viewPager.setCurrentItem(i);
            } else {
                tabs[i].setBackground(null);
                tabs[i].setTextColor(getResources().getColor(R.color.c_4EB1EC));
            }
        }
        // Set after the loop, so the next click on this same tab is ignored.
        tag = v.getId();
    }
}
