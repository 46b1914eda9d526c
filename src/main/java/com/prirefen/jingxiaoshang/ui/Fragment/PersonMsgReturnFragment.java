/*
 * Links a four-button radio group and a four-page pager in both directions. After onCreateView
 * binds the fields, initData creates the child fragments, checks the first button, shows page 0
 * and only then installs this class as listener on the group and the pager. From then on,
 * onCheckedChanged moves the pager when a button is checked, and onPageSelected checks a button
 * when the page changes by swiping.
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

public class PersonMsgReturnFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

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

        return getActivity().getLayoutInflater().inflate(R.layout.fragment_radio_group_old_3, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initData reads the fields bound here, so it must run after this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        initRadioGroupViewPager();
        rgStatus.setOnCheckedChangeListener(this);
        // The initial check of rbStatus1 happens before this listener exists, so it does not call
        // onCheckedChanged; page 0 was already selected directly.
        viewPager.setOnPageChangeListener(this);
    }


    private void initRadioGroupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new ReturnPersonMsg0Fragment());
        fragments.add(new ReturnPersonMsg1Fragment());
        fragments.add(new ReturnPersonMsg2Fragment());
        fragments.add(new ReturnPersonMsg3Fragment());

        viewPager.setAdapter(new mPagerAdapter(getChildFragmentManager(), fragments));
        rbStatus1.setChecked(true);
        viewPager.setCurrentItem(0);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids rb_status1 to rb_status4 select pages 0 to 3, and other ids do nothing. When a swipe
        // makes onPageSelected check a button, this is called again for the page already current,
        // so the listeners stop after one exchange.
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
        // Reverse mapping of onCheckedChanged: position 3, for instance, checks rbStatus4, and any
        // position outside 0 to 3 is ignored.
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

    //viewpager+fragment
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
