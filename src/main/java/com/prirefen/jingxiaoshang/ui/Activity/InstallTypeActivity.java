/*
 * Shows the setup types received as a serialized list in a single-column RecyclerView, and passes
 * the caller's current "installType" extra to InstallTypeAdapter together with that list. The pick
 * comes back through the OnInstallTypeInterface callback. It returns the type string and its index
 * to the caller under "installType" and "installTypeIndex" with Constant.INSTALL_TYPE_RESULT, then
 * closes the screen. The back arrow finishes without a result.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirefen.jingxiaoshang.BEAN.InstallPageInfo;
import com.prirefen.jingxiaoshang.Constant;
import com.prirefen.jingxiaoshang.Interface.OnInstallTypeInterface;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Adapter.InstallTypeAdapter;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;

import java.util.List;

/**
 * Lists the setup types from the "list" extra and returns the one the user picks, together with
 * its index.
 */
public class InstallTypeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_install_type)
    LinearLayout activityInstallType;
    /**
     * Filled by an unchecked cast in initData, so the caller must put a serializable List of
     * SetupTypeBean under the "list" extra.
     */
    public List<InstallPageInfo.SetupTypeBean> list;

    InstallTypeAdapter adapter;
    /**
     * The type the caller had selected before; it is only logged and handed to the adapter with
     * the list.
     */
    String installType;
    private static final String TAG = "InstallTypeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_install_type;
    }

    @Override
    protected void initData() {
        ivLeft.setImageResource(R.mipmap.icon_back);
        tvTitle.setText(R.string.install_type_title);
        installType = getIntent().getStringExtra("installType");
        Log.d(TAG,"installType: "+installType);
        list = (List<InstallPageInfo.SetupTypeBean>)getIntent().getSerializableExtra("list");
        // A span count of 1 lays the items out as a single vertical column.
        final GridLayoutManager manager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(manager);
        adapter = new InstallTypeAdapter(this);
        recyclerView.setAdapter(adapter);
        // The list and the current type go to the adapter together; the adapter, not this screen,
        // decides which item is picked and what index it reports.
        adapter.setList(list, installType);
        adapter.setOnInstallTypeInterface(new OnInstallTypeInterface() {
            @Override
            public void callbackInstallType(String installType,int index) {
                // Both values come straight from the adapter; this callback only packs them into
                // the result intent and closes the screen, so each pick yields one result.
                Intent intent = new Intent();
                intent.putExtra("installType",installType);
                intent.putExtra("installTypeIndex",index);
                setResult(Constant.INSTALL_TYPE_RESULT,intent);
                finish();
            }
        });
    }

    @Override
    protected void bindEvent() {
        ivLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
