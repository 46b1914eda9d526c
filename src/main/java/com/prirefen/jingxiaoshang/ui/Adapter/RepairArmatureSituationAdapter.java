/*
 * Shows named options as item_install_type rows and reports a tap on any row, with that row's name
 * and index, to the listener set through setOnInstallTypeInterface. setList supplies both the
 * options and the currently chosen name and then redraws everything. Only setList writes typeName,
 * so after a tap the check mark moves only when the owner calls setList again with the new name.
 */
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

import com.prirefen.jingxiaoshang.BEAN.NameIndexBean;
import com.prirefen.jingxiaoshang.Interface.OnInstallTypeInterface;
import com.prirefen.jingxiaoshang.R;

import java.util.List;

/**
 * Single-choice list of armature situations. The row whose name equals typeName shows the check
 * icon, and every other row hides it.
 */
public class RepairArmatureSituationAdapter extends RecyclerView.Adapter<RepairArmatureSituationAdapter.ViewHolder> {
    Activity activity;
    List<? extends NameIndexBean> list;
    /**
     * Must be set before the first tap, because each click calls it without a null check and would
     * throw a NullPointerException.
     */
    OnInstallTypeInterface onInstallTypeInterface;
    /**
     * An option name. It is compared with getName(), not with getIndex().
     */
    String typeName;

    public OnInstallTypeInterface getOnInstallTypeInterface() {
        return onInstallTypeInterface;
    }

    public void setOnInstallTypeInterface(OnInstallTypeInterface onInstallTypeInterface) {
        this.onInstallTypeInterface = onInstallTypeInterface;
    }

    public RepairArmatureSituationAdapter(Activity activity) {
        this.activity=activity;
    }

    @NonNull
    @Override
    public RepairArmatureSituationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_install_type, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RepairArmatureSituationAdapter.ViewHolder holder, int position) {
        holder.tvType.setText(list.get(position).getName());

        // equals is called on the row name, so that name must not be null. A null typeName leaves
        // every row unmarked.
        if(list.get(position).getName().equals(typeName)){
            holder.ivType.setVisibility(View.VISIBLE);
        }else {
            holder.ivType.setVisibility(View.GONE);
        }

        holder.llInstallType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the name and index of the tapped row as they stand in the list at tap
                // time; the adapter's own selection stays unchanged.
                onInstallTypeInterface.callbackInstallType(list.get(position).getName(),list.get(position).getIndex());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setList supplies a list.
        return list==null?0:list.size();
    }
    /**
     * Replaces the list and the selected name together and redraws all rows, which is how the
     * check icon follows a new selection.
     */
    public void setList(List<? extends NameIndexBean> list,String typeName)
    {
        this.list=list;
        this.typeName=typeName;
        notifyDataSetChanged();

    }
    /**
     * Holds one row's views, which ButterKnife binds from the row layout in the constructor.
     */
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
