/*
 * Shows four child screens in a pager kept in step with a four-button radio group. Once
 * onCreateView has bound the fields, initData fills the pager, checks the first button and shows
 * page 0. Only then does it register this class as the listener of both the group and the pager.
 * Checking a button moves the pager through onCheckedChanged, and swiping the pager checks the
 * matching button through onPageSelected.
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

public class PersonMsgInstallFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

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

        return getActivity().getLayoutInflater().inflate(R.layout.fragment_radio_group_old_1, null);
    }

    @Override
    public void initData() {
        initRadioGroupViewPager();
        // The listeners are attached after initRadioGroupViewPager checks rbStatus1, so that check
        // does not reach onCheckedChanged; the pager is set to page 0 directly instead.
        rgStatus.setOnCheckedChangeListener(this);
        viewPager.setOnPageChangeListener(this);
    }


    private void initRadioGroupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new InstallPersonMsg0Fragment());
        fragments.add(new InstallPersonMsg1Fragment());
        fragments.add(new InstallPersonMsg2Fragment());
        fragments.add(new InstallPersonMsg3Fragment());
        viewPager.setAdapter(new mPagerAdapter(getChildFragmentManager(), fragments));
        rbStatus1.setChecked(true);
        viewPager.setCurrentItem(0);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps rb_status1 to rb_status4 onto pages 0 to 3 and ignores any other id. When
        // onPageSelected checks a button after a swipe, this runs again with that page already
        // current, so the two listeners do not keep calling each other.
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
    public void onPageSelected(int position) {
        // The inverse of onCheckedChanged: page 2, for example, checks rbStatus3, and positions
        // outside 0 to 3 change nothing.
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

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields; initData uses them, so binding must happen first.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Hands out list entries by position and reports the list size as the count, so indices 0 to 3
     * line up with the radio mapping above.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

}
