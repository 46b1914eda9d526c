/*
 * Pairs a four-button radio group with a pager of four child screens so that each always reflects
 * the other. onCreateView binds the annotated fields, and initData then builds the pager, checks
 * the first button, selects page 0 and finally attaches both listeners. A checked button drives
 * the pager through onCheckedChanged, and a swiped page drives the buttons through onPageSelected.
 */
package com.prirefen.jingxiaoshang.ui.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseFragment;

import java.util.ArrayList;

public class PersonMsgRepairFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rb_status1)
    RadioButton rbStatus1;
    @BindView(R.id.rb_status2)
    RadioButton rbStatus2;
    @BindView(R.id.rb_status3)
    RadioButton rbStatus3;
    @BindView(R.id.rb_status4)
    RadioButton rbStatus4;
    @BindView(R.id.rg_status)
    RadioGroup rgStatus;
    ArrayList<Fragment> fragments;


    @Override
    public View initView() {

        return getActivity().getLayoutInflater().inflate(R.layout.fragment_radio_group_old_2, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fields bound here are used by initData, which depends on this binding having run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        initRadioGroupViewPager();
        // Registering only now keeps the initial rbStatus1 check from calling onCheckedChanged;
        // page 0 is already set explicitly.
        rgStatus.setOnCheckedChangeListener(this);
        viewPager.setOnPageChangeListener(this);
    }


    private void initRadioGroupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new RepairPersonMsg0Fragment());
        fragments.add(new RepairPersonMsg1Fragment());
        fragments.add(new RepairPersonMsg2Fragment());
        fragments.add(new RepairPersonMsg3Fragment());

        viewPager.setAdapter(new mPagerAdapter(getChildFragmentManager(), fragments));
        rbStatus1.setChecked(true);
        viewPager.setCurrentItem(0);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Button ids map to pages 0 to 3 in order, and any other id is ignored. A check made by
        // onPageSelected lands here with the target page already showing, which ends the round
        // trip between the listeners.
        switch (checkedId) {
            case R.id.rb_status1:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rb_status2:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rb_status3:
                viewPager.setCurrentItem(2);
                break;
            case R.id.rb_status4:

                viewPager.setCurrentItem(3);
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors onCheckedChanged: position 1 checks rbStatus2, and any position beyond 3 leaves
        // the group unchanged.
        switch (position) {
            case 0:
                rbStatus1.setChecked(true);
                break;
            case 1:
                rbStatus2.setChecked(true);
                break;
            case 2:
                rbStatus3.setChecked(true);
                break;
            case 3:
                rbStatus4.setChecked(true);
                break;
        }

    }

    /**
     * Returns the list entry at the requested position; the count is the list size, so the four
     * pages match the four buttons by index.
     */
    class mPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> list;

        public mPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
