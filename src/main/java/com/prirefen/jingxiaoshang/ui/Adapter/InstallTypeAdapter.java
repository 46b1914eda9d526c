package com.prirefen.jingxiaoshang.ui.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirefen.jingxiaoshang.BEAN.InstallPageInfo;
import com.prirefen.jingxiaoshang.Interface.OnInstallTypeInterface;
import com.prirefen.jingxiaoshang.R;

import java.util.List;

/**
 * 安装类型单选列表，名称等于当前类型的一行打勾
 */
public class InstallTypeAdapter extends RecyclerView.Adapter<InstallTypeAdapter.ViewHolder> {
    Activity activity;
    List<InstallPageInfo.SetupTypeBean> list;
    OnInstallTypeInterface onInstallTypeInterface;
    String typeName;

    public void setOnInstallTypeInterface(OnInstallTypeInterface onInstallTypeInterface) {
        this.onInstallTypeInterface = onInstallTypeInterface;
    }

    public InstallTypeAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public InstallTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_install_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InstallTypeAdapter.ViewHolder holder, int position) {
        holder.tvType.setText(list.get(position).getName());
        holder.ivType.setVisibility(list.get(position).getName().equals(typeName) ? View.VISIBLE : View.GONE);
        holder.llInstallType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回传服务器的 index，不是行号
                onInstallTypeInterface.callbackInstallType(list.get(position).getName(), list.get(position).getIndex());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setList(List<InstallPageInfo.SetupTypeBean> list, String typeName) {
        this.list = list;
        this.typeName = typeName;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.ll_install_type1)
        LinearLayout llInstallType1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
