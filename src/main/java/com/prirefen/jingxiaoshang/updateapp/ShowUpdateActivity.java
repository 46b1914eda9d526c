/*
 * Shows a single dialog as soon as the activity is created. Each way out of that dialog finishes
 * the activity: confirming, declining or cancelling it.
 */
package com.prirefen.jingxiaoshang.updateapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.prirefen.jingxiaoshang.Network.Net;

/**
 * 新版本提示：显示更新说明 "info"；“立即更新”用浏览器打开下载地址 "versionsUrl"
 */
public class ShowUpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("versionsUrl");
        new AlertDialog.Builder(this)
                .setTitle("发现新版本")
                .setMessage(getIntent().getStringExtra("info"))
                .setPositiveButton("立即更新", (dialog, which) -> {
                    // The extra is passed through Net.url before it is parsed. The browser is
                    // started before finish runs.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Net.url(url))));
                    finish();
                })
                .setNegativeButton("以后再说", (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
    }
}
