/*
 * Reuses the install-address screen to edit a different address. A subclass supplies its Intent
 * extra, its result code and its title. The stored value is fed to the parent's city and detail
 * fields, and the report button returns "city-detail" under the same extra.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.content.Intent;
import android.view.View;

import com.prirefen.jingxiaoshang.Constant;
import com.prirefen.jingxiaoshang.R;

/**
 * InstallAddressActivity 的城市选择 + 详细地址，换成自己的 extra、返回码和标题
 */
abstract class AddressActivity extends InstallAddressActivity {
    private final String key;
    private final int code;
    private final String title;

    AddressActivity(String key, int code, String title) {
        this.key = key;
        this.code = code;
        this.title = title;
    }

    @Override
    protected void initData() {
        // 父类从 "installAddress" 取原值并在第一个 "-" 处拆开；没有 "-" 的原值（如服务器给的地址）整段放进详细地址
        String address = getIntent().getStringExtra(key);
        // This must run before super.initData, which reads the extra. Any value without a dash is
        // swapped for an empty string so that the parent starts blank.
        boolean split = address != null && address.contains("-");
        getIntent().putExtra(Constant.INSTALL_ADDRESS, split ? address : "");
        super.initData();
        tvTitle.setText(title);
        // Set after the parent's setup so that the parent does not overwrite it. For example, "X"
        // lands whole in the detail field and the city stays unchosen.
        if (!split && address != null) {
            etInstallAddress.setText(address);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.reportBtn) {
            super.onClick(view);
            return;
        }
        // If the city label still holds its prompt text, no city was picked.
        if (city_id.getText().toString().trim().contains("城市选择")) {
            toastInfo("请选择城市");
            return;
        }
        if (etInstallAddress.getText().toString().trim().length() <= 0) {
            toastInfo("请填写详细的地址");
            return;
        }
        Intent intent = new Intent();
        // The city is trimmed but the detail is stored as typed. The dash joins them, so reopening
        // with the result splits it back: city X and detail Y give "X-Y".
        intent.putExtra(key, city_id.getText().toString().trim() + "-" + etInstallAddress.getText().toString());
        setResult(code, intent);
        finish();
    }
}
