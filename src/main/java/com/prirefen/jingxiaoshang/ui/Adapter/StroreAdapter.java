/*
 * Shows a five-row table in the item_store layout: a header of black column titles followed by
 * four rows of fixed text. No data is passed in from outside. The row count and every cell value
 * are written in the adapter, and onBindViewHolder picks header or data by position alone.
 */
package com.prirefen.jingxiaoshang.ui.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirefen.jingxiaoshang.R;

public class StroreAdapter extends RecyclerView.Adapter<StroreAdapter.ViewHolder> {
    Activity activity;

    public StroreAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public StroreAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_store, viewGroup, false);
        StroreAdapter.ViewHolder viewHolder = new StroreAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StroreAdapter.ViewHolder viewHolder, int i) {
        // Position 0 gets the titles for product model, stock, colour, latest in and latest out,
        // each set to black.
        if (i == 0) {
            viewHolder.tvPro.setText("产品型号");
            viewHolder.tvCount.setText("库存");
            viewHolder.tvColor.setText("颜色");
            viewHolder.tvInput.setText("最近进库");
            viewHolder.tvOutput.setText("最近出库");
            viewHolder.tvPro.setTextColor(Color.parseColor("#000000"));
            viewHolder.tvCount.setTextColor(Color.parseColor("#000000"));
            viewHolder.tvColor.setTextColor(Color.parseColor("#000000"));
            viewHolder.tvInput.setTextColor(Color.parseColor("#000000"));
            viewHolder.tvOutput.setTextColor(Color.parseColor("#000000"));
        } else {
            // Positions 1 to 4 all receive these same values, so the four data rows look alike.
            viewHolder.tvPro.setText("RT8600S");
            viewHolder.tvCount.setText("1000");
            viewHolder.tvColor.setText("黑色");
            viewHolder.tvInput.setText("20");
            viewHolder.tvOutput.setText("100");
        }
    }

    @Override
    public int getItemCount() {
        // The count is always five, the header plus four data rows, whatever else the adapter
        // holds.
        return 5;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pro)
        TextView tvPro;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_color)
        TextView tvColor;
        @BindView(R.id.tv_input)
        TextView tvInput;
        @BindView(R.id.tv_output)
        TextView tvOutput;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
