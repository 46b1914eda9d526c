/*
 * Adapter that shows store rows from a list of JSONObjects. Each row is a SwipeMenuLayout with
 * delete and edit buttons behind a left swipe. A bound row shows the store name, its device count,
 * the contact person and phone, and the address. Delete signs id, token, appid and key through
 * AddShopInfoActivity.sign, calls shopdel, shows the server's msg and reports the row's current
 * position to the onSwipeListener. The edit button (btnTop) opens AddShopInfoActivity filled with
 * the store's fields, tapping the row opens DeviceActivity for the store id, and the phone icon
 * opens the dialer. setList replaces the list reference and redraws everything.
 */
package com.prirefen.jingxiaoshang.ui.RecyclerView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuCloseListener;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Activity.AddShopInfoActivity;
import com.prirefen.jingxiaoshang.ui.Activity.DeviceActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShopListInfoAdapter extends RecyclerView.Adapter<ShopListInfoAdapter.FullDelDemoVH> {
    private LayoutInflater mInfalter;
    private Context mContext;
    private onSwipeListener mOnSwipeListener;

    /**
     * onDel receives the adapter position of a store whose delete request got a parseable
     * response; the adapter does not remove the row itself.
     */
    public interface onSwipeListener {
        void onDel(int pos);

        void onTop(int pos);
    }

    /**
     * Null until setList is called; getItemCount reports 0 meanwhile.
     */
    private List<JSONObject> mDatas;

    public ShopListInfoAdapter(Context context) {
        this.mContext = context;
        mInfalter = LayoutInflater.from(mContext);

    }

    public void setList(List<JSONObject> datas) {
        // Stores the caller's list, not a copy, and redraws every row.
        this.mDatas = datas;
        notifyDataSetChanged();
    }


    @Override
    public FullDelDemoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FullDelDemoVH(mInfalter.inflate(R.layout.item_shop_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final FullDelDemoVH holder, final int position) {
        //Item的根布局是SwipeMenuLayout，关闭IOS阻塞式效果，并设置侧滑方向
        ((SwipeMenuLayout) holder.itemView).setIos(false)
                .setLeftSwipe(true);
        //根据侧滑菜单的状态切换条目背景
        ((SwipeMenuLayout) holder.itemView).setSwipeMenuCloseListener(new SwipeMenuCloseListener() {
            @Override
            public void setCloseListener(int status) {
                // Status 1 and 2 each switch the top and bottom halves together to one of two
                // background pairs; other values change nothing.
                switch (status) {
                    case 1:
                        holder.linear_top.setBackgroundResource(R.drawable.shop_list_top_change);
                        holder.linear_bottom.setBackgroundResource(R.drawable.shop_list_item_bottom_change);
                        break;
                    case 2:
                        holder.linear_top.setBackgroundResource(R.drawable.shop_list_top);
                        holder.linear_bottom.setBackgroundResource(R.drawable.shop_list_item_bottom);
                        break;
                }
            }
        });

        try {
            // A missing key throws JSONException at that field, so the fields after it keep the
            // recycled holder's old text.
            holder.tv_title.setText(mDatas.get(position).getString("sto_name"));
            // Appends the unit "台" to total_model, so a value of 3 shows as "3台".
            holder.tv_count.setText(mDatas.get(position).getString("total_model") + "台");
            // Contact name and phone share one TextView, joined by a single space.
            holder.tv_person.setText(mDatas.get(position).getString("sto_linkman") + " " + mDatas.get(position).getString("sto_phone"));
            holder.tv_address.setText(mDatas.get(position).getString("sto_address"));

        } catch (JSONException e) {
            e.printStackTrace();
        }


        holder.btnDelete.setOnClickListener((v) -> {
            ((SwipeMenuLayout) holder.itemView).quickClose();
            try {

                // Unlike the request parameters, the signed map also includes the key. The token
                // read here is the same one sent with the request.
                Map<String, String> mapall = new HashMap<>();
                mapall.put("id", mDatas.get(position).getString("id"));
                mapall.put("token", APP.getSpUtil().getToken());
                mapall.put("appid", AddShopInfoActivity.Appid);
                mapall.put("key", AddShopInfoActivity.mAppKey);
                String sign_all = AddShopInfoActivity.sign(mapall);
                // The request runs on the io scheduler and its callbacks on the main thread, so
                // the toast and the listener call touch the UI safely.
                Net.getTestApi(mContext)
                        .shopdel(mDatas.get(position).getString("id"), APP.getSpUtil().getToken(), sign_all, AddShopInfoActivity.Appid)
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
                                        // Reports the holder's current adapter position, since
                                        // rows may have moved while the request ran.
                                        mOnSwipeListener.onDel(holder.getAdapterPosition());
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A request failure shows only the exception message; the listener
                                // is not called.
                                Toast.makeText(mContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (
                    Exception e) {
                // This catch covers any exception thrown while building the map, signing or
                // starting the request; nothing is sent in that case.
                e.printStackTrace();
            }

        });
        holder.btnTop.setOnClickListener((v) -> {

            ((SwipeMenuLayout) holder.itemView).quickClose();
            try {

                Intent intent = new Intent(mContext, AddShopInfoActivity.class);
                // AddShopInfoActivity reads flag 100 along with the store fields; id lets it tell
                // which store is being edited.
                intent.putExtra("flag", 100);
                // Extra names differ from the JSON keys for two fields: sto_name is sent as "name"
                // and sto_address as "address". The other extras keep their JSON key names.
                intent.putExtra("name", mDatas.get(position).getString("sto_name"));
                intent.putExtra("sto_linkman", mDatas.get(position).getString("sto_linkman"));
                intent.putExtra("sto_phone", mDatas.get(position).getString("sto_phone"));
                intent.putExtra("address", mDatas.get(position).getString("sto_address"));
                intent.putExtra("province", mDatas.get(position).getString("province"));
                intent.putExtra("city", mDatas.get(position).getString("city"));
                intent.putExtra("area", mDatas.get(position).getString("area"));
                intent.putExtra("sto_lat", mDatas.get(position).getString("sto_lat"));
                intent.putExtra("sto_lng", mDatas.get(position).getString("sto_lng"));
                intent.putExtra("id", mDatas.get(position).getString("id"));
                mContext.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });


        holder.linear_item.setOnClickListener((v) -> {
            try {

                Intent intent = new Intent(mContext, DeviceActivity.class);
                // DeviceActivity receives only the store id as store_id.
                intent.putExtra("store_id", mDatas.get(position).getString("id"));
                mContext.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });


        holder.imageView.setOnClickListener((v) -> {
            //打开系统拨号界面
            try {
                // ACTION_DIAL opens the dialer with the store phone filled in and leaves the user
                // to place the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mDatas.get(position).getString("sto_phone")));
                mContext.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });


    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }


    /**
     * Holds the row's views from item_shop_list. The phone icon is phone_id, and linear_top and
     * linear_bottom are the two halves recoloured by the swipe status.
     */
    class FullDelDemoVH extends RecyclerView.ViewHolder {
        TextView tv_title, tv_count, tv_person, tv_address;
        LinearLayout linear_item;
        ImageView imageView;
        LinearLayout linear_top, linear_bottom;
        Button btnDelete;
        Button btnTop;


        public FullDelDemoVH(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_person = (TextView) itemView.findViewById(R.id.tv_person);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            linear_item = (LinearLayout) itemView.findViewById(R.id.linear_item);
            imageView = (ImageView) itemView.findViewById(R.id.phone_id);

            linear_top = (LinearLayout) itemView.findViewById(R.id.linear_top);
            linear_bottom = (LinearLayout) itemView.findViewById(R.id.linear_bottom);

            btnDelete = (Button) itemView.findViewById(R.id.btnDelete);
            btnTop = (Button) itemView.findViewById(R.id.btnTop);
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
