/*
 * Shows the bundled profiles.html asset full screen in a WebView with the same layout as its
 * dialog, and closes when the close text is tapped; the bound fields must be filled before
 * initData and bindEvent run, since both use them.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;

/**
 * 门店介绍：整屏显示随应用附带的 profiles.html（即设置页的 PROFILE_URL），布局同其弹窗
 */
public class ProfileActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.profile_web)
    WebView profileWeb;

    @Override
    protected int bindLayout() {
        return R.layout.dialog_profile_details;
    }

    @Override
    protected void initData() {
        profileWeb.loadUrl("file:///android_asset/profiles.html");
    }

    @Override
    protected void bindEvent() {
        close.setOnClickListener(this);
    }

    /**
     * Only close is given this listener, so every click here finishes the activity.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
