/*
 * Shows each RepairInfoBean as a titled row of checkable tags, one tag for each comma-separated
 * entry of its class content. Checked tag ids are kept per row in checkItem, keyed by adapter
 * position, so a row rebuilt after scrolling shows the same choices. setCheckItem replaces that
 * map from outside. Each check change updates the map first, then passes the tag and row to
 * repairReasonCallback, which must be set before any tag is toggled.
 */
package com.prirefen.jingxiaoshang.ui.Adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirefen.jingxiaoshang.BEAN.RepairInfoBean;
import com.prirefen.jingxiaoshang.Interface.RepairReasonCallback;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.widget.Tag;
import com.prirefen.jingxiaoshang.widget.TagListView;
import com.prirefen.jingxiaoshang.widget.TagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairAbstractAdapter2 extends RecyclerView.Adapter<RepairAbstractAdapter2.ViewHolder> {

    private static final String TAG = "RepairAbstractAdapter2";
    private List<RepairInfoBean> list;
    private List<Tag> mTags;
    RepairReasonCallback repairReasonCallback;

    public RepairReasonCallback getRepairReasonCallback() {
        return repairReasonCallback;
    }

    public void setRepairReasonCallback(RepairReasonCallback repairReasonCallback) {
        this.repairReasonCallback = repairReasonCallback;
    }
    /**
     * label and mTags are scratch fields shared by all rows. onBindViewHolder fills label,
     * setUpData turns it into mTags, and the row takes mTags right away, so these steps must stay
     * together in that order.
     */
    String[] label;
    Activity activity;

    /**
     * Maps a row position to the ids of its checked tags. An id is the index of its label in the
     * split content.
     */
    private Map<Integer, ArrayList<Integer>> checkItem;

    public RepairAbstractAdapter2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repaire2, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String  title = list.get(position).getClassName();
        holder.tagTitle.setText(title);
        // Example: "a,b,c" gives three labels, which become tags with ids 0, 1 and 2.
        label = list.get(position).getClassContent().split(",");
        setUpData(position);
        holder.tagLv.setTags(mTags);
        holder.tagLv.setOnTagCheckedChangedListener(new TagListView.OnTagCheckedChangedListener() {
            @Override
            public void onTagCheckedChanged(TagView tagView, Tag tag) {
                // The row's checked tag ids are kept in checkItem, so a rebound row shows them again.
                if (checkItem == null) checkItem = new HashMap<>();
                if (!checkItem.containsKey(position)) checkItem.put(position, new ArrayList<Integer>());
                // The Integer cast selects List.remove(Object). Without it, the id would be taken
                // as an index. Removing first and then re-adding when checked keeps each id at
                // most once: checking id 2 gives [2], and unchecking it gives [].
                checkItem.get(position).remove((Integer) tag.getId());
                if (tag.isChecked()) checkItem.get(position).add(tag.getId());
                // A null repairReasonCallback throws NullPointerException here.
                repairReasonCallback.callback(tagView,tag,position);
            }
        });
    }
    private void setUpData(int position) {
        // Every bind builds new tags, checked as checkItem holds them for this row.
        mTags = new ArrayList<>();
        for (int i = 0; i < label.length; i++) {
            Tag tag = new Tag();
            // The checked state comes only from checkItem, matched against the loop index, which
            // is also the tag id.
            tag.setChecked(checkItem != null && checkItem.containsKey(position) && checkItem.get(position).contains(i));
            tag.setId(i);
            tag.setTitle(label[i]);
            mTags.add(tag);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setList(List<RepairInfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public List<RepairInfoBean> getList() {
        return list;
    }

    public void setCheckItem(final Map<Integer, ArrayList<Integer>> checkItem) {
        // The map is kept by reference, so later check changes in the listener write into the
        // caller's map.
        this.checkItem = checkItem;
        Log.d(TAG, "adapter中选择的: " + checkItem);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tagLv)
        TagListView tagLv;
        @BindView(R.id.cc)
        TextView tagTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
