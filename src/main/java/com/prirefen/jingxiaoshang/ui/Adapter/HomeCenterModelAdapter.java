package com.prirefen.jingxiaoshang.ui.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirefen.jingxiaoshang.BEAN.NameIndexBean;
import com.prirefen.jingxiaoshang.Interface.OnInstallTypeInterface;
import com.prirefen.jingxiaoshang.R;

import java.util.List;

/**
 * 个人中心的型号筛选，单选，选中行打勾（库存查找的颜色 StoreColorAdapter 同此）
 */
public class HomeCenterModelAdapter extends RecyclerView.Adapter<HomeCenterModelAdapter.ViewHolder> {
    private List<? extends NameIndexBean> list;
    /**
     * 选中行的位置，-1 为未选
     */
    private int index = -1;
    Activity activity;
    OnInstallTypeInterface onInstallTypeInterface;

    public void setOnInstallTypeInterface(OnInstallTypeInterface onInstallTypeInterface) {
        this.onInstallTypeInterface = onInstallTypeInterface;
    }

    public HomeCenterModelAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public HomeCenterModelAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_store_model, viewGroup, false);
        return new HomeCenterModelAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeCenterModelAdapter.ViewHolder viewHolder, final int i) {
        viewHolder.tvModel.setText(list.get(i).getName());
        viewHolder.ivChoose.setVisibility(index == i ? View.VISIBLE : View.INVISIBLE);
        viewHolder.llHomeCenterModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = i;
                notifyDataSetChanged();
                // 回传名称和服务器的 index
                onInstallTypeInterface.callbackInstallType(list.get(i).getName(), list.get(i).getIndex());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setList(List<? extends NameIndexBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 设置选中行，-1 清除选中
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.iv_choose)
        ImageView ivChoose;
        @BindView(R.id.ll_home_center_model)
        LinearLayout llHomeCenterModel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
