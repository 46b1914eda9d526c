/*
 * Presents the guarantee situations of a repair page as item_install_type rows, each with a name
 * and a check icon. setList hands over the list and the currently chosen name and redraws all
 * rows. A tap on a row forwards its name and index to the OnInstallTypeInterface set by the owner.
 * The shown selection changes only when the owner passes a new name through setList, since nothing
 * else writes typeName.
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

import com.prirefen.jingxiaoshang.BEAN.RepairPageInfo;
import com.prirefen.jingxiaoshang.Interface.OnInstallTypeInterface;
import com.prirefen.jingxiaoshang.R;

import java.util.List;

/**
 * Single-choice list of guarantee situations built on the item_install_type row layout. The
 * checked row is the one whose name matches typeName.
 */
public class RepairGuaranteeSituationAdapter extends RecyclerView.Adapter<RepairGuaranteeSituationAdapter.ViewHolder> {
    Activity activity;
    List<RepairPageInfo.GuaranteeSituationBean> list;
    /**
     * Must be set before any row is tapped, since each click calls it without a null check.
     */
    OnInstallTypeInterface onInstallTypeInterface;
    /**
     * The selected option name from the last setList call, compared against each row's name.
     */
    String typeName;

    public OnInstallTypeInterface getOnInstallTypeInterface() {
        return onInstallTypeInterface;
    }

    public void setOnInstallTypeInterface(OnInstallTypeInterface onInstallTypeInterface) {
        this.onInstallTypeInterface = onInstallTypeInterface;
    }

    public RepairGuaranteeSituationAdapter(Activity activity) {
        this.activity=activity;
    }

    @NonNull
    @Override
    public RepairGuaranteeSituationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_install_type, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RepairGuaranteeSituationAdapter.ViewHolder holder, int position) {
        holder.tvType.setText(list.get(position).getName());

        // The name from the list must be non-null for equals. If typeName is null, no row gets
        // the check icon.
        if(list.get(position).getName().equals(typeName)){
            holder.ivType.setVisibility(View.VISIBLE);
        }else {
            holder.ivType.setVisibility(View.GONE);
        }

        holder.llInstallType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and index are read from the list at tap time, and the adapter's own
                // selection stays unchanged.
                onInstallTypeInterface.callbackInstallType(list.get(position).getName(),list.get(position).getIndex());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports no rows while the list is still null.
        return list==null?0:list.size();
    }
    /**
     * Stores the caller's list itself, not a copy, along with the selected name, and then redraws
     * every row.
     */
    public void setList(List<RepairPageInfo.GuaranteeSituationBean> list,String typeName)
    {
        this.list=list;
        this.typeName=typeName;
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
