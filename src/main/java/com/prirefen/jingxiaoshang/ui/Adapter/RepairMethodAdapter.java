/*
 * Lists the return methods of a return page as item_install_type rows, each with a name and a
 * check icon. setList provides the list and the chosen name and redraws all rows. A tap on any row
 * passes that row's name and index to the OnInstallTypeInterface the owner registered. Only
 * setList writes typeName, so the check icon moves to a tapped row only after the owner calls
 * setList again with the new name.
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

import com.prirefen.jingxiaoshang.BEAN.ReturnPageInfo;
import com.prirefen.jingxiaoshang.Interface.OnInstallTypeInterface;
import com.prirefen.jingxiaoshang.R;

import java.util.List;

/**
 * Single-choice list of return methods. The row whose name equals typeName displays the check
 * icon.
 */
public class RepairMethodAdapter extends RecyclerView.Adapter<RepairMethodAdapter.ViewHolder> {
    Activity activity;
    List<ReturnPageInfo.ReturnMethodBean> list;
    /**
     * Must be registered before any tap, because each click invokes it without checking for null.
     */
    OnInstallTypeInterface onInstallTypeInterface;
    /**
     * The selected name from the last setList call; each row's name is compared against it.
     */
    String typeName;

    public OnInstallTypeInterface getOnInstallTypeInterface() {
        return onInstallTypeInterface;
    }

    public void setOnInstallTypeInterface(OnInstallTypeInterface onInstallTypeInterface) {
        this.onInstallTypeInterface = onInstallTypeInterface;
    }

    public RepairMethodAdapter(Activity activity) {
        this.activity=activity;
    }

    @NonNull
    @Override
    public RepairMethodAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_install_type, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RepairMethodAdapter.ViewHolder holder, int position) {
        holder.tvType.setText(list.get(position).getName());

        // Calls equals on the row name, which must be non-null. A null typeName checks no row.
        if(list.get(position).getName().equals(typeName)){
            holder.ivType.setVisibility(View.VISIBLE);
        }else {
            holder.ivType.setVisibility(View.GONE);
        }

        holder.llInstallType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tapped row's name and index as found in the list at tap time,
                // without changing typeName.
                onInstallTypeInterface.callbackInstallType(list.get(position).getName(),list.get(position).getIndex());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setList has supplied a list.
        return list==null?0:list.size();
    }
    /**
     * Keeps the caller's list itself, not a copy, sets the selected name and redraws every row.
     */
    public void setList(List<ReturnPageInfo.ReturnMethodBean> list, String typeName)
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
