/*
 * Makes subclasses build their own root view and runs initData once that view exists.
 */
package com.prirefen.jingxiaoshang.ui.Base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 碎片基类：initView 给出布局，绑定之后再 initData
 */
public abstract class BaseFragment extends Fragment {

    public abstract View initView();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container are not passed on, so initView must create the view by
        // itself.
        return initView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }
}
