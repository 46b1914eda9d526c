/*
 * Shows one article passed in through intent extras: the title and date go into text views, and
 * the content string is rendered as HTML in a WebView. The back icon closes the screen.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;

public class PagerDetailActivity extends BaseActivity implements View.OnClickListener{

     @BindView(R.id.activity_pager_detail)
     LinearLayout activityPagerDetail;
      @BindView(R.id.iv_left)
      ImageView ivLeft;
      @BindView(R.id.tv_project)
      TextView tvProject;
      @BindView(R.id.tv_date)
      TextView tvDate;
       @BindView(R.id.iv_pic)
       ImageView ivPic;

    private WebView wvContent;
    @Override
    protected int bindLayout() {
        return R.layout.activity_pager_detail;
    }

    @Override
    protected void initData() {
        // The WebView is looked up by hand rather than bound, and it must be set before loadHtml,
        // which dereferences it.
        wvContent = findViewById(R.id.wv_content);
        String picUrl = getIntent().getStringExtra("picUrl");
        String content = getIntent().getStringExtra("content");
        loadHtml(content);
        String title = getIntent().getStringExtra("title");
        tvProject.setText(title);
        String date = getIntent().getStringExtra("date");
        tvDate.setText(date);

    }

    //展示html
    private void loadHtml(String content) {
        // 0xffeeeeee is ARGB, so the background is a fully opaque light gray.
        wvContent.setBackgroundColor(0xffeeeeee);//背景色
        //3.获取显示html的设置对象
        WebSettings webSetting = wvContent.getSettings();
        //4.支持js
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDefaultTextEncodingName("UTF-8");
        //5.加载(显示)html文件
        wvContent.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
    }


    @Override
    protected void bindEvent() {
        ivLeft.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the views of this activity's layout; bindEvent and
        // initData read ivLeft, tvProject and tvDate.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
         if(v.getId()==R.id.iv_left){
             finish();
         }
    }
}
