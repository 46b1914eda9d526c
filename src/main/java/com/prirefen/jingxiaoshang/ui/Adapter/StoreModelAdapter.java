/*
 * Shows a list of named entries in which at most one row carries a check mark, and tells a
 * listener the name and index of a row when it is tapped. setList supplies the entries and
 * redraws. onBindViewHolder compares each position with the remembered index to show or hide the
 * mark. A tap stores its position as that index, redraws every row and then calls the listener.
 */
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

public class StoreModelAdapter extends RecyclerView.Adapter<StoreModelAdapter.ViewHolder> {
    private List<? extends NameIndexBean> list;
    /**
     * Position of the chosen row. It starts at -1, which matches no position, so every mark is
     * hidden until the first tap.
     */
    int index = -1;
    Activity activity;
    OnInstallTypeInterface onInstallTypeInterface;

    public OnInstallTypeInterface getOnInstallTypeInterface() {
        return onInstallTypeInterface;
    }

    public void setOnInstallTypeInterface(OnInstallTypeInterface onInstallTypeInterface) {
        this.onInstallTypeInterface = onInstallTypeInterface;
    }

    public StoreModelAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public StoreModelAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_store_model, viewGroup, false);
        StoreModelAdapter.ViewHolder viewHolder = new StoreModelAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StoreModelAdapter.ViewHolder viewHolder, final int i) {

        viewHolder.tvModel.setText(list.get(i).getName());

        // INVISIBLE rather than GONE keeps the mark's space in the layout whether the row is
        // chosen or not.
        if (index == i) {
            viewHolder.ivChoose.setVisibility(View.VISIBLE);

        } else {
            viewHolder.ivChoose.setVisibility(View.INVISIBLE);
        }
        viewHolder.llHomeCenterModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A full refresh is needed because the row that loses the choice must hide its
                // mark as well. The listener is called without a null check, so it must be set
                // before any tap.
                index = i;
                notifyDataSetChanged();
                onInstallTypeInterface.callbackInstallType(list.get(i).getName(), list.get(i).getIndex());
            }
        });

    }

    @Override
    public int getItemCount() {
        // Until setList runs the list is null, and the view shows no rows.
        return list == null ? 0 : list.size();
    }

    public void setList(List<? extends NameIndexBean> list) {
        this.list = list;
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
