package com.prirefen.jingxiaoshang.ui.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mcxtzhang.swipemenulib.SwipeMenuCloseListener;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.prirefen.jingxiaoshang.BEAN.MainPagerReturnItem;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Activity.ReturnWaitingActivity;
import com.prirefen.jingxiaoshang.ui.Activity.ReturnedActivity;

import java.util.List;

/**
 * 首页退货列表：点击打开 ReturnWaitingActivity；is_modify 为 1 时可侧滑编辑（ReturnedActivity，method=BJ）
 */
public class ReturnAdapter extends RecyclerView.Adapter<ReturnAdapter.ViewHolder> {
    Activity activity;
    List<MainPagerReturnItem> list;

    public ReturnAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ReturnAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repair1, parent, false);
        return new ReturnAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReturnAdapter.ViewHolder holder, int position) {
        MainPagerReturnItem item = list.get(position);
        holder.tvProNum.setText(item.getModel());
        holder.tvInstalMan.setText(item.getName());
        holder.tvReleaseDate.setText(item.getCreate_time());
        int num = position + 1;
        holder.tvCount.setText(num < 10 ? "0" + num : "" + num);
        holder.tvStatus.setVisibility(View.VISIBLE);
        switch (item.getStatus()) {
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
        }

        holder.llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ReturnWaitingActivity.class);
                intent.putExtra("id", item.getId());
                activity.startActivity(intent);
            }
        });

        // 按侧滑菜单的状态切换条目背景
        holder.swipeMenuLayout.setSwipeMenuCloseListener(new SwipeMenuCloseListener() {
            @Override
            public void setCloseListener(int status) {
                switch (status) {
                    case 2:
                        holder.linearLayout.setBackgroundResource(R.drawable.devices_list_item_right);
                        break;
                    case 1:
                        holder.linearLayout.setBackgroundResource(R.drawable.devices_list_item_right_change);
                        break;
                }
            }
        });

        boolean modify = "1".equals(item.getIs_modify());
        holder.imageView.setVisibility(modify ? View.VISIBLE : View.GONE);
        holder.swipeMenuLayout.setSwipeEnable(modify);
        holder.button.setOnClickListener(new View.OnClickListener() {//退货编辑
            @Override
            public void onClick(View v) {
                holder.swipeMenuLayout.quickClose();
                Intent intent = new Intent(activity, ReturnedActivity.class);
                intent.putExtra("method", "BJ");
                intent.putExtra("id", item.getId());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setList(List<MainPagerReturnItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pro_num)
        TextView tvProNum;
        @BindView(R.id.tv_instal_man)
        TextView tvInstalMan;
        @BindView(R.id.tv_release_date)
        TextView tvReleaseDate;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.ll_detail)
        LinearLayout llDetail;
        @BindView(R.id.ll_detail_id)
        LinearLayout linearLayout;
        @BindView(R.id.swipemenulayout_id)
        SwipeMenuLayout swipeMenuLayout;
        @BindView(R.id.imagview_id)
        ImageView imageView;
        @BindView(R.id.button_btnTop)
        Button button;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
