/*
 * Shows a member's order records in the home list's row layout and opens a detail screen for the
 * tapped record. Row layout and binding live here, and subclasses only pass the detail class to
 * open. setList replaces the data and redraws.
 */
package com.prirefen.jingxiaoshang.ui.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prirefen.jingxiaoshang.BEAN.PersonCenterItem;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Activity.InstallWaitingActivity;

import java.util.List;

/**
 * 个人中心的安装记录，行与首页安装列表相同，点击打开详情；维修、退货记录的适配器只换详情界面
 */
public class PersonCenterAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {
    private final Activity activity;
    /**
     * Screen started with the record's id as the "id" extra.
     */
    private final Class<?> detail;
    /**
     * Null until setList is called; getItemCount treats null as no rows.
     */
    private List<PersonCenterItem.OrderListBean> list;

    public PersonCenterAdapter(Activity activity) {
        this(activity, InstallWaitingActivity.class);
    }

    PersonCenterAdapter(Activity activity, Class<?> detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public MainAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main1, parent, false);
        return new MainAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MainAdapter.ViewHolder holder, int position) {
        PersonCenterItem.OrderListBean bean = list.get(position);
        holder.tvProNum.setText(bean.getModel());
        holder.tvInstallMan.setText(bean.getName());
        holder.tvReleaseDate.setText(bean.getCreate_time());
        // One-based row numbers padded to two digits: position 0 shows "01" and position 11 shows
        // "12".
        int k = position + 1;
        holder.tvCount.setText(k < 10 ? "0" + k : "" + k);
        // Visibility is reset on each bind because a recycled holder may still be GONE from a row
        // with an unknown status.
        holder.tvStatus.setVisibility(View.VISIBLE);
        switch (bean.getStatus()) {
            case "0":
                holder.tvStatus.setText(R.string.install_status0);
                break;
            case "1":
                holder.tvStatus.setText(R.string.install_status1);
                break;
            case "2":
                holder.tvStatus.setText(R.string.install_status2);
                break;
            case "3":
                holder.tvStatus.setText(R.string.install_status3);
                break;
            default:
                holder.tvStatus.setVisibility(View.GONE);
                break;
        }
        // The listener captures this row's bean, so a recycled holder opens the record it was
        // bound to last.
        holder.llDetail.setOnClickListener(v -> {
            Intent intent = new Intent(activity, detail);
            intent.putExtra("id", bean.getId());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setList(List<PersonCenterItem.OrderListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
