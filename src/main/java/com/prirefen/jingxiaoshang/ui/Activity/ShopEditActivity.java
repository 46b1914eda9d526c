/*
 * Shows a titled edit screen whose only action is the back icon, which closes the activity.
 * bindLayout supplies the layout, initData sets the back icon as a background and sets the title,
 * and bindEvent routes the icon's clicks to onClick.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;

public class ShopEditActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected int bindLayout() {
        return R.layout.activity_shop_edit;
    }

    @Override
    protected void initData() {
        iv_left.setBackgroundResource(R.mipmap.btn_back);
        tv_title.setText("门店编辑");
    }

    @Override
    protected void bindEvent() {
        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left://返回
                finish();
                break;
        }

    }
}
