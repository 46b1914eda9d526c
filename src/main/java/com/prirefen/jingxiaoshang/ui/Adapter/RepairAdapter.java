/*
 * Fills a RecyclerView with repair entries, one item_repair1 row each, and sends taps on those
 * rows to other screens. The owner hands over data through setList, which replaces the whole data
 * set and redraws it; until then getItemCount reports zero and nothing is bound. onBindViewHolder
 * reads each row's values from the list, picks a status label, and uses the row's is_modify flag
 * to decide whether the swipe menu and edit button work. A tap on the row body opens the detail
 * screen and the swipe button opens the edit screen, both started from the constructor's activity.
 */
package com.prirefen.jingxiaoshang.ui.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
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
import com.prirefen.jingxiaoshang.BEAN.MainPagerRepairItem;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Activity.MaintainActivity;
import com.prirefen.jingxiaoshang.ui.Activity.RepairWaitingActivity;

import java.util.List;

public class RepairAdapter extends RecyclerView.Adapter<RepairAdapter.ViewHolder> {
    Activity activity;
    List<? extends MainPagerRepairItem> list;
    /**
     * The screens a row opens: its detail, and the edit form from the swipe menu.
     */
    Class<?> detail = RepairWaitingActivity.class, edit = MaintainActivity.class;


    public RepairAdapter(Activity activity) {
        this.activity=activity;
    }

    @NonNull
    @Override
    public RepairAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_repair1, parent, false);

        RepairAdapter.ViewHolder viewHolder = new RepairAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RepairAdapter.ViewHolder holder, int position) {

        // is_modify arrives as text, and parseInt throws NumberFormatException for null or
        // non-numeric input, so the row's flag must be a plain integer string.
        holder.is_modify= Integer.parseInt(list.get(position).getIs_modify());
        holder.tvProNum.setText(list.get(position).getModel());
        holder.tvInstalMan.setText(list.get(position).getName());
        holder.tvReleaseDate.setText(list.get(position).getCreate_time());

        // The counter is one-based and padded to two digits below ten: position 0 shows 01,
        // position 8 shows 09 and position 9 shows 10.
        int num=position+1;

        holder.tvCount.setText(num<10?"0"+num:""+num);
        Log.d("订单状态11",list.get(position).getName());
        Log.d("订单状态12",list.get(position).getStatus()+"");
        // Only status codes 0 to 3 get a label, and any other code hides the label with GONE so it
        // takes no space. A switch on a String calls hashCode, so getStatus() must not return
        // null.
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
        }

        holder.llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row object goes under the key item and its id under the key id, and both are
                // read from the list when the tap happens rather than when the row was bound.
                Intent intent=new Intent(activity,detail);
                intent.putExtra("item",list.get(position));
                intent.putExtra("id",list.get(position).getId());
                activity.startActivity(intent);
            }
        });


        // Swap the item background depending on the swipe menu state
        holder.swipeMenuLayout.setSwipeMenuCloseListener( new SwipeMenuCloseListener() {
            @Override
            public void setCloseListener(int status) {
                // Status 2 sets the plain background and status 1 sets the changed one; any other
                // status leaves the background as it was.
                switch (status){
                    case 2:
                        holder.linearLayout.setBackgroundResource(R.drawable.devices_list_item_right);
                        break;
                    case 1:
                        holder.linearLayout.setBackgroundResource(R.drawable.devices_list_item_right_change);
                        break;
                }

            }
        });

        // Only rows with is_modify 1 get the edit path: the image is shown, swiping is enabled and
        // the button gets its handler. Rows with 0 hide the image and lock swiping. Any other
        // value changes neither, keeping what an earlier bind of this holder set.
        if(holder.is_modify ==1){

            holder.imageView.setVisibility(View.VISIBLE);
            holder.swipeMenuLayout.setSwipeEnable(true);
            holder.button.setOnClickListener(new View.OnClickListener() {           //保修编辑
                @Override
                public void onClick(View v) {
                    //通过它的接口方法 直接关闭Item；

                    holder.swipeMenuLayout.quickClose();
                    Intent intent=new Intent(activity,edit);
                    intent.putExtra("method","BJ");
                    intent.putExtra("id",list.get(position).getId());
                    activity.startActivity(intent);


                }
            });


        }else if(holder.is_modify ==0){

            holder.imageView.setVisibility(View.GONE);
            holder.swipeMenuLayout.setSwipeEnable(false);


        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which covers the time before the first setList call.
        return list==null?0:list.size();
    }

    /**
     * Stores the caller's list itself, not a copy, and then redraws every row through
     * notifyDataSetChanged.
     */
    public void setList(List<? extends MainPagerRepairItem> list)
    {
        this.list=list;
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

        int is_modify;

        @BindView(R.id.button_btnTop)
        Button button;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



}
