/*
 * Lists MainPagerInstallItem records as item_main1 rows. Each row shows the model, the name, the
 * creation time, a two-digit row number and a status label, and tapping it opens
 * InstallWaitingActivity. setList swaps in the whole list and redraws; until it is called, the
 * count is zero. Row views are bound by ButterKnife in ViewHolder.
 */
package com.prirefen.jingxiaoshang.ui.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirefen.jingxiaoshang.BEAN.MainPagerInstallItem;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Activity.InstallWaitingActivity;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {
    private final Activity activity;
    private List<MainPagerInstallItem> list;
    private int d_type =-1;

    public MainAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setCurrentType(int type){
        d_type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main1, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvProNum.setText(list.get(position).getModel());
        String name = list.get(position).getName();
        holder.tvInstallMan.setText(name);
        String date = list.get(position).getCreate_time();
        holder.tvReleaseDate.setText(date);
        int k = position + 1;
        // The row number is the position plus one, padded to two digits. Example: position 2 gives
        // k 3 and "03"; position 11 gives "12"; position 99 gives "100".
        String s = k < 10 ? "0" + k : "" + k;
        holder.tvCount.setText(s);
        // payStatus is made visible on every bind because a recycled row may have had it hidden by
        // the default branch below.
        holder.payStatus.setVisibility(View.VISIBLE);
        // Status "0" to "3" picks a label and shows tvStatus; any other value hides both tvStatus
        // and payStatus. A null status throws NullPointerException in a String switch.
        switch (list.get(position).getStatus()){
            case "0":
                holder.tvStatus.setText(R.string.install_status0);
                holder.tvStatus.setVisibility(View.VISIBLE);
                break;
            case "1":
                holder.tvStatus.setText(R.string.install_status1);
                holder.tvStatus.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.tvStatus.setText(R.string.install_status2);
                holder.tvStatus.setVisibility(View.VISIBLE);
                break;
            case "3":
                holder.tvStatus.setText(R.string.install_status3);
                holder.tvStatus.setVisibility(View.VISIBLE);
                break;
            default:
                holder.tvStatus.setVisibility(View.GONE);
                holder.payStatus.setVisibility(View.GONE);
                break;
        }
        // The click reads the list again at tap time, using the bind-time position, and passes
        // both the whole item and its id as extras.
        holder.llDetail.setOnClickListener(v -> {
            Intent intent = new Intent(activity, InstallWaitingActivity.class);
            intent.putExtra("item", list.get(position));
            intent.putExtra("id", list.get(position).getId());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView can be attached before setList is
        // called.
        return list == null ? 0 : list.size();
    }

    public void setList(List<MainPagerInstallItem> list) {
        // The list is kept by reference; a caller's later changes show only after another notify.
        this.list = list;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pro_num)
        TextView tvProNum;
        @BindView(R.id.tv_instal_man)
        TextView tvInstallMan;
        @BindView(R.id.tv_release_date)
        TextView tvReleaseDate;
        @BindView(R.id.ll_detail)
        LinearLayout llDetail;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.pay_status)
        TextView payStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
