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

/**
 * 库存表格：第 0 行是表头，第 i 行显示 list 的第 i - 1 项
 */
public class StoreGoodAdapter extends RecyclerView.Adapter<StoreGoodAdapter.ViewHolder> {
    private List<StoreListInfo.GoodListBean> list;
    Activity activity;
    /**
     * 1 显示 llColor、隐藏 llModel；2 相反
     */
    int type;

    public StoreGoodAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public StoreGoodAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_store, viewGroup, false);
        return new StoreGoodAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StoreGoodAdapter.ViewHolder viewHolder, int i) {
        TextView[] cells = {viewHolder.tvPro, viewHolder.tvCount, viewHolder.tvColor, viewHolder.tvInput,
                viewHolder.tvOutput, viewHolder.tvCode, viewHolder.tvBarCode};
        if (i == 0) {
            String[] titles = {"产品型号", "库存", "颜色", "最近进库", "最近出库", "产品编号", "条形码"};
            for (int k = 0; k < cells.length; k++) {
                cells[k].setText(titles[k]);
                cells[k].setTextColor(Color.parseColor("#000000"));
            }
        } else {
            StoreListInfo.GoodListBean bean = list.get(i - 1);
            String[] values = {bean.getModel(), bean.getInventory(), bean.getColor(), bean.getLately_in(),
                    bean.getLately_out(), bean.getCode(), bean.getBar_code()};
            for (int k = 0; k < cells.length; k++) {
                cells[k].setText(values[k]);
            }
        }
        if (type == 1) {
            viewHolder.llColor.setVisibility(View.VISIBLE);
            viewHolder.llModel.setVisibility(View.GONE);
        } else if (type == 2) {
            viewHolder.llColor.setVisibility(View.GONE);
            viewHolder.llModel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 1 : list.size() + 1;
    }

    public void setList(List<StoreListInfo.GoodListBean> list, int type) {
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
