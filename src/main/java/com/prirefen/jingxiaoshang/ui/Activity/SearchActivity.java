/*
 * Loads the full model or colour list from the server once, narrows it as the user types, and
 * posts the chosen bean. The network reply fills beans on the UI thread, and each text change
 * reruns filter from beans into shown. The list rows are rebuilt from shown, so a tapped position
 * indexes shown.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.Gson;
import com.prirefen.jingxiaoshang.BEAN.NameIndexBean;
import com.prirefen.jingxiaoshang.BEAN.SearModelBean;
import com.prirefen.jingxiaoshang.BEAN.SearvhColorBean;
import com.prirefen.jingxiaoshang.Constant;
import com.prirefen.jingxiaoshang.Network.Net;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 搜索型号（"tag" 为 "1"）或颜色（"2"）：按输入的文字筛选，选中的 ModelBean / ColorBean 经 EventBus 发给表单
 */
public class SearchActivity extends ChooseActivity {
    /**
     * Read once in initList. "1" picks models; any other value, a missing extra included, picks
     * colours.
     */
    String tag;
    List<? extends NameIndexBean> beans = new ArrayList<>();
    /**
     * The rows now on screen, in the same order, which is why onChoose indexes this list and not
     * beans.
     */
    List<NameIndexBean> shown = new ArrayList<>();

    @Override
    void initList() {
        tag = getIntent().getStringExtra("tag");
        tvTitle.setText("1".equals(tag) ? "产品型号" : "产品颜色");
        etSearch.setVisibility(View.VISIBLE);
        etSearch.setHint("请输入关键字");
        // Every edit reruns filter. Until the reply arrives beans is empty, so filtering shows
        // nothing.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        Request request = new Request.Builder().url(Net.url(Constant.DEFAULT_URL + Constant.Model)).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on the OkHttp thread. errorShow still works there because toastInfo posts
                // through runOnUiThread.
                errorShow(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Gson gson = new Gson();
                // Both cases call the same endpoint; only the class used for parsing depends on
                // tag.
                final List<? extends NameIndexBean> list = "1".equals(tag)
                        ? gson.fromJson(json, SearModelBean.class).getData().getModel()
                        : gson.fromJson(json, SearvhColorBean.class).getData().getColor();
                // beans is swapped and refiltered on the UI thread, where the text watcher also
                // calls filter, so both always run on one thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        beans = list;
                        filter();
                    }
                });
            }
        });
    }

    /**
     * 名称包含输入文字（去掉首尾空格）的才显示，空输入显示全部
     */
    void filter() {
        String key = etSearch.getText().toString().trim();
        shown.clear();
        for (NameIndexBean bean : beans) {
            // contains("") is true, so a blank or all-space key keeps every bean. The match is
            // case-sensitive: key "B" keeps "AB" and "B2" but not "ab".
            if (bean.getName().contains(key)) {
                shown.add(bean);
            }
        }
        setNames(names(shown), null);
    }

    @Override
    void onChoose(int position) {
        EventBus.getDefault().post(shown.get(position));
        finish();
    }
}
