/*
 * Lists inventory records in a table whose first row is a header of fixed column titles and whose
 * later rows each show one record. setList stores the records and a display type, then redraws.
 * getItemCount adds one row for the header, and onBindViewHolder shifts each data position back by
 * one to reach its record. The type decides which of two layouts in each row is shown: the colour
 * layout or the model layout.
 */
package com.prirefen.jingxiaoshang.ui.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirefen.jingxiaoshang.BEAN.StoreListInfo;
import com.prirefen.jingxiaoshang.R;

import java.util.List;

public class StoreRepairAdapter extends RecyclerView.Adapter<StoreRepairAdapter.ViewHolder> {
    private List<StoreListInfo.RepairListBean> list;
    Activity activity;
    /**
     * Set only through setList. A value of 1 shows the colour layout and 2 shows the model layout.
     */
    int type;

    public StoreRepairAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public StoreRepairAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_store, viewGroup, false);
        StoreRepairAdapter.ViewHolder viewHolder = new StoreRepairAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StoreRepairAdapter.ViewHolder viewHolder, int i) {
        // Position 0 is the header. It gets the titles for product model, stock, colour, latest
        // in, latest out, product code and barcode, all in black.
        if (i == 0) {
            viewHolder.tvPro.setText("产品型号");
            viewHolder.tvCount.setText("库存");
            viewHolder.tvColor.setText("颜色");
            viewHolder.tvInput.setText("最近进库");
            viewHolder.tvOutput.setText("最近出库");
            viewHolder.tvCode.setText("产品编号");
            viewHolder.tvBarCode.setText("条形码");
            viewHolder.tvPro.setTextColor(Color.parseColor("#000000"));
            viewHolder.tvCount.setTextColor(Color.parseColor("#000000"));
            viewHolder.tvColor.setTextColor(Color.parseColor("#000000"));
            viewHolder.tvInput.setTextColor(Color.parseColor("#000000"));
            viewHolder.tvOutput.setTextColor(Color.parseColor("#000000"));
            viewHolder.tvCode.setTextColor(Color.parseColor("#000000"));
            viewHolder.tvBarCode.setTextColor(Color.parseColor("#000000"));
        } else {
            // Data rows read record i - 1, so with three records, positions 1, 2 and 3 show
            // records 0, 1 and 2.
            viewHolder.tvPro.setText(list.get(i - 1).getModel());
            viewHolder.tvCount.setText(list.get(i - 1).getInventory());
            viewHolder.tvColor.setText(list.get(i - 1).getColor());
            viewHolder.tvInput.setText(list.get(i - 1).getLately_in());
            viewHolder.tvOutput.setText(list.get(i - 1).getLately_out());
            viewHolder.tvCode.setText(list.get(i - 1).getCode());
            viewHolder.tvBarCode.setText(list.get(i - 1).getBar_code());
        }
        // Any type other than 1 or 2 leaves both layouts with whatever visibility they already
        // had.
        if (type == 1) {
            viewHolder.llColor.setVisibility(View.VISIBLE);
            viewHolder.llModel.setVisibility(View.GONE);

        } else {
            if (type==2){
                viewHolder.llColor.setVisibility(View.GONE);
                viewHolder.llModel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list still gives one row, so the header appears before any data arrives. Three
        // records give four rows.
        return list == null ? 1 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The header row keeps a holder of its own, so its black titles never reach a data row.
        return position == 0 ? 0 : 1;
    }

    /**
     * Type and list are both set before notifyDataSetChanged, so the redraw binds every row with
     * the new values.
     */
    public void setList(List<StoreListInfo.RepairListBean> list, int type) {
        this.type = type;
        this.list = list;
        notifyDataSetChanged();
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
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_bar_code)
        TextView tvBarCode;
        @BindView(R.id.ll_color)
        LinearLayout llColor;
        @BindView(R.id.ll_model)
        LinearLayout llModel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
