/*
 * Shows four child screens in a pager that four text tabs switch between. The base class supplies
 * the root view, and onCreateView binds the annotated fields to it. initData then fills the pager
 * with four fragments, makes this class the click listener of every tab and highlights the first
 * tab. After that, onClick keeps exactly one tab highlighted, moves the pager to the matching
 * index and records the chosen id in tag, which must always name the highlighted tab.
 */
package com.prirefen.jingxiaoshang.ui.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseFragment;
import com.prirefen.jingxiaoshang.widget.MyViewPager;

import java.util.ArrayList;

public class MainMsgReturnFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.back_1)
    TextView textView_1;
    @BindView(R.id.back_2)
    TextView textView_2;
    @BindView(R.id.back_3)
    TextView textView_3;
    @BindView(R.id.back_4)
    TextView textView_4;
    ArrayList<Fragment> fragments;
    /**
     * Id of the highlighted tab. It starts at back_1 to match the highlight initData applies, and
     * it lets onClick ignore a tap on the tab that is already selected.
     */
    private int tag = R.id.back_1;

    @Override
    public View initView() {

        return getActivity().getLayoutInflater().inflate(R.layout.fragment_radio_group3, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view; initData dereferences them, so it
        // works only after this has run.
        ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public void initData() {
        initRadioGroupViewPager();
        textView_1.setOnClickListener(this);
        textView_2.setOnClickListener(this);
        textView_3.setOnClickListener(this);
        textView_4.setOnClickListener(this);
        // Only the first tab is styled here; the other three keep their layout look until the
        // first switch in onClick restyles all four.
        textView_1.setBackgroundResource(R.drawable.home_text_shape_is);
        textView_1.setTextColor(getResources().getColor(R.color.white));
    }


    private void initRadioGroupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new ReturnMsg0Fragment());
        fragments.add(new ReturnMsg1Fragment());
        fragments.add(new ReturnMsg2Fragment());
        fragments.add(new ReturnMsg3Fragment());
        // Set before the adapter is attached; apart from the initial selection, onClick is the
        // only code here that changes the page.
        viewPager.setNoScroll(true);


        // Adapter order fixes the mapping that onClick relies on: indices 0 to 3 belong to back_1
        // to back_4.
        viewPager.setAdapter(new mPagerAdapter(getChildFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        // A repeat tap on the selected tab returns before any restyling or page change.
        if (tag == v.getId()) {
            return;
        }
        // Each case gives the tapped tab the filled background and white text, clears the other
        // three backgrounds, colours their text c_4EB1EC and shows the page of the same index. For
        // example, tapping back_3 while tag is back_1 highlights textView_3, shows page 2 and sets
        // tag to back_3. Only the four tabs carry this listener, so no other id arrives here.
        switch (v.getId()) {
            case R.id.back_1:
                textView_1.setBackgroundResource(R.drawable.home_text_shape_is);
                textView_2.setBackground(null);
                textView_3.setBackground(null);
                textView_4.setBackground(null);
                textView_1.setTextColor(getResources().getColor(R.color.white));
                textView_2.setTextColor(getResources().getColor(R.color.c_4EB1EC));
                textView_3.setTextColor(getResources().getColor(R.color.c_4EB1EC));
                textView_4.setTextColor(getResources().getColor(R.color.c_4EB1EC));
                viewPager.setCurrentItem(0);
                tag = v.getId();

                break;
            case R.id.back_2:

                textView_1.setBackground(null);
                textView_2.setBackgroundResource(R.drawable.home_text_shape_is);
                textView_3.setBackground(null);
                textView_4.setBackground(null);
                textView_1.setTextColor(getResources().getColor(R.color.c_4EB1EC));
                textView_2.setTextColor(getResources().getColor(R.color.white));
                textView_3.setTextColor(getResources().getColor(R.color.c_4EB1EC));
                textView_4.setTextColor(getResources().getColor(R.color.c_4EB1EC));
                viewPager.setCurrentItem(1);
                tag = v.getId();
                break;
            case R.id.back_3:
                textView_1.setBackground(null);
                textView_2.setBackground(null);
                textView_3.setBackgroundResource(R.drawable.home_text_shape_is);
                textView_4.setBackground(null);
                textView_1.setTextColor(getResources().getColor(R.color.c_4EB1EC));
                textView_2.setTextColor(getResources().getColor(R.color.c_4EB1EC));
                textView_3.setTextColor(getResources().getColor(R.color.white));
                textView_4.setTextColor(getResources().getColor(R.color.c_4EB1EC));
                viewPager.setCurrentItem(2);
                tag = v.getId();

                break;
            case R.id.back_4:

                textView_1.setBackground(null);
                textView_2.setBackground(null);
                textView_3.setBackground(null);
                textView_4.setBackgroundResource(R.drawable.home_text_shape_is);
                textView_1.setTextColor(getResources().getColor(R.color.c_4EB1EC));
                textView_2.setTextColor(getResources().getColor(R.color.c_4EB1EC));
                textView_3.setTextColor(getResources().getColor(R.color.c_4EB1EC));
                textView_4.setTextColor(getResources().getColor(R.color.white));
                viewPager.setCurrentItem(3);
                tag = v.getId();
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
