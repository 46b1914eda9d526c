/*
 * Shows the picked images in a RecyclerView, followed by an "add picture" tile marked by the url
 * "999". setdata appends that tile, and setdatas inserts each new image just before it, so the
 * tile stays last. Tapping the last item calls clickInstall1AdapterButtonListener. Tapping a
 * delete icon removes that image, then reports its position through clickDeleteListener. Image
 * urls are local file paths loaded with Glide.
 */
package com.prirefen.jingxiaoshang.ui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.InsImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Install1Adapter extends RecyclerView.Adapter {

    private Context context;
    private List<InsImage> orderDetailsPaymentList = new ArrayList<>();
    /**
     * Only the most recently inflated view is held here; each onCreateViewHolder call overwrites
     * it.
     */
    private View view;
    private Install1AdapterListener mListener;

    public Install1Adapter(Context context,Install1AdapterListener listener) {
        this.context = context;
        this.mListener =listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2)
            view = LayoutInflater.from(context).inflate(R.layout.in_buttom2, parent,false);
        else
            view = LayoutInflater.from(context).inflate(R.layout.in_buttom, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        int type = 1;
        // Type 1 applies when the list is empty or the position equals the size. Example: with
        // three items, positions 0, 1 and 2 all give type 2.
        if (orderDetailsPaymentList.size() != 0 && position != orderDetailsPaymentList.size()) {
            type = 2;
        }
        return type;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;

        final InsImage bean = orderDetailsPaymentList.get(position);

        // The handler keeps the position from bind time. notifyDataSetChanged rebinds every row
        // afterwards, so the other rows get handlers with their new positions.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderDetailsPaymentList.remove(position);
                mListener.clickDeleteListener(position);
                notifyDataSetChanged();
            }
        });
        // equals is called on the url, so every item needs a non-null url. The placeholder shows
        // the fixed qita_pict drawable and hides its delete icon, so it cannot be removed that
        // way.
        if (orderDetailsPaymentList.get(position).getUrl().equals("999")) {
            holder.iv_qt_tow.setImageDrawable(context.getResources().getDrawable(R.mipmap.qita_pict));
            holder.iv_delete.setVisibility(View.GONE);
        }else {
            Glide.with(context).load(new File(bean.getUrl())).into(holder.iv_qt_tow);
            holder.iv_delete.setVisibility(View.VISIBLE);
        }

        holder.iv_qt_tow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the last position starts the add action; after setdata, that position is
                // the placeholder.
                if (position == orderDetailsPaymentList.size()-1){
                    mListener.clickInstall1AdapterButtonListener();
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return orderDetailsPaymentList.size();
    }

    public InsImage getItem(int position) {
        return orderDetailsPaymentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Adds the trailing "add picture" placeholder, marked by the url "999"
    public void setdata() {
        InsImage data = new InsImage();
        data.setUrl("999");
        orderDetailsPaymentList.add(data);
    }
    /**
     * setdata must have run first: on an empty list, size()-1 is -1 and add throws
     * IndexOutOfBoundsException. Example: [a, 999] gets b at index 1, giving [a, b, 999]. A null
     * argument is ignored.
     */
    public void setdatas(InsImage data) {
        if (data!=null){
            orderDetailsPaymentList.add(orderDetailsPaymentList.size()-1,data);
            notifyDataSetChanged();
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_delete;
        private ImageView iv_qt_tow;

        public ViewHolder(View view) {
            super(view);
            iv_qt_tow = view.findViewById(R.id.iv_qt_tow);
            iv_delete = view.findViewById(R.id.iv_delete);
        }
    }

    public interface Install1AdapterListener {
        public void clickInstall1AdapterButtonListener();
        public void clickDeleteListener(int position);

    }
}
