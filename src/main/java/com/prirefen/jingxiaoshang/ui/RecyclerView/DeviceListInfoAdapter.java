/*
 * Adapter that shows device rows from a list of JSONObjects. Each row is a SwipeMenuLayout with a
 * delete button behind a left swipe. A bound row shows a two-digit index plus the serial number,
 * model and colour, and changes its background as the swipe menu opens or closes. Delete signs the
 * row id with appid and key through AddShopInfoActivity.sign, calls devicedel, shows the server's
 * msg and then reports the row's current position to the listener set through setOnDelListener.
 * The adapter never removes the row itself; that is left to the listener.
 */
package com.prirefen.jingxiaoshang.ui.RecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuCloseListener;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Activity.AddShopInfoActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DeviceListInfoAdapter extends RecyclerView.Adapter<DeviceListInfoAdapter.FullDelDemoVH> {
    private LayoutInflater mInfalter;
    private Context mContext;
    private onSwipeListener mOnSwipeListener;

    /**
     * onDel receives the adapter position of a row whose delete request got a parseable response.
     */
    public interface onSwipeListener {
        void onDel(int pos);

        void onTop(int pos);
    }

    /**
     * Null until setList is called; getItemCount reports 0 meanwhile.
     */
    private List<JSONObject> mDatas;

    public DeviceListInfoAdapter(Context context) {
        this.mContext = context;
        mInfalter = LayoutInflater.from(mContext);

    }

    public void setList(List<JSONObject> datas) {
        // Keeps the caller's list reference rather than a copy and redraws every row.
        this.mDatas = datas;
        notifyDataSetChanged();
    }


    @Override
    public DeviceListInfoAdapter.FullDelDemoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceListInfoAdapter.FullDelDemoVH(mInfalter.inflate(R.layout.item_device_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final DeviceListInfoAdapter.FullDelDemoVH holder, final int position) {
        //Item的根布局是SwipeMenuLayout，关闭IOS阻塞式效果，并设置侧滑方向
        ((SwipeMenuLayout) holder.itemView).setIos(false)
                .setLeftSwipe(true);
        //根据侧滑菜单的状态切换条目背景
        ((SwipeMenuLayout) holder.itemView).setSwipeMenuCloseListener(new SwipeMenuCloseListener() {
            @Override
            public void setCloseListener(int status) {
                // Status 1 and 2 each select one of two backgrounds for linear_item; any other
                // status leaves the background unchanged.
                switch (status) {
                    case 1:
                        holder.linear_item.setBackgroundResource(R.drawable.devices_list_item_right_change);
                        break;
                    case 2:
                        holder.linear_item.setBackgroundResource(R.drawable.devices_list_item_right);
                        break;
                }
            }
        });

        try {
            int count = position + 1;
            // Shows the 1-based index padded to two digits: position 4 shows "05" and position 11
            // shows "12".
            holder.tv_count.setText(count < 10 ? "0" + count + "" : count + "");
            // A missing key throws JSONException here, so the remaining fields keep whatever text
            // the recycled holder last showed.
            holder.tv_pro_num.setText(mDatas.get(position).getString("product_serial_no"));
            holder.tv_mea_cno.setText(mDatas.get(position).getString("model"));

            holder.tv_color.setText(mDatas.get(position).getString("colour"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The menu closes at once, before the request is sent.
        holder.btnDelete.setOnClickListener((v) -> {
            ((SwipeMenuLayout) holder.itemView).quickClose();
            try {
                // The signature covers id, appid and key; only id, the signature and appid go to
                // the server.
                Map<String, String> mapall = new HashMap<>();
                mapall.put("id", mDatas.get(position).getString("id"));
                mapall.put("appid", AddShopInfoActivity.Appid);
                mapall.put("key", AddShopInfoActivity.mAppKey);
                String sign_all = AddShopInfoActivity.sign(mapall);
                // The request runs on the io scheduler and its callbacks run on the main thread,
                // so toasts and listener calls touch the UI safely.
                Net.getTestApi(mContext)
                        .devicedel(mDatas.get(position).getString("id"), sign_all, AddShopInfoActivity.Appid)
                        .debounce(3000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                JSONObject responseObj = null;
                                try {
                                    responseObj = new JSONObject(s);

                                    Toast.makeText(mContext, responseObj.getString("msg"), Toast.LENGTH_SHORT).show();

                                    if (mOnSwipeListener != null) {
                                        // Uses the holder's current adapter position rather than
                                        // the bound position, because rows may have moved while
                                        // the request was running.
                                        mOnSwipeListener.onDel(holder.getAdapterPosition());
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A network or HTTP failure shows only the exception message; the
                                // listener is not told.
                                Toast.makeText(mContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (
                    JSONException e) {
                e.printStackTrace();
            }

        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }


    /**
     * Holds the row's views, looked up once per inflated item_device_list layout.
     */
    class FullDelDemoVH extends RecyclerView.ViewHolder {
        TextView tv_pro_num, tv_count, tv_mea_cno, tv_color;
        LinearLayout linear_item;
        Button btnDelete;

        public FullDelDemoVH(View itemView) {
            super(itemView);
            tv_pro_num = (TextView) itemView.findViewById(R.id.tv_pro_num);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_mea_cno = (TextView) itemView.findViewById(R.id.tv_mea_cno);
            tv_color = (TextView) itemView.findViewById(R.id.tv_color);
            linear_item = (LinearLayout) itemView.findViewById(R.id.linear_item);
            btnDelete = (Button) itemView.findViewById(R.id.btnDelete);
        }
    }

    /**
     * 侧滑菜单操作的回调
     */
    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    /**
     * Replaces any earlier listener; passing null stops delete callbacks.
     */
    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
}
